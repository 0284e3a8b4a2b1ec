/*
 * Tests the layout editor through what a user does: menu items, clicks in the new-layout,
 * saved-layouts, layers and preset dialogs, and names typed into a row. The start helper runs the
 * app either locked or unlocked, where unlocked means a companion for Assetto Corsa signed like
 * the app is installed first. Each test enters the editor, clicking through its tutorial when one
 * appears. After every menu item or click, idle drains the main looper and runs pending fragment
 * transactions, so a dialog opened or closed by that step is seen by the next lookup. The results
 * are checked in three places: the HUD's widget view, the game's layout list and the .layout and
 * .jpg files in the game's directory.
 */
package de.alnenor.hud_dash.app.fragments.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.app.AppGlobals;
import de.alnenor.hud_dash.app.activity.AppActivity;
import de.alnenor.hud_dash.app.activity.PhoneHost;
import de.alnenor.hud_dash.app.fragments.main.WidgetFragment;
import de.alnenor.hud_dash.core.game.Game;
import de.alnenor.hud_dash.layout.Layout;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 11-13 as a user gives them: editor menu items, clicks in the layout dialogs, text typed into a row. */
@RunWith(RobolectricTestRunner.class)
public class LayoutDialogsTest {
    /**
     * Null when no test started the app or a test has already destroyed it itself; stop skips
     * teardown in both cases.
     */
    private ActivityController<AppActivity> app;
    private Activity activity;
    private WidgetFragment hud;
    /**
     * Taken from the settings at start; after switching games in the drawer it still refers to the
     * game shown at start.
     */
    private Game game;

    /** Starts the app; unlocked means a companion package for Assetto Corsa signed like the app is installed. */
    private void start(boolean unlocked) {
        PhoneHost.prepare();
        if (unlocked) {
            // Installed before the activity is created, so the app sees the companion from its
            // first start.
            PhoneHost.installCompanion("assetto_corsa_hud_dash", true);
        }
        app = PhoneHost.start();
        activity = app.get();
        hud = (WidgetFragment) activity.getFragmentManager().findFragmentById(R.id.ui_widget_fragment);
        game = AppGlobals.settings.currentGame;
    }

    @After
    public void stop() {
        if (app != null) app.pause().stop().destroy();
    }

