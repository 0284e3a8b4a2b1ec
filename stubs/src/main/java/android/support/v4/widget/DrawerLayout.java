// Stand-in for the support library's DrawerLayout.
// Own code written from its callers: a FrameLayout whose children with a left or right (start/end) layout_gravity
// are drawers, hidden until opened.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A frame with drawers that open over the content and close again.
 */
public class DrawerLayout extends FrameLayout {

    /**
     * Drawer events.
     */
    public interface DrawerListener {
        /** The drawers' state has changed. */
        void onDrawerStateChanged();

        /** A drawer has opened. */
        void onDrawerOpened(View drawerView);

        /** A drawer has moved; offset runs from 0 (closed) to 1 (open). */
        void onDrawerSlide(View drawerView, float offset);

        /** A drawer has closed. */
        void onDrawerClosed(View drawerView);
    }

    private DrawerListener listener;
    private final Rect hit = new Rect();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    /**
     * @return the lock mode of the drawer with the given gravity: 0 (unlocked), as nothing locks a drawer here
     */
    public int getDrawerLockMode(int gravity) {
        return 0;
    }

    /**
     * @return the drawer child with the given (relative or absolute) horizontal gravity, or null
     */
    public View findDrawerWithGravity(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (side(child) == side) {
                return child;
            }
        }
        return null;
    }

    /**
     * @return a readable name of a gravity
     */
    public static String gravityToString(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            return "LEFT";
        }
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            return "RIGHT";
        }
        return Integer.toHexString(gravity);
    }

    /**
     * Closes the drawer with the given gravity.
     */
    public void closeDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravityToString(gravity));
        }
        move(drawer, 0f);
    }

    /**
     * Opens the given drawer.
     */
    public void openDrawer(View drawer) {
        if (side(drawer) != Gravity.LEFT && side(drawer) != Gravity.RIGHT) {
            throw new IllegalArgumentException("View " + drawer + " is not a sliding drawer");
        }
        move(drawer, 1f);
    }

    /**
     * @return true while any part of the drawer is on screen
     */
    public static boolean isDrawerVisible(View drawer) {
        return ((LayoutParams) drawer.getLayoutParams()).onScreen > 0f;
    }

    private int side(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return Gravity.NO_GRAVITY;
        }
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private void move(View drawer, float onScreen) {
        LayoutParams params = (LayoutParams) drawer.getLayoutParams();
        if (params.onScreen == onScreen) {
            return;
        }
        params.onScreen = onScreen;
        drawer.setVisibility(onScreen > 0f ? VISIBLE : INVISIBLE);
        if (onScreen > 0f) {
            drawer.bringToFront();
        }
        if (listener != null) {
            listener.onDrawerSlide(drawer, onScreen);
            if (onScreen > 0f) {
                listener.onDrawerOpened(drawer);
            } else {
                listener.onDrawerClosed(drawer);
            }
            listener.onDrawerStateChanged();
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (side(child) != Gravity.NO_GRAVITY && !isDrawerVisible(child)) {
            child.setVisibility(INVISIBLE);
        }
    }

    /**
     * A touch outside an open drawer closes it and goes no further.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            boolean closed = false;
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (side(child) != Gravity.NO_GRAVITY && isDrawerVisible(child)) {
                    child.getHitRect(hit);
                    if (!hit.contains((int) event.getX(), (int) event.getY())) {
                        move(child, 0f);
                        closed = true;
                    }
                }
            }
            return closed;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        if (params instanceof FrameLayout.LayoutParams) {
            return new LayoutParams((FrameLayout.LayoutParams) params);
        }
        return params instanceof MarginLayoutParams
                ? new LayoutParams((MarginLayoutParams) params) : new LayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    /**
     * Frame layout parameters plus how far a drawer is on screen.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        float onScreen;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(FrameLayout.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
