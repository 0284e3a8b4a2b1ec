// Stand-in for the support library's FragmentPagerAdapter over android.app.Fragment. Own code written from its
// callers: puts the current page's fragment into the pager with fragment transactions, keeping the other pages'
// fragments detached.
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages backed by fragments.
 */
public abstract class FragmentPagerAdapter {

    private final FragmentManager manager;
    private final DataSetObservable observers = new DataSetObservable();
    private final ArrayList<Fragment> added = new ArrayList<>();
    private Fragment shown;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    /** @return the fragment of the given page */
    public abstract Fragment getItem(int position);

    /** @return the number of pages */
    public abstract int getCount();

    /** Tells the pager that the pages have changed. */
    public void notifyDataSetChanged() {
        observers.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.unregisterObserver(observer);
    }

    /**
     * Shows the given page's fragment in the container (by its id), detaching the one shown before.
     */
    public void show(ViewGroup container, int position) {
        Fragment page = getItem(position);
        if (page == shown) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (shown != null) {
            transaction.detach(shown);
        }
        if (added.contains(page)) {
            transaction.attach(page);
        } else {
            transaction.add(container.getId(), page);
            added.add(page);
        }
        transaction.commitAllowingStateLoss();
        shown = page;
    }
}