    private void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    /** Enters the editor and, after a first start, steps through its tutorial to the end. */
    private void enterEditor() {
        menu(R.id.menu_editor);
        View next;
        // Clicks "next" until the tutorial button is gone. On a start without a tutorial the loop
        // does not run at all.
        while ((next = activity.findViewById(R.id.tutorials_hud_next_button)) != null) {
            next.performClick();
            idle();
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling alone leaves dialog transactions pending, so they are run here to make dialogs
        // show up, or go away, before the next lookup.
        activity.getFragmentManager().executePendingTransactions();
    }

    private View dialog(String tag) {
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        // Null both when nothing has the tag and when the fragment is no longer added, so tests
        // can assert that a dialog closed.
        return dialog == null || !dialog.isAdded() ? null : dialog.getView();
    }

    private void click(View parent, int id) {
        parent.findViewById(id).performClick();
        idle();
    }

    /** A row of the saved layouts dialog (opened by the editor's layouts item). */
    private View row(int index) {
        // Opens the saved layouts list only if it is not open. The child is looked up afresh on
        // every call, so rename reads the row again after each click.
        if (dialog("EditorLayoutList") == null) menu(R.id.menu_editor_layouts);
        return ((ViewGroup) dialog("EditorLayoutList").findViewById(R.id.layout_list_dialog_list)).getChildAt(index);
    }

    private String label(View row) {
        return ((TextView) row.findViewById(R.id.layout_dialog_list_item_text)).getText().toString();
    }

    private void rename(int index, String name) {
        // Rename button, then the name typed into the row's edit field, then the finish button.
        click(row(index), R.id.layout_editor_dialog_list_item_rename_button);
        ((TextView) row(index).findViewById(R.id.layout_editor_dialog_list_item_name_edit)).setText(name);
        click(row(index), R.id.layout_editor_dialog_list_item_finish_edit_button);
    }

    private ViewGroup list(String tag, int id) {
        return (ViewGroup) dialog(tag).findViewById(id);
    }

    /** The editor's add-layout button, then "from scratch" or "from a preset" in the new-layout dialog. */
    private void newLayout(int button) {
        // The add-layout button lives in the HUD fragment's view, not in a dialog.
        click(hud.getView(), R.id.edit_add_layout_button);
        click(dialog("NewLayout"), button);
    }

    @Test
    public void newLayoutFromScratchAndFromAPreset() {
        start(true);
        enterEditor();
        newLayout(R.id.create_new_layout_dialog_from_scratch_button);
        // With only the preconfigured layout present, a layout from scratch is named "Layout 2"
        // and starts empty, with the widget selector open.
        assertEquals("Layout 2", hud.widgetView.getLayout().name);
        assertTrue(hud.widgetView.getWidgets().isEmpty() && dialog("WidgetSelector") != null);

        newLayout(R.id.create_new_layout_dialog_from_preset_button);
        assertNull(dialog("NewLayout"));
        assertEquals(5, list("PresetSelector", R.id.preset_selection_dialog_category_list).getChildCount());
        View lcd2 = list("PresetSelector", R.id.preset_selection_dialog_preset_list).getChildAt(1);
        assertEquals("LCD 2", label(lcd2));
        click(lcd2, R.id.preset_list_item_linear_layout);
        assertNull(dialog("PresetSelector"));
        // The second preset, "LCD 2", becomes the third layout (index 2), is shown at once and has
        // 10 widgets.
        assertEquals("LCD 2", game.getLayouts().get(2).name);
        assertEquals("LCD 2", hud.widgetView.getLayout().name);
        assertEquals(10, hud.widgetView.getWidgets().size());
    }

    @Test
    public void thePresetSelectorOpensOnALockedGameAfterACategoryOnlyTheFullListHolds() {
        start(true);
        enterEditor();
        newLayout(R.id.create_new_layout_dialog_from_preset_button);
        // Opens the fifth category of the full list, which is index 4, then closes the selector.
        click(list("PresetSelector", R.id.preset_selection_dialog_category_list).getChildAt(4),
                R.id.widget_selection_dialog_category_item_layout);
        click(dialog("PresetSelector"), R.id.preset_selection_dialog_close_button);
        // The first game under "Limited features" in the drawer is locked.
        shadowOf((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(3);
        idle();
        // rememberLayout being false shows that the drawer click landed on a locked game.
        assertFalse(AppGlobals.settings.currentGame.rememberLayout);
        // A locked game takes a new layout only when it has none.
        click(row(0), R.id.layout_editor_dialog_list_item_delete_button);
        click(row(0), R.id.layout_editor_dialog_list_item_delete_button);

        newLayout(R.id.create_new_layout_dialog_from_preset_button);
        // The locked list has only 2 categories, and it opens on its first preset even though the
        // selector was last left on category 5.
        assertEquals(2, list("PresetSelector", R.id.preset_selection_dialog_category_list).getChildCount());
        assertEquals("LCD 1", label(list("PresetSelector", R.id.preset_selection_dialog_preset_list).getChildAt(0)));
    }

    @Test
    public void aLockedGameWithNoLayoutGetsTheFirstLayoutDialogAndTheLockedPresets() {
        start(false);
        enterEditor();
        File saved = new File(game.directory, "Preconfigured Layout.layout");
        assertTrue(saved.isFile());
        click(row(0), R.id.layout_editor_dialog_list_item_delete_button);
        // The first delete click swaps the row's label for the confirmation question.
        assertEquals("Really delete?", label(row(0)));
        click(row(0), R.id.layout_editor_dialog_list_item_delete_button);
        // The second click removes both the layout and its file, and leaves the HUD with no
        // layout.
        assertTrue(game.getLayouts().isEmpty() && !saved.exists());
        assertNull(hud.widgetView.getLayout());
        dialog("EditorLayoutList").findViewById(R.id.layout_list_dialog_close_button).performClick();
        menu(R.id.menu_layers);
        assertEquals(0, list("LayerDialog", R.id.layout_list_dialog_list).getChildCount());

        // Leaving the editor with no layout and entering it again brings up "FirstLayout", which
        // cannot be cancelled.
        menu(R.id.menu_finish_edit);
        enterEditor();
        DialogFragment first = (DialogFragment) activity.getFragmentManager().findFragmentByTag("FirstLayout");
        assertFalse(first.isCancelable());
        click(first.getView(), R.id.create_new_layout_dialog_from_preset_button);
        assertNull(dialog("FirstLayout"));
        assertEquals(2, list("PresetSelector", R.id.preset_selection_dialog_category_list).getChildCount());
        click(list("PresetSelector", R.id.preset_selection_dialog_preset_list).getChildAt(1),
                R.id.preset_list_item_linear_layout);
        assertEquals("LCD 2", hud.widgetView.getLayout().name);
        // A locked game keeps a preset to at most three widgets.
        assertTrue(hud.widgetView.getWidgets().size() <= 3);
    }

    @Test
    public void savedLayoutsAreSelectedRenamedMovedAndSaved() throws Exception {
        start(true);
        enterEditor();
        newLayout(R.id.create_new_layout_dialog_from_scratch_button);
        assertEquals("Layout 2", label(row(1)));

        click(row(0), R.id.layout_dialog_list_item_layout);
        assertEquals("Preconfigured Layout", hud.widgetView.getLayout().name);
        // Renaming to a name already in use raises a toast, and the row is expected to read
        // "Layout 2 (1)" instead.
        rename(0, "Layout 2");
        assertEquals(activity.getString(R.string.layout_name_already_used), ShadowToast.getTextOfLatestToast());
        assertEquals("Layout 2 (1)", label(row(0)));
        rename(0, "Race");
        // Moving "Race" down swaps the two rows.
        click(row(0), R.id.layout_editor_dialog_list_item_down_button);
        assertEquals("Layout 2", label(row(0)));
        assertEquals("Race", label(row(1)));

        // Destroying the activity saves the layouts, and app is set to null so that stop does not
        // tear it down again.
        app.pause().stop().destroy();
        app = null;
        // Renaming replaces the old file. "Race" keeps its 3 widgets and its stored position is 1,
        // the index it has after the move.
        assertFalse(new File(game.directory, "Preconfigured Layout.layout").exists());
        JSONObject race = new JSONObject(new String(Files.readAllBytes(new File(game.directory, "Race.layout").toPath())));
        assertEquals("Race", race.getJSONObject("file_info").getString("name"));
        assertEquals(3, race.getJSONArray("widgets").length());
        assertEquals(1, game.preferences.getInt("Race", -1));
    }

    @Test
    public void aChangedLayoutIsSavedWithAPreviewAndLoadedAtTheNextStart() throws Exception {
        start(false);
        File preview = new File(game.directory, "Preconfigured Layout.jpg");
        // The locked game's layout has no preview yet. Clearing it and finishing the edit writes
        // both the preview and a layout with 0 widgets.
        assertFalse(preview.exists());
        enterEditor();
        menu(R.id.menu_editor_clear);
        menu(R.id.menu_finish_edit);
        assertTrue(preview.length() > 0);
        app.pause().stop().destroy();
        JSONObject json = new JSONObject(new String(Files.readAllBytes(
                new File(game.directory, "Preconfigured Layout.layout").toPath())));
        assertEquals(0, json.getJSONArray("widgets").length());

        // A second start reassigns game and hud, and the cleared layout is loaded from its file.
        start(false);
        assertEquals(1, game.getLayouts().size());
        Layout loaded = hud.widgetView.getLayout();
        assertEquals("Preconfigured Layout", loaded.name);
        assertTrue(loaded.widgets.isEmpty());
    }

    @Test
    public void deletingALayoutBeforeTheShownOneOrTheShownLastOneKeepsTheIndexOnTheShownLayout() {
        start(true);
        enterEditor();
        newLayout(R.id.create_new_layout_dialog_from_scratch_button);
        click(dialog("WidgetSelector"), R.id.widget_selection_dialog_close_button);
        // Two layouts from scratch plus the preconfigured one make three, and the newest one,
        // index 2, is shown.
        newLayout(R.id.create_new_layout_dialog_from_scratch_button);
        click(row(0), R.id.layout_editor_dialog_list_item_delete_button);
        click(row(0), R.id.layout_editor_dialog_list_item_delete_button);
        // Deleting row 0, which comes before the shown layout, moves the shown one from index 2 to
        // 1.
        assertEquals(1, game.lastUsedLayoutIndex);
        click(row(1), R.id.layout_editor_dialog_list_item_delete_button);
        // Then the shown layout, now the last one, is deleted. After the resume the HUD shows
        // "Layout 2", the only layout left at index 0.
        click(row(1), R.id.layout_editor_dialog_list_item_delete_button);
        app.pause().resume();
        assertEquals("Layout 2", hud.widgetView.getLayout().name);
    }

    @Test
    public void renameKeepsItsOwnNameIgnoresAnEmptyOneAndDeleteCanBeCancelled() {
        start(true);
        enterEditor();
        newLayout(R.id.create_new_layout_dialog_from_scratch_button);
        int toasts = ShadowToast.shownToastCount();
        // Renaming a layout to its own name raises no toast.
        rename(1, "Layout 2");
        assertEquals(toasts, ShadowToast.shownToastCount());
        rename(1, "");
        // An empty name is not accepted: the row stays in edit mode and the stored name stays the
        // same.
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.layout_dialog_list_item_layout_edit).getVisibility());
        assertEquals("Layout 2", game.getLayouts().get(1).name);

        click(row(0), R.id.layout_editor_dialog_list_item_delete_button);
        // A rename click on a row whose delete is armed cancels the delete, and the label shows
        // the layout name again.
        click(row(0), R.id.layout_editor_dialog_list_item_rename_button);
        assertEquals("Preconfigured Layout", label(row(0)));
        click(row(1), R.id.layout_editor_dialog_list_item_delete_button);
        click(row(1), R.id.layout_editor_dialog_list_item_delete_button);
        // Deleting the second layout leaves only the preconfigured one, and the HUD shows it.
        assertEquals(1, game.getLayouts().size());
        assertEquals("Preconfigured Layout", hud.widgetView.getLayout().name);
    }
}
