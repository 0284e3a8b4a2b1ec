// Stand-in for the support library's ViewPager.
// Own code written from its callers: a frame that shows the adapter's current page fragment inside itself and
// reports page changes.
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v13.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows one page of a {@link FragmentPagerAdapter} at a time; the page's fragment is placed in this view (by its id).
 */
public class ViewPager extends FrameLayout {

    /**
     * Page events.
     */
    public interface OnPageChangeListener {
        /** The given page became the current one. */
        void onPageSelected(int position);
    }

    private FragmentPagerAdapter adapter;
    private int current;
    private OnPageChangeListener listener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        current = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        populate();
    }

    /** Sets the page listener. */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return current;
    }

    /**
     * Shows the given page (kept within the adapter's pages) and reports it when it changed.
     */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        int page = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (page == current) {
            return;
        }
        current = page;
        populate();
        if (listener != null) {
            listener.onPageSelected(page);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        populate();
    }

    /**
     * The page's fragment can only go into this view once it is part of the window.
     */
    private void populate() {
        if (adapter == null || adapter.getCount() <= 0 || !isAttachedToWindow()) {
            return;
        }
        current = Math.min(current, adapter.getCount() - 1);
        adapter.show(this, current);
    }
}
