/*
 * Tests which notices the app shows at start, depending on the version code that an earlier start
 * stored. The start helper writes that code into the "de.alnenor.hud_dash" preferences, or writes
 * nothing when it is 0, then starts the app and keeps the main looper running for 200 ms of real
 * time. Stored code 200 is expected to bring the changelog, 150 the beta warning together with the
 * startup tutorial, and 143 the tutorial alone. Other tests open the credits from the general
 * settings, and show the connection dialog for game 855311 on the first start but not on the one
 * after. Helpers find added fragments by class, collect the text of every TextView and close a
 * dialog through its close button.
 */
package de.alnenor.hud_dash.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.app.activity.AppActivity;
import de.alnenor.hud_dash.app.activity.PhoneHost;
import de.alnenor.hud_dash.app.fragments.connection.ConnectionDialog;
import de.alnenor.hud_dash.app.fragments.credits.CreditsDialog;
import de.alnenor.hud_dash.app.fragments.tutorial.startup.StartupTutorialFragment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

    /** Starts the app as the device holds it: the version code the last start stored (0: none). */
    private static ActivityController<AppActivity> start(int storedVersion) throws InterruptedException {
        PhoneHost.prepare();
        // For 0 nothing is written, so the app finds no earlier start. A name "x" is stored along
        // with any code that is written.
        if (storedVersion > 0) {
            RuntimeEnvironment.getApplication().getSharedPreferences("de.alnenor.hud_dash", 0).edit()
                    .putInt("prefVersionCode", storedVersion).putString("prefVersionName", "x").commit();
        }
        ActivityController<AppActivity> controller = PhoneHost.start();
        // Real time is let pass so that work the activity posts at start, such as dialogs, has
        // reached the looper.
        PhoneHost.run(200);
        return controller;
    }

    private static <T extends Fragment> T find(Activity activity, Class<T> type) {
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            // Only fragments still added count, so a dialog that was dismissed but is still listed
            // is not returned; null when none matches.
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Walks the tree depth-first and appends the text of each TextView. Views that are neither
     * TextView nor ViewGroup add nothing.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static void close(DialogFragment dialog) throws InterruptedException {
        dialog.getView().findViewById(R.id.close_button).performClick();
        // Lets the dismissal run before the check that the dialog has left the activity.
        PhoneHost.run(100);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void updateShowsTheChangelogOnceAndNoBetaWarning() throws Exception {
        // Stored code 200 counts as an update: the changelog is expected with the "updated" line
        // for 2.0.1, the "TelemetryReader" text, the general section and entries from the general
        // and pcars change arrays.
        ActivityController<AppActivity> controller = start(200);
        AppActivity activity = controller.get();
        ChangelogDialog changelog = (ChangelogDialog) activity.getFragmentManager().findFragmentByTag("Changelog");
        assertNotNull(changelog);
        List<String> shown = texts(changelog.getView(), new ArrayList<>());
        assertTrue(shown.contains(activity.getString(R.string.updated, "2.0.1")));
        assertTrue(shown.contains("TelemetryReader"));
        assertTrue(shown.contains(activity.getString(R.string.general)));
        assertTrue(shown.contains(activity.getResources().getStringArray(R.array.general_changes)[2]));
        assertTrue(shown.contains(activity.getResources().getStringArray(R.array.pcars_changes)[0]));
        // After an update neither the beta alert nor the tutorial may appear.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(find(activity, StartupTutorialFragment.class));
        close(changelog);
        controller.pause().stop().destroy();
    }

    @Test
    public void oldBetaVersionGetsTheWarningAndTheTutorial() throws Exception {
        // Stored code 150 gets the beta alert and the tutorial but no changelog. The negative
        // button is expected to close the alert.
        AppActivity activity = start(150).get();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(warning);
        assertTrue(warning.isShowing());
        assertEquals("This is a BETA build!", shadowOf(warning).getTitle().toString());
        assertNotNull(find(activity, StartupTutorialFragment.class));
        assertNull(activity.getFragmentManager().findFragmentByTag("Changelog"));
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        PhoneHost.run(100);
        assertFalse(warning.isShowing());
    }

    @Test
    public void versionBeforeTheBetaWindowGetsNoWarning() throws Exception {
        // 143 lies below the codes that get the warning, so only the tutorial is expected.
        AppActivity activity = start(143).get();
        assertNotNull(find(activity, StartupTutorialFragment.class));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void generalSettingsOpenTheCredits() throws Exception {
        AppActivity activity = start(0).get();
        shadowOf(activity).clickMenuItem(R.id.menu_settings_general);
        PhoneHost.run(100);
        DialogFragment settings = (DialogFragment) activity.getFragmentManager()
                .findFragmentByTag("GeneralSettingsFragment");
        settings.getView().findViewById(R.id.general_settings_show_credits).performClick();
        PhoneHost.run(100);
        CreditsDialog credits = find(activity, CreditsDialog.class);
        assertNotNull(credits);
        // Showing the credits is expected to remove the settings dialog, and the credits must show
        // the app name.
        assertFalse(settings.isAdded());
        assertTrue(texts(credits.getView(), new ArrayList<>()).contains(activity.getString(R.string.app_name)));
        close(credits);
    }

    @Test
    public void firstStartOfGame855311ShowsTheConnectionDialogOnce() throws Exception {
        // Stored before the start, so the app opens with this game as its last one.
        PhoneHost.storeSetting("prefLastGame", 855311);
        ActivityController<AppActivity> controller = start(0);
        ConnectionDialog dialog = (ConnectionDialog) controller.get().getFragmentManager()
                .findFragmentByTag("pcarsConnection");
        assertNotNull(dialog);
        assertEquals(controller.get().getString(R.string.pcars_connection_title),
                shadowOf(dialog.getDialog()).getTitle().toString());
        // The close button is enabled once the 5 s countdown has filled the bar.
        PhoneHost.run(5500);
        assertEquals(100, ((ProgressBar) dialog.getView().findViewById(R.id.time_progress_bar)).getProgress());
        assertTrue(dialog.getView().findViewById(R.id.close_button).isEnabled());
        close(dialog);
        controller.pause().stop().destroy();

        // Same test, so the preferences the first start left are kept; the dialog must not come
        // back on this second start.
        controller = start(0);
        assertNull(controller.get().getFragmentManager().findFragmentByTag("pcarsConnection"));
        controller.pause().stop().destroy();
    }
}
