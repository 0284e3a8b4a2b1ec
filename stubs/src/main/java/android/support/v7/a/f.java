// Stand-in for the support library's compat activity base (obfuscated name android.support.v7.a.f).
// Own code written from its callers: a plain android.app.Activity whose d().a() wraps the platform action bar.
package android.support.v7.a;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Activity base. It overrides no lifecycle method, so subclasses may override them all.
 */
public class f extends Activity {

    private final Delegate delegate = new Delegate();

    /**
     * @return the delegate that hands out the action bar
     */
    public Delegate d() {
        return delegate;
    }

    /**
     * Hands out the activity's action bar.
     */
    public final class Delegate {
        /**
         * @return a wrapper over the platform action bar, or null when the window has none
         */
        public a a() {
            ActionBar bar = getActionBar();
            return bar != null ? new a(bar) : null;
        }
    }
}
