// Stand-in for the support library's action bar (obfuscated name android.support.v7.a.a).
// Own code written from its callers: a thin wrapper over the platform android.app.ActionBar.
package android.support.v7.a;

import android.app.ActionBar;

/**
 * Action bar of an {@link f} activity.
 */
public class a {

    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    /** Shows or hides the home-as-up indicator (the drawer toggle's icon). */
    public void a(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** @return the current display option flags */
    public int a() {
        return bar.getDisplayOptions();
    }

    /** Sets the title. */
    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    /** @return the bar's height in pixels */
    public int c() {
        return bar.getHeight();
    }

    /** Hides the bar. */
    public void d() {
        bar.hide();
    }

    /** Shows the bar. */
    public void e() {
        bar.show();
    }

    /** @return true while the bar is shown */
    public boolean f() {
        return bar.isShowing();
    }
}
