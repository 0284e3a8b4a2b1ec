package de.alnenor.hud_dash.app.fragments.pager;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Fragments are kept in the order add() was called. That order is the position passed to getItem(int).
 */
public final class FragmentListAdapter<T extends Fragment>
        extends FragmentPagerAdapter {

    // Attributes
    private final ArrayList<T> fragments = new ArrayList<>();

    // Constructors
    public FragmentListAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final Fragment getItem(int position) {
        // ArrayList.get throws IndexOutOfBoundsException for a position outside 0 to size - 1.
        return this.fragments.get(position);
    }

    public final void add(T f) {
        this.fragments.add(f);
    }

    @Override
    public final int getCount() {
        return this.fragments != null ? this.fragments.size() : 0;
    }
}
