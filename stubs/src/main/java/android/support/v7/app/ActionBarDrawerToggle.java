// Stand-in for the support library's ActionBarDrawerToggle.
// Own code written from its callers: keeps the drawer's open state and shows it on the platform action bar's
// home button.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

/**
 * Ties a {@link DrawerLayout} to the action bar's home button.
 */
public class ActionBarDrawerToggle {

    /** The drawer layout this toggle reflects. */
    public DrawerLayout mDrawerLayout;
    /** The home-as-up indicator shown while the drawer indicator is disabled. */
    public Drawable mHomeAsUpIndicator;
    /** Whether the drawer indicator is shown (and the home button toggles the drawer). */
    private boolean mDrawerIndicatorEnabled = true;
    /** Whether {@link #mHomeAsUpIndicator} was set by the app rather than taken from the theme. */
    public boolean mHasCustomUpIndicator;

    private final Activity activity;
    private final int openDescription;
    private final int closeDescription;
    private final Indicator indicator;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int openDescription,
            int closeDescription) {
        this.activity = activity;
        this.mDrawerLayout = drawerLayout;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
        this.indicator = new Indicator(activity.getResources().getDisplayMetrics().density);
        this.mHomeAsUpIndicator = getThemeUpIndicator();
    }

    /** The drawer has opened. */
    public void onDrawerOpened(View drawerView) {
        indicator.setPosition(1f);
        if (mDrawerIndicatorEnabled) {
            setDescription(closeDescription);
        }
    }

    /** The drawer has moved; offset runs from 0 (closed) to 1 (open). */
    public void onDrawerSlide(View drawerView, float offset) {
        indicator.setPosition(Math.min(1f, Math.max(0f, offset)));
    }

    /** The drawer has closed. */
    public void onDrawerClosed(View drawerView) {
        indicator.setPosition(0f);
        if (mDrawerIndicatorEnabled) {
            setDescription(openDescription);
        }
    }

    /** @return whether the drawer indicator is shown (and the home button toggles the drawer) */
    public boolean isDrawerIndicatorEnabled() {
        return mDrawerIndicatorEnabled;
    }

    /**
     * Brings the home button in line with the drawer's state.
     */
    public void syncState() {
        View drawer = mDrawerLayout.findDrawerWithGravity(Gravity.START);
        boolean open = drawer != null && DrawerLayout.isDrawerVisible(drawer);
        indicator.setPosition(open ? 1f : 0f);
        ActionBar bar = activity.getActionBar();
        if (bar == null) {
            return;
        }
        if (mDrawerIndicatorEnabled) {
            bar.setHomeAsUpIndicator(indicator);
            setDescription(open ? closeDescription : openDescription);
        } else {
            bar.setHomeAsUpIndicator(mHomeAsUpIndicator);
        }
    }

    /**
     * @return the theme's home-as-up indicator
     */
    public Drawable getThemeUpIndicator() {
        TypedArray values = activity.obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
        Drawable up = values.getDrawable(0);
        values.recycle();
        return up;
    }

    private void setDescription(int description) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setHomeActionContentDescription(description);
        }
    }

    /**
     * Three bars that turn a half turn as the drawer opens.
     */
    private static final class Indicator extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;
        private float position;

        Indicator(float density) {
            size = Math.round(24 * density);
            paint.setColor(Color.LTGRAY);
        }

        void setPosition(float position) {
            this.position = position;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            float cx = getBounds().exactCenterX();
            float cy = getBounds().exactCenterY();
            float half = size * 0.375f;
            float bar = size / 12f;
            canvas.save();
            canvas.rotate(180f * position, cx, cy);
            for (int i = -1; i <= 1; i++) {
                float y = cy + i * size / 4f;
                canvas.drawRect(cx - half, y - bar, cx + half, y + bar, paint);
            }
            canvas.restore();
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter filter) {
            paint.setColorFilter(filter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
