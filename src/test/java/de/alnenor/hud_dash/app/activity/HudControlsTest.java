/*
 * Drives a running AppActivity through menu clicks, drawer clicks, key events and raw touches,
 * then checks the game, layout and fullscreen state that follow. It reuses hud, drawHud, freePort,
 * startListening and send from AppActivityTest. dialog opens a menu dialog and closes it again,
 * header reads a drawer section title, and touch sends one MotionEvent. Each test starts from
 * PhoneHost.prepare and tears its activity down at the end.
 */
package de.alnenor.hud_dash.app.activity;

import static de.alnenor.hud_dash.app.activity.AppActivityTest.drawHud;
import static de.alnenor.hud_dash.app.activity.AppActivityTest.hud;
import static de.alnenor.telemetry.TelemetryRig.datagram;
import static de.alnenor.telemetry.TelemetryRig.entry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import de.alnenor.android.fullscreen.FullscreenHelper;
import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.app.AppGlobals;
import de.alnenor.hud_dash.app.fragments.main.WidgetFragment;
import de.alnenor.hud_dash.app.fragments.settings.dialogs.ConnectionSettingsFragment;
import de.alnenor.hud_dash.app.fragments.settings.dialogs.ThresholdSettingsFragment;
import de.alnenor.hud_dash.core.game.Game;
import de.alnenor.hud_dash.ui.drawer.DrawerEntry;

