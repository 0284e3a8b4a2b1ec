/*
 * Walks the app's tutorials in Robolectric as a first-time user would. PhoneHost starts
 * AppActivity, and the helpers find added fragments, read their text views and click their
 * buttons. Each click is followed by PhoneHost.run(100) before the next check. One test goes
 * through the startup tutorial until it hands over to the HUD tutorial. The other opens the editor
 * tutorial once and checks that it does not come back.
 */
package de.alnenor.hud_dash.app.fragments.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import de.alnenor.android.fullscreen.FullscreenHelper;
import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.app.BetaDialogs;
import de.alnenor.hud_dash.app.activity.AppActivity;
import de.alnenor.hud_dash.app.activity.PhoneHost;
import de.alnenor.hud_dash.app.fragments.tutorial.hud.HudTutorialFragment;
import de.alnenor.hud_dash.app.fragments.tutorial.startup.StartupTutorialFragment;

@RunWith(RobolectricTestRunner.class)
public class TutorialsTest {

    /**
     * Returns the first fragment that is an instance of the type, subclasses included, and is
     * currently added, or null when there is none. It calls PhoneHost.run(100) first, so a lookup
     * right after a click needs no separate run step.
     */
    private static <T extends Fragment> T find(Activity activity, Class<T> type) throws InterruptedException {
        PhoneHost.run(100);
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * The fragment must already have a view, and the id must name a TextView; any other view type
     * throws ClassCastException.
     */
    private static String text(Fragment tutorial, int id) {
        return ((TextView) tutorial.getView().findViewById(id)).getText().toString();
    }

    /** Clicks through a HUD-style tutorial, checking each page's texts, and returns the last button's label. */
    private static String clickThrough(Fragment tutorial, String[] texts) throws InterruptedException {
        // Stays null for an empty array; otherwise it ends as the label read on the last page,
        // before the click that leaves that page.
        String label = null;
        for (String expected : texts) {
            assertEquals(expected, text(tutorial, R.id.tutorials_hud_main_text));
            Button next = tutorial.getView().findViewById(R.id.tutorials_hud_next_button);
            label = next.getText().toString();
            next.performClick();
            PhoneHost.run(100);
        }
        return label;
    }

    @Test
    public void firstStartShowsStartupThenHudTutorial() throws Exception {
        PhoneHost.prepare();
        ActivityController<AppActivity> controller = PhoneHost.start();
        AppActivity activity = controller.get();
        StartupTutorialFragment startup = find(activity, StartupTutorialFragment.class);
        assertNotNull(startup);
        assertTrue(BetaDialogs.testFragmentShown);
        Button previous = startup.getView().findViewById(R.id.startup_tutorial_previous_button);
        Button next = startup.getView().findViewById(R.id.startup_tutorial_next_button);
        assertFalse(previous.isEnabled());
        // Back does nothing while the startup tutorial shows.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // The first click leaves the opening page, so after seven clicks the seventh connection
        // title shows and the next button reads finish.
        int[] titles = {R.string.tutorial_connection_title_1, R.string.tutorial_connection_title_2,
                R.string.tutorial_connection_title_3, R.string.tutorial_connection_title_4,
                R.string.tutorial_connection_title_5, R.string.tutorial_connection_title_6,
                R.string.tutorial_connection_title_7};
        for (int title : titles) {
            next.performClick();
            PhoneHost.run(100);
            assertEquals(activity.getString(title), text(startup, R.id.tutorials_startup_connection_page_title));
            assertTrue(previous.isEnabled());
        }
        assertEquals(activity.getString(R.string.finish), next.getText().toString());
        // Going back one page restores title 6 and turns the finish label back into next.
        previous.performClick();
        PhoneHost.run(100);
        assertEquals(activity.getString(R.string.tutorial_connection_title_6),
                text(startup, R.id.tutorials_startup_connection_page_title));
        assertEquals(activity.getString(R.string.next), next.getText().toString());
        // From title 6 the first click reaches title 7 and the second finishes the tutorial; find
        // runs the pending step.
        next.performClick();
        next.performClick();

        assertNull(find(activity, StartupTutorialFragment.class));
        assertFalse(BetaDialogs.testFragmentShown);
        HudTutorialFragment hud = find(activity, HudTutorialFragment.class);
        assertNotNull(hud);
        // While the HUD tutorial is up, hiding the system UI leaves FullscreenHelper.fullscreen
        // false, and settings only shows the deactivated toast.
        shadowOf(activity).clickMenuItem(R.id.tutorial_hide_system_ui);
        assertFalse(FullscreenHelper.fullscreen);
        shadowOf(activity).clickMenuItem(R.id.tutorial_settings);
        assertEquals(activity.getString(R.string.deactivated_during_tutorial), ShadowToast.getTextOfLatestToast());
        // Seven step texts mean seven clicks; the label on the seventh page must be got_it, and
        // that click removes the fragment.
        assertEquals(activity.getString(R.string.got_it), clickThrough(hud, texts(activity, "hud", 7)));
        assertNull(find(activity, HudTutorialFragment.class));
        controller.pause().stop().destroy();
    }

    @Test
    public void firstEditorClickShowsEditorTutorialOnce() throws Exception {
        PhoneHost.prepare();
        ActivityController<AppActivity> controller = PhoneHost.start();
        AppActivity activity = controller.get();
        // Any added fragment that is an instance of TutorialFragment, subclasses included, would
        // fail this check.
        assertNull(find(activity, TutorialFragment.class));
        shadowOf(activity).clickMenuItem(R.id.menu_editor);
        TutorialFragment editor = find(activity, TutorialFragment.class);
        assertNotNull(editor);
        // Unlike settings, the overflow item must show no toast, so the count is compared before
        // and after.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(activity).clickMenuItem(R.id.tutorial_overflow);
        assertEquals(toasts, ShadowToast.shownToastCount());
        String[] texts = texts(activity, "editor", 8);
        assertEquals(texts[0], text(editor, R.id.tutorials_hud_main_text));
        assertEquals(View.GONE, editor.getView().findViewById(R.id.tutorials_hud_image_view).getVisibility());
        editor.getView().findViewById(R.id.tutorials_hud_next_button).performClick();
        PhoneHost.run(100);
        assertEquals(View.VISIBLE, editor.getView().findViewById(R.id.tutorials_hud_image_view).getVisibility());
        // Pages 2 to 8 are checked with indices 1 to 7 of the eight texts, and the last label must
        // be lets_go.
        assertEquals(activity.getString(R.string.lets_go),
                clickThrough(editor, java.util.Arrays.copyOfRange(texts, 1, 8)));
        assertNull(find(activity, TutorialFragment.class));

        shadowOf(activity).clickMenuItem(R.id.menu_finish_edit);
        shadowOf(activity).clickMenuItem(R.id.menu_editor);
        assertNull(find(activity, TutorialFragment.class));
        controller.pause().stop().destroy();
    }

    /**
     * Reads R.string fields by name through reflection, for example tutorial_hud_step_1_text to
     * tutorial_hud_step_7_text for count 7. Steps count from 1, getInt(null) reads the static
     * field, and a missing step throws NoSuchFieldException.
     */
    private static String[] texts(Activity activity, String tutorial, int count) throws ReflectiveOperationException {
        String[] texts = new String[count];
        for (int i = 0; i < count; i++) {
            texts[i] = activity.getString(R.string.class.getField("tutorial_" + tutorial + "_step_" + (i + 1) + "_text")
                    .getInt(null));
        }
        return texts;
    }
}
