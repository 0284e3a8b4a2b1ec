package de.alnenor.hud_dash.app.fragments.pager;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.b.a.b;

import java.util.ArrayList;

/**
 * Fragments are kept in the order add() was called. That order is the position passed to a(int).
 */
public final class FragmentListAdapter<T extends Fragment>
        extends b {

    // Attributes
    private final ArrayList<T> fragments = new ArrayList<>();

    // Constructors
    public FragmentListAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final Fragment a(int position) {
        // ArrayList.get throws IndexOutOfBoundsException for a position outside 0 to size - 1.
        return this.fragments.get(position);
    }

    public final void add(T f) {
        this.fragments.add(f);
    }

    @Override
    public final int c() {
        return this.fragments != null ? this.fragments.size() : 0;
    }
}