/** The HUD's controls: the game drawer, layout switching and fullscreen, through the running activity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HudControlsTest {

    private static <T> T dialog(Activity activity, int menuItem, String tag) throws Exception {
        shadowOf(activity).clickMenuItem(menuItem);
        // 100 ms lets the fragment transaction run, so the tag lookup finds the dialog.
        PhoneHost.run(100);
        // The dialog is dismissed right after the lookup, but the returned fragment object keeps
        // the fields the caller reads.
        @SuppressWarnings("unchecked") T dialog = (T) activity.getFragmentManager().findFragmentByTag(tag);
        ((DialogFragment) dialog).dismiss();
        return dialog;
    }

    private static String header(ListView drawer, int position) {
        // A fresh row view is built from the adapter, so this works for rows that are not on
        // screen.
        View row = drawer.getAdapter().getView(position, null, drawer);
        return ((TextView) row.findViewById(R.id.list_item_title_text)).getText().toString();
    }

    @Test
    public void drawerListsFullAndLimitedGamesPicksOneAndOpensTheStoreForALockedOne() throws Exception {
        PhoneHost.prepare();
        // Set before start, so the drawer built at start already sees the installed companion.
        PhoneHost.installCompanion("assetto_corsa_hud_dash", true);
        ActivityController<AppActivity> controller = PhoneHost.start();
        Activity activity = controller.get();
        PhoneHost.run(200);
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        DrawerEntry[] entries = new DrawerEntry[drawer.getAdapter().getCount()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = (DrawerEntry) drawer.getAdapter().getItem(i);
        }
        // Positions 0 and 2 are section headers, and between them sits one game, 657930.
        assertEquals(activity.getString(R.string.full_features), header(drawer, 0));
        assertEquals(657930, entries[1].item.gameId);
        assertEquals(activity.getString(R.string.limited_features), header(drawer, 2));
        // Every game appears once, plus the two headers.
        assertEquals(AppGlobals.settings.gamesById.size() + 2, entries.length);

        // Searches from the first entry after the second header; if the game were absent, the loop
        // would run off the array with an exception.
        int pcars = 3;
        while (entries[pcars].item.gameId != 855311) {
            pcars++;
        }
        shadowOf(drawer).performItemClick(pcars);
        PhoneHost.run(100);
        Game game = AppGlobals.settings.currentGame;
        WidgetFragment hud = hud(activity);
        assertEquals(855311, game.gameId);
        assertEquals(game.name, activity.getActionBar().getTitle());
        // Switching game puts that game's first layout on screen and hands the very same category
        // list to the widget picker.
        assertSame(game.getLayouts().get(0), hud.widgetView.getLayout());
        assertSame(game.layoutBuilder.groups, hud.dialogs.widgetSelectorDialog.categories);
        ThresholdSettingsFragment thresholds = dialog(activity, R.id.menu_settings_thresholds,
                "ThresholdSettingsFragment");
        assertSame(game.thresholdSettings.thresholds, thresholds.thresholds);
        // For this game the threshold items are disabled and the port field cannot be edited.
        assertFalse(thresholds.itemsEnabled);
        ConnectionSettingsFragment connection = dialog(activity, R.id.menu_settings_connection,
                "ConnectionSettingsFragment");
        assertFalse(connection.portEditable);

        View row = drawer.getAdapter().getView(pcars, null, drawer);
        // The shop button in the locked game's row starts a VIEW intent whose host is
        // play.google.com.
        row.findViewById(R.id.game_drawer_item_shop_layout).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.google.com", store.getData().getHost());
        View unlockedRow = drawer.getAdapter().getView(1, null, drawer);
        // The unlocked game at position 1 hides its shop button entirely.
        assertEquals(View.GONE, unlockedRow.findViewById(R.id.game_drawer_item_shop_layout).getVisibility());
        controller.pause().stop().destroy();
    }

    private static void touch(View view, int action, float x, long down, long at) {
        // y is fixed at 200 and metaState at 0; down is the gesture's start time and at is this
        // event's own time.
        MotionEvent event = MotionEvent.obtain(down, at, action, x, 200, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void volumeKeysSwipesAndTheLayoutListSwitchLayouts() throws Exception {
        PhoneHost.prepare();
        PhoneHost.installCompanion("assetto_corsa_hud_dash", true);
        ActivityController<AppActivity> controller = PhoneHost.start();
        Activity activity = controller.get();
        PhoneHost.run(200);
        WidgetFragment hud = hud(activity);
        shadowOf(activity).clickMenuItem(R.id.menu_editor);
        // Adds a layout from scratch in the editor; after leaving the editor the new second layout
        // is on screen.
        hud.getView().findViewById(R.id.edit_add_layout_button).performClick();
        PhoneHost.run(100);
        DialogFragment newLayout = (DialogFragment) activity.getFragmentManager().findFragmentByTag("NewLayout");
        newLayout.getView().findViewById(R.id.create_new_layout_dialog_from_scratch_button).performClick();
        shadowOf(activity).clickMenuItem(R.id.menu_finish_edit);
        PhoneHost.run(100);
        Game game = AppGlobals.settings.currentGame;
        assertEquals(2, game.getLayouts().size());
        assertSame(game.getLayouts().get(1), hud.widgetView.getLayout());

        // Key down alone does not switch; the switch happens on key up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertSame(game.getLayouts().get(1), hud.widgetView.getLayout());
        // Volume up goes from layout 1 to layout 0, and volume down then goes from 0 back to 1.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertSame(game.getLayouts().get(0), hud.widgetView.getLayout());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertSame(game.getLayouts().get(1), hud.widgetView.getLayout());

        // A 600-pixel leftward swipe over 40 ms moves from layout 1 to layout 0.
        long t = SystemClock.uptimeMillis();
        touch(hud.widgetView, MotionEvent.ACTION_DOWN, 700, t, t);
        touch(hud.widgetView, MotionEvent.ACTION_MOVE, 400, t, t + 20);
        touch(hud.widgetView, MotionEvent.ACTION_UP, 100, t, t + 40);
        assertSame(game.getLayouts().get(0), hud.widgetView.getLayout());

        // 400 ms of looper time lets the swipe finish before the next gesture starts.
        PhoneHost.run(400);
        t = SystemClock.uptimeMillis();
        touch(hud.widgetView, MotionEvent.ACTION_DOWN, 400, t, t);
        // Holding still at x 400 for 800 ms of looper time is a long press, which opens the
        // LayoutList dialog.
        PhoneHost.run(800);
        touch(hud.widgetView, MotionEvent.ACTION_UP, 400, t, SystemClock.uptimeMillis());
        DialogFragment list = (DialogFragment) activity.getFragmentManager().findFragmentByTag("LayoutList");
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.layout_list_dialog_list);
        // Clicking the second row picks layout 1.
        rows.getChildAt(1).findViewById(R.id.layout_dialog_list_item_layout).performClick();
        assertSame(game.getLayouts().get(1), hud.widgetView.getLayout());
        controller.pause().stop().destroy();
    }

    @Test
    public void doubleTapBackKeyAndMenuSwitchFullscreenAndMenuResetClearsValues() throws Exception {
        PhoneHost.prepare();
        int port = AppActivityTest.freePort();
        ActivityController<AppActivity> controller = AppActivityTest.startListening(port);
        Activity activity = controller.get();
        // next is fetched once and clicked until the tutorial's next button is gone.
        View next = activity.findViewById(R.id.startup_tutorial_next_button);
        while (activity.findViewById(R.id.startup_tutorial_next_button) != null) {
            next.performClick();
            PhoneHost.run(50);
        }
        // After the tutorial the flag is true and the action bar shows; the hide menu item turns
        // both off.
        assertTrue(FullscreenHelper.fullscreen);
        assertTrue(activity.getActionBar().isShowing());

        shadowOf(activity).clickMenuItem(R.id.menu_hide_system_ui);
        PhoneHost.run(50);
        assertFalse(FullscreenHelper.fullscreen);
        assertFalse(activity.getActionBar().isShowing());
        // Back restores both without finishing the activity.
        activity.onBackPressed();
        PhoneHost.run(50);
        assertTrue(FullscreenHelper.fullscreen);
        assertTrue(activity.getActionBar().isShowing());
        assertFalse(activity.isFinishing());

        View view = hud(activity).widgetView;
        long t = SystemClock.uptimeMillis();
        // Two taps 120 ms apart turn the flag off again.
        touch(view, MotionEvent.ACTION_DOWN, 400, t, t);
        touch(view, MotionEvent.ACTION_UP, 400, t, t + 40);
        touch(view, MotionEvent.ACTION_DOWN, 400, t + 120, t + 120);
        touch(view, MotionEvent.ACTION_UP, 400, t + 120, t + 160);
        assertFalse(FullscreenHelper.fullscreen);

        Bitmap idle = drawHud(activity);
        // Values for the game in use change the render, and Reset data brings back the idle render
        // exactly.
        AppActivityTest.send(port, datagram(657930, entry(2, 2318, 3), entry(1, 2295, 4000f), entry(1, 2296, 8000f)));
        assertFalse(idle.sameAs(drawHud(activity)));
        shadowOf(activity).clickMenuItem(R.id.menu_reset_data);
        assertTrue(idle.sameAs(drawHud(activity)));
        controller.pause().stop().destroy();
    }
}
