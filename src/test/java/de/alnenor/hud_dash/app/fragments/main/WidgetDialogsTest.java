/*
 * Drives the widget picker and the layer list from the running editor, using EditorSession's
 * start-up, editor entry and touch helpers. The picker test first runs into the three-widget
 * limit, frees a slot by deleting the LEDs, then adds widgets from the chosen category and checks
 * the count and the limit toast again. The layer tests open the layer dialog from the menu and
 * move, select and delete rows. After each step they compare the row texts and button visibilities
 * with the widget list. That list is fetched once and checked after every change, so the tests
 * expect it to be the view's own list.
 */
package de.alnenor.hud_dash.app.fragments.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.app.activity.PhoneHost;
import de.alnenor.hud_dash.gauge.widgets.GearWidget;
import de.alnenor.hud_dash.ui.dashboard.widget.config.model.Widget;
import de.alnenor.hud_dash.widget.BaseWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Jobs 9 (the widget picker) and 10 (the layer list), opened from the running editor as a user opens them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class WidgetDialogsTest extends EditorSession {

    /**
     * The cast fails with a ClassCastException if the id names a view that is not a TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns View.VISIBLE, INVISIBLE or GONE for a view inside the row at that index; an index
     * past the last row gives a null child and a NullPointerException.
     */
    static int shown(ViewGroup rows, int row, int id) {
        return rows.getChildAt(row).findViewById(id).getVisibility();
    }

    /** A finger put down and lifted on the view, as on a list row. */
    static void tap(View view) throws Exception {
        // Both events land on the same point in the view's own coordinates, near its top-left
        // corner, so the pair reads as a tap and not a move.
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
        // The click from a lifted finger is posted, not run at once, so the looper must run before
        // the caller checks its effect.
        PhoneHost.run(50);
    }

    /**
     * Example: with group 0 expanded and the list not scrolled, child 0 of group 0 is flat
     * position 1, because the group header is 0. Subtracting getFirstVisiblePosition turns that
     * into an index among the laid-out row views, which is what getChildAt counts.
     */
    void pick(int group, int child) throws Exception {
        ExpandableListView list = fragment.dialogs.widgetSelectorDialog.widgetList;
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, -1);
        PhoneHost.run(50);
    }

    @Test
    public void pickerListsTheGameWidgetsAndAddsPicksUpToThreeWhileLocked() throws Exception {
        enterEditor();
        // The three-widget limit checked below depends on this game not remembering its layout.
        assertFalse(fragment.game.rememberLayout);
        ArrayList<BaseWidget> widgets = fragment.widgetView.getWidgets();
        String limited = activity.getString(R.string.game_limited_to_three_widgets);
        // The preset already holds three widgets, so the add button only shows the limit toast and
        // the picker is never added.
        clickPanel(R.id.edit_add_widget_button);
        PhoneHost.run(50);
        assertEquals(limited, ShadowToast.getTextOfLatestToast());
        assertFalse(fragment.dialogs.widgetSelectorDialog.isAdded());

        // A tap at the LEDs' centre selects them, and deleting them leaves two widgets, so the
        // picker may open.
        tapHud(400, 36);
        clickPanel(R.id.edit_widget_delete_button);
        clickPanel(R.id.edit_add_widget_button);
        // 100 ms lets the dialog fragment be added and its lists laid out before their rows are
        // read.
        PhoneHost.run(100);
        View root = fragment.dialogs.widgetSelectorDialog.getView();
        ListView categories = root.findViewById(R.id.widget_selection_dialog_category_list);
        // There is one category row for each group of the layout builder.
        assertEquals(fragment.game.layoutBuilder.groups.size(), categories.getAdapter().getCount());
        assertEquals("Background", text(categories.getChildAt(0), R.id.widget_selection_dialog_category_item_item_text));
        ExpandableListView list = fragment.dialogs.widgetSelectorDialog.widgetList;
        // Group 0, child 0 is flat row 1, under the group header at row 0, so that row must show
        // this entry's text, subtext and preview resource.
        Widget remove = fragment.dialogs.widgetSelectorDialog.widgetAdapter.getWidget(0, 0);
        View row = list.getChildAt(1);
        assertEquals(remove.text, text(row, R.id.widget_selection_dialog_child_item_text));
        assertEquals(remove.subtext, text(row, R.id.widget_selection_dialog_child_item_subtext));
        assertEquals(remove.previewImage, shadowOf(((ImageView) row.findViewById(
                R.id.widget_selection_dialog_child_item_preview_image)).getDrawable()).getCreatedFromResId());

        // "Remove background" drops the background: one widget, the gear, is left.
        pick(0, 0);
        // Only the gear is left after "Remove background".
        assertEquals(1, widgets.size());
        // Clicking the third category refills the expandable list, so the adapter's group 0, child
        // 0 becomes that category's first widget, the gear.
        categories.performItemClick(categories.getChildAt(2), 2, -1);
        PhoneHost.run(50);
        assertEquals("Transmission", text(categories.getChildAt(2), R.id.widget_selection_dialog_category_item_item_text));
        Widget gear = fragment.dialogs.widgetSelectorDialog.widgetAdapter.getWidget(0, 0);
        assertEquals(gear.text, text(list.getChildAt(1), R.id.widget_selection_dialog_child_item_text));
        // Two picks take the count from one to three, and each new widget is added at the end of
        // the list, as the GearWidget at index 2 shows.
        pick(0, 0);
        pick(0, 0);
        assertEquals(3, widgets.size());
        assertTrue(widgets.get(2) instanceof GearWidget);
        // A fourth pick at three widgets is refused: the count stays at 3 and the limit toast
        // shows again.
        pick(0, 0);
        assertEquals(3, widgets.size());
        assertEquals(limited, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void layerListPinsTheBackgroundFirstAndMovesSelectsAndDeletesRows() throws Exception {
        enterEditor();
        ArrayList<BaseWidget> widgets = fragment.widgetView.getWidgets();
        // The preset order is background, gear, LEDs, and assertSame follows these objects as they
        // change places.
        BaseWidget background = widgets.get(0), gear = widgets.get(1), leds = widgets.get(2);
        shadowOf(activity).clickMenuItem(R.id.menu_layers);
        PhoneHost.run(100);
        ViewGroup rows = fragment.dialogs.layerDialog.getView().findViewById(R.id.layout_list_dialog_list);
        // Row i shows widget i, so the rows follow the widget list's order.
        assertEquals(3, rows.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(widgets.get(i).getTitle(), text(rows.getChildAt(i), R.id.widget_layer_dialog_list_item_text));
        }
        // The background row offers no move and takes no tap; the row below it cannot move up.
        assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.widget_layer_dialog_list_item_up_button).getVisibility());
        assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.widget_layer_dialog_list_item_down_button).getVisibility());
        // A tap on the background row must leave nothing selected.
        tap(rows.getChildAt(0));
        assertFalse(fragment.widgetTouchHandler.state.hasSelection());
        // Row 1 cannot go up past the pinned background, and the last row has no down move.
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.widget_layer_dialog_list_item_up_button).getVisibility());
        assertEquals(View.INVISIBLE, rows.getChildAt(2).findViewById(R.id.widget_layer_dialog_list_item_down_button).getVisibility());

        // Moving the last row up swaps the LEDs and the gear in both the widget list and the row
        // texts. The up and down buttons are then recomputed for the rows' new positions.
        rows.getChildAt(2).findViewById(R.id.widget_layer_dialog_list_item_up_button).performClick();
        assertSame(leds, widgets.get(1));
        assertSame(gear, widgets.get(2));
        assertEquals(gear.getTitle(), text(rows.getChildAt(2), R.id.widget_layer_dialog_list_item_text));
        assertEquals(View.INVISIBLE, shown(rows, 1, R.id.widget_layer_dialog_list_item_up_button));
        assertEquals(View.INVISIBLE, shown(rows, 2, R.id.widget_layer_dialog_list_item_down_button));
        // Moving row 1 down puts the original order back.
        rows.getChildAt(1).findViewById(R.id.widget_layer_dialog_list_item_down_button).performClick();
        assertSame(gear, widgets.get(1));
        assertSame(leds, widgets.get(2));
        assertEquals(View.INVISIBLE, shown(rows, 1, R.id.widget_layer_dialog_list_item_up_button));
        assertEquals(View.INVISIBLE, shown(rows, 2, R.id.widget_layer_dialog_list_item_down_button));

        // A row tap selects its widget as a touch on the HUD would: the widget is highlighted and
        // the edit container is shown.
        tap(rows.getChildAt(2));
        assertSame(leds, fragment.widgetTouchHandler.state.selectedWidget);
        assertTrue(leds.highlighted);
        assertEquals(View.VISIBLE, fragment.editControls.containerLayout.getVisibility());
        // Deleting row 1, the gear, removes both the row and the widget. The background stays
        // first and the LEDs move up to index 1.
        rows.getChildAt(1).findViewById(R.id.widget_layer_dialog_list_item_delete_button).performClick();
        assertEquals(2, rows.getChildCount());
        assertSame(background, widgets.get(0));
        assertSame(leds, widgets.get(1));
    }

    @Test
    public void deletingTheLastLayerLeavesTheNewLastRowWithoutADownButton() throws Exception {
        enterEditor();
        shadowOf(activity).clickMenuItem(R.id.menu_layers);
        PhoneHost.run(100);
        ViewGroup rows = fragment.dialogs.layerDialog.getView().findViewById(R.id.layout_list_dialog_list);
        // Deleting the last row makes row 1 the new last row, so the delete must also hide that
        // row's down button.
        rows.getChildAt(2).findViewById(R.id.widget_layer_dialog_list_item_delete_button).performClick();
        assertEquals(2, rows.getChildCount());
        assertEquals(View.INVISIBLE, shown(rows, 1, R.id.widget_layer_dialog_list_item_down_button));
    }
}
