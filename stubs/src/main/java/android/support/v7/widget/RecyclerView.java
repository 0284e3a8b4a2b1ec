// Stand-in for the support library's RecyclerView, with its nested Adapter, ViewHolder, LayoutManager and
// ItemDecoration. Own code written from its callers: a vertical list that binds every adapter item to a child view on
// setAdapter and on each change notify, moves or drops an item's child on a move or removal notify without binding
// it, as the library's list does (a holder then reports its new position, a removed one -1), and scrolls by dragging.
package android.support.v7.widget;

import android.content.Context;
import android.database.Observable;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of views made and bound by an {@link Adapter}, laid out one below the other.
 */
public class RecyclerView extends ViewGroup {

    /** The layout manager, or null. */
    public LayoutManager mLayout;
    /** Decorations that add space around each item. */
    public final List<ItemDecoration> mItemDecorations = new ArrayList<>();

    private Adapter<ViewHolder> adapter;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private boolean hasFixedSize;
    private boolean inLayout;
    private int contentHeight;
    private float lastY;
    private boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) {
            mLayout.recyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            layout.recyclerView = this;
        }
        requestLayout();
    }

    /**
     * Replaces the adapter and binds all of its items.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter<? extends ViewHolder> adapter) {
        if (this.adapter != null) {
            this.adapter.observable.unregisterObserver(this);
        }
        removeAllViews();
        for (ViewHolder holder : holders) {
            holder.position = -1;
        }
        holders.clear();
        this.adapter = (Adapter<ViewHolder>) adapter;
        if (adapter != null) {
            adapter.observable.registerObserver(this);
        }
        itemsChanged();
    }

    /** When true, item changes lay the items out again within this view's size instead of asking the parent. */
    public void setHasFixedSize(boolean hasFixedSize) {
        this.hasFixedSize = hasFixedSize;
    }

    /** The decorations' spaces are worked out again at the next layout. */
    public void markItemDecorInsetsDirty() {
        for (int i = 0; i < getChildCount(); i++) {
            ((LayoutParams) getChildAt(i).getLayoutParams()).insetsDirty = true;
        }
    }

    /**
     * Makes one child per item (reusing the children there are) and binds them all.
     */
    void itemsChanged() {
        int count = adapter != null ? adapter.getItemCount() : 0;
        while (holders.size() > count) {
            ViewHolder holder = holders.remove(holders.size() - 1);
            holder.position = -1;
            removeView(holder.itemView);
        }
        while (holders.size() < count) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holders.add(holder);
            addView(holder.itemView);
        }
        bind(0, count);
    }

    /**
     * Binds the items of the given range again; all of them when the item count has changed.
     */
    void itemsChanged(int start, int count) {
        if (adapter == null || adapter.getItemCount() != holders.size()) {
            itemsChanged();
        } else {
            bind(start, count);
        }
    }

    /**
     * Moves the item's child and holder to the new position and renumbers the holders; nothing is bound again.
     */
    void itemMoved(int from, int to) {
        if (adapter == null || adapter.getItemCount() != holders.size() || Math.min(from, to) < 0
                || Math.max(from, to) >= holders.size()) {
            itemsChanged();
            return;
        }
        ViewHolder holder = holders.remove(from);
        holders.add(to, holder);
        removeViewAt(from);
        addView(holder.itemView, to);
        renumber(Math.min(from, to));
    }

    /**
     * Drops the item's child and holder (whose position becomes -1) and renumbers the ones below; nothing is bound
     * again.
     */
    void itemRemoved(int position) {
        if (adapter == null || adapter.getItemCount() != holders.size() - 1 || position < 0
                || position >= holders.size()) {
            itemsChanged();
            return;
        }
        ViewHolder holder = holders.remove(position);
        holder.position = -1;
        removeView(holder.itemView);
        renumber(position);
    }

    private void renumber(int start) {
        for (int i = start; i < holders.size(); i++) {
            holders.get(i).position = i;
        }
        bind(0, 0);
    }

    private void bind(int start, int count) {
        int end = Math.min(holders.size(), start + count);
        for (int i = Math.max(0, start); i < end; i++) {
            ViewHolder holder = holders.get(i);
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
        }
        markItemDecorInsetsDirty();
        if (hasFixedSize && isLaidOut()) {
            // The own size stays: the items are measured and placed again within it.
            forceLayout();
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        } else {
            requestLayout();
        }
        invalidate();
    }

    private Rect insets(View child) {
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        if (params.insetsDirty) {
            params.decorInsets.setEmpty();
            Rect offsets = new Rect();
            for (ItemDecoration decoration : mItemDecorations) {
                offsets.setEmpty();
                decoration.getItemOffsets(offsets, child);
                params.decorInsets.left += offsets.left;
                params.decorInsets.top += offsets.top;
                params.decorInsets.right += offsets.right;
                params.decorInsets.bottom += offsets.bottom;
            }
            params.insetsDirty = false;
        }
        return params.decorInsets;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = 0;
        int height = getPaddingTop() + getPaddingBottom();
        int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            Rect insets = insets(child);
            int horizontal = getPaddingLeft() + getPaddingRight() + params.leftMargin + params.rightMargin
                    + insets.left + insets.right;
            int vertical = params.topMargin + params.bottomMargin + insets.top + insets.bottom;
            child.measure(getChildMeasureSpec(widthSpec, horizontal, params.width),
                    getChildMeasureSpec(unbounded, vertical, params.height));
            width = Math.max(width, child.getMeasuredWidth() + horizontal);
            height += child.getMeasuredHeight() + vertical;
        }
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightSpec));
    }

    /**
     * With a layout manager, the items go one below the other; without one nothing is laid out.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout == null) {
            return;
        }
        inLayout = true;
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            Rect insets = insets(child);
            int left = getPaddingLeft() + params.leftMargin + insets.left;
            int top = y + params.topMargin + insets.top;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            y = top + child.getMeasuredHeight() + params.bottomMargin + insets.bottom;
        }
        contentHeight = y + getPaddingBottom();
        scrollTo(0, Math.max(0, Math.min(getScrollY(), contentHeight - (b - t))));
        inLayout = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging
                && Math.abs(event.getY() - lastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
            lastY = event.getY();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int top = getScrollY() + (int) (lastY - event.getY());
            scrollTo(0, Math.max(0, Math.min(top, contentHeight - getHeight())));
        }
        lastY = event.getY();
        return true;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof MarginLayoutParams
                ? new LayoutParams((MarginLayoutParams) params) : new LayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    /**
     * Item layout parameters plus the space the decorations add around the item.
     */
    public static class LayoutParams extends MarginLayoutParams {
        final Rect decorInsets = new Rect();
        boolean insetsDirty = true;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * Decides how the items are placed.
     */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        /**
         * @throws IllegalStateException with the given message while the list is being laid out
         */
        public void assertNotInLayoutOrScroll(String message) {
            if (recyclerView != null && recyclerView.inLayout) {
                throw new IllegalStateException(message);
            }
        }
    }

    /**
     * Adds space around items.
     */
    public abstract static class ItemDecoration {
        /**
         * Sets the space to leave around the given item view (zero by default).
         */
        public void getItemOffsets(Rect outRect, View view) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /**
     * Tells the lists showing an adapter that its items changed.
     */
    private static final class AdapterDataObservable extends Observable<RecyclerView> {
        /** All items may have changed. */
        void notifyChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).itemsChanged();
            }
        }

        void notifyRangeChanged(int start, int count) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).itemsChanged(start, count);
            }
        }

        void notifyMoved(int from, int to) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).itemMoved(from, to);
            }
        }

        void notifyRemoved(int position) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).itemRemoved(position);
            }
        }
    }

    /**
     * Makes and binds the item views.
     */
    public abstract static class Adapter<VH extends ViewHolder> {
        /** The lists that show this adapter. */
        private final AdapterDataObservable observable = new AdapterDataObservable();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        public final void notifyItemChanged(int position) {
            observable.notifyRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int start, int count) {
            observable.notifyRangeChanged(start, count);
        }

        public final void notifyItemMoved(int from, int to) {
            observable.notifyMoved(from, to);
        }

        public final void notifyItemRemoved(int position) {
            observable.notifyRemoved(position);
        }
    }

    /**
     * An item view and the position it is bound to.
     */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** @return the item position this holder is bound to, or -1 */
        public final int getAdapterPosition() {
            return position;
        }
    }
}
