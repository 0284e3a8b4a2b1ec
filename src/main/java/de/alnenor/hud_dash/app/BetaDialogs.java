/*
 * Shows the beta warning dialog and adds the startup tutorial fragment to the screen for tests.
 */
package de.alnenor.hud_dash.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.app.fragments.tutorial.startup.StartupTutorialFragment;

public final class BetaDialogs {
    /**
     * Only showTestFragment sets this, to true, and nothing in this class sets it back to false.
     */
    public static boolean testFragmentShown = false;

    public static void showBetaWarning(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The dialog cannot be cancelled, so it closes only through the Close button. A null
        // listener on that button just dismisses the dialog.
        builder.setCancelable(false);
        builder.setTitle("This is a BETA build!");
        builder.setMessage("This version is intended for testing, might contain bugs and has reduced functionality!\n\nPlease let me know about bugs and crashes, so I can fix them.\n\nMissing functions are noticeable, but should not be the main focus.");
        builder.setNegativeButton("Close", null);
        builder.show();
    }

    public static void showTestFragment(FragmentManager manager) {
        testFragmentShown = true;

        FragmentTransaction transaction = manager.beginTransaction();
        StartupTutorialFragment fragment = new StartupTutorialFragment();
        // autoOpenHud is set before commit, so the fragment has the flag when it is attached.
        fragment.autoOpenHud = true;
        // The flag is set before the commit. The hosting activity's layout must contain
        // R.id.test_container. Because this uses add and not replace, each call stacks another
        // fragment.
        transaction.add(R.id.test_container, fragment);
        transaction.commit();
    }
}
