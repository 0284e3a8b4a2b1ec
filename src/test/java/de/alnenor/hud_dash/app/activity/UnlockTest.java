/*
 * Tests the unlock by comparing the app's own screens before and after companion packages appear.
 * Each test gets a fresh AppActivity from PhoneHost and has it paused, stopped and destroyed
 * afterwards. The helpers read the drawer into one string, click an edit panel button and keep the
 * toast it raised, and count the enabled sliders in the thresholds panel. The single test takes
 * these readings once with no companion. It then installs two companions, one signed like the app
 * and one signed by another key, and pauses and resumes the activity before reading them again.
 */
package de.alnenor.hud_dash.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import de.alnenor.hud_dash.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The unlock as a user meets it in the running app: drawer, editor limits, presets and thresholds. */
@RunWith(RobolectricTestRunner.class)
public class UnlockTest {
    /**
     * Created in start and driven to its end in stop, so each test sees its own activity.
     */
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void start() {
        // Must come before PhoneHost.start, so storage is mounted and the permissions are granted
        // when the activity is created.
        PhoneHost.prepare();
        controller = PhoneHost.start();
        activity = controller.get();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    /** The drawer's rows: group titles in brackets, a game with a shop icon followed by "$". */
    private String drawer() {
        ListView list = activity.findViewById(R.id.left_drawer);
        ListAdapter adapter = list.getAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as the convert view builds a new row for each position, so the shop
            // layout's visibility is read from a row bound to that entry.
            View row = adapter.getView(i, null, list);
            View shop = row.findViewById(R.id.game_drawer_item_shop_layout);
            // A row without the shop layout is a group title, read from the title text. Any other
            // row is a game, read from its own text view.
            String text = ((TextView) (shop == null ? row.findViewById(R.id.list_item_title_text)
                    : row.findViewById(R.id.game_drawer_item_layout_text))).getText().toString();
            // Each row ends with "|", so a header and a game with a visible shop icon give
            // "[Limited features]|Assetto Corsa$|".
            rows.append(shop == null ? "[" + text + "]" : text + (shop.getVisibility() == View.VISIBLE ? "$" : ""))
                    .append('|');
        }
        return rows.toString();
    }

    /** Clicks an edit panel button and returns the toast it gave, or null. */
    private String click(int button) {
        // Reset first, so a toast from an earlier click is not returned for this one; null means
        // this click raised none.
        ShadowToast.reset();
        activity.findViewById(button).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the thresholds from the menu and counts its enabled sliders. */
    private int enabledThresholds() {
        shadowOf(activity).clickMenuItem(R.id.menu_settings_thresholds);
        // Idling lets the menu's fragment transaction run, so the panel can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment panel = (DialogFragment) activity.getFragmentManager()
                .findFragmentByTag("ThresholdSettingsFragment");
        int enabled = count((ViewGroup) panel.getView());
        panel.dismiss();
        return enabled;
    }

    private static int count(ViewGroup group) {
        int enabled = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Depth-first: an enabled SeekBar counts 1, any other ViewGroup adds the count of its
            // children, and every other view adds 0.
            enabled += child instanceof SeekBar && child.isEnabled() ? 1
                    : child instanceof ViewGroup ? count((ViewGroup) child) : 0;
        }
        return enabled;
    }

    private DialogFragment shown(String tag) {
        // Idle first, so a dialog shown by the preceding click is attached before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void onlyACompanionSignedLikeTheAppGivesTheFullFeaturesAtTheNextResume() {
        // With no companion there is a single group, and every game carries the shop mark.
        assertEquals("[Limited features]|Assetto Corsa$|Dirt Rally$|GTR 2$|Project CARS (TR)$|Project CARS (UDP)$|"
                + "Race 07$|RaceRoom Experience$|iRacing$|rFactor2$|", drawer());
        shadowOf(activity).clickMenuItem(R.id.menu_editor);
        // In the limited editor both add buttons answer with a toast instead of a dialog, and no
        // threshold slider is enabled.
        assertEquals(activity.getString(R.string.game_limited_to_three_widgets), click(R.id.edit_add_widget_button));
        assertEquals(activity.getString(R.string.game_limited_one_layout), click(R.id.edit_add_layout_button));
        assertEquals(0, enabledThresholds());

        PhoneHost.installCompanion("new_gen_hud_dash", true);
        PhoneHost.installCompanion("iracing_hud_dash", false);
        // Pause and resume because the test expects the companions to take effect at the next
        // resume, not at install.
        controller.pause().resume();
        // Only the games tied to the companion signed like the app move under "Full features" and
        // lose "$". The companion signed by another key changes nothing, so iRacing stays limited.
        assertEquals("[Full features]|Assetto Corsa|Project CARS (TR)|Project CARS (UDP)|[Limited features]|"
                + "Dirt Rally$|GTR 2$|Race 07$|RaceRoom Experience$|iRacing$|rFactor2$|", drawer());
        // A null toast means the click went through, and the widget selector is expected in its
        // place.
        assertNull(click(R.id.edit_add_widget_button));
        assertTrue(shown("WidgetSelector").isAdded());
        shown("WidgetSelector").dismiss();
        assertNull(click(R.id.edit_add_layout_button));
        // Going from the new-layout dialog to a preset now shows 5 categories, and all 15
        // threshold sliders are enabled.
        shown("NewLayout").getView().findViewById(R.id.create_new_layout_dialog_from_preset_button).performClick();
        ViewGroup categories = shown("PresetSelector").getView().findViewById(R.id.preset_selection_dialog_category_list);
        assertEquals(5, categories.getChildCount());
        assertEquals(15, enabledThresholds());
    }
}
