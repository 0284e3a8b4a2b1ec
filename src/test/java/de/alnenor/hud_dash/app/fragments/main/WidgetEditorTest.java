/*
 * Drives the editor through the running activity: entering it past the tutorial, dragging widgets
 * with and without grid snapping, and scaling with the panel buttons and a two-finger pinch. It
 * also covers selecting and deleting by touch, and finishing, which writes the layout file.
 * One-finger touches come from EditorSession, while pinch builds its own two-pointer move events.
 * The expected pixels and saved fractions assume the 800 by 480 landscape screen set in the class
 * config, because the snap grid and the stored coordinates are fractions of it.
 */
package de.alnenor.hud_dash.app.fragments.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.app.activity.PhoneHost;
import de.alnenor.hud_dash.layout.Layout;
import de.alnenor.hud_dash.widget.BaseWidget;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Job 8: the editor, driven through the running activity's menu, touches on the HUD and the edit panel's buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class WidgetEditorTest extends EditorSession {
    /** Two fingers on the HUD, moved apart from one distance to the next along y = 288. */
    void pinch(float... halfDistances) {
        // All events share one down time, and both pointer ids are reused, so each event continues
        // the same gesture.
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // PointerProperties ids start at 0, so the second finger needs its own id of 1.
        ids[1].id = 1;
        for (float half : halfDistances) {
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            // The fingers sit on either side of x 400 on the gear's centre row, so their distance
            // is twice the half distance: 50 gives 100 px, 70 gives 140 px.
            at[0].x = 400 - half;
            at[1].x = 400 + half;
            at[0].y = at[1].y = 288;
            // The arguments after the coordinates are meta state 0, button state 0, x and y
            // precision 1, device 0, edge flags 0, source 0 and flags 0.
            MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
            fragment.widgetView.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * The title is read from the options menu Robolectric recorded, and it names the state a click
     * would switch to.
     */
    String gridItemTitle() {
        return shadowOf(activity).getOptionsMenu().findItem(R.id.menu_grid).getTitle().toString();
    }

    @Test
    public void editorItemEntersEditingTouchAndPanelChangeWidgetsAndFinishSaves() throws Exception {
        // The first editor entry walks through eight tutorial pages.
        assertEquals(8, enterEditor());
        assertTrue(fragment.editing);
        assertTrue(fragment.widgetView.showGrid);
        assertEquals(View.VISIBLE, fragment.editControls.panel.getVisibility());
        Layout layout = fragment.widgetView.getLayout();
        ArrayList<BaseWidget> widgets = fragment.widgetView.getWidgets();
        BaseWidget gear = widgets.get(1);

        // Snapping is on: the centre goes to a grid line (2.5 % of 800 = 20 px, 5 % of 480 = 24 px).
        drag(400, 288, 423, 300);
        // Moving from 400,288 by 23,12 asks for 423,300. The gear lands on the grid point 440,312,
        // which is 22 × 20 px across and 13 × 24 px down.
        assertSame(gear, fragment.widgetTouchHandler.state.selectedWidget);
        assertEquals(View.VISIBLE, fragment.editControls.containerLayout.getVisibility());
        assertEquals(440, gear.centerX);
        assertEquals(312, gear.centerY);
        // The grid item offers the other state: free placement while snapping, snapping while free.
        assertEquals(activity.getString(R.string.grid_snap_off), gridItemTitle());
        // After the click snapping is off, so the next drag moves the centre by exactly the
        // finger's offset of −7,−7, from 440,312 to 433,305.
        shadowOf(activity).clickMenuItem(R.id.menu_grid);
        assertEquals(activity.getString(R.string.grid_snap_on), gridItemTitle());
        drag(440, 312, 433, 305);
        assertEquals(433, gear.centerX);
        assertEquals(305, gear.centerY);

        // One bigger step ends at 1.4 and two smaller steps at 1.2, which fits a step of 0.1 per
        // click.
        clickPanel(R.id.edit_widget_bigger_button);
        assertEquals(1.4f, gear.scale, 0.01f);
        clickPanel(R.id.edit_widget_smaller_button);
        clickPanel(R.id.edit_widget_smaller_button);
        assertEquals(1.2f, gear.scale, 0.01f);
        BaseWidget leds = widgets.get(2);
        // A tap at the LEDs' centre selects them instead of the gear.
        tapHud(400, 36);
        assertSame(leds, fragment.widgetTouchHandler.state.selectedWidget);
        // Deleting the selected widget also clears the selection and hides the edit container with
        // GONE.
        clickPanel(R.id.edit_widget_delete_button);
        assertEquals(2, widgets.size());
        assertFalse(fragment.widgetTouchHandler.state.hasSelection());
        assertEquals(View.GONE, fragment.editControls.containerLayout.getVisibility());

        shadowOf(activity).clickMenuItem(R.id.menu_finish_edit);
        // The one-second run gives the save time to write the file; modified turning false shows
        // that the layout was stored.
        PhoneHost.run(1000);
        assertFalse(fragment.editing);
        assertFalse(fragment.widgetView.showGrid);
        assertFalse(layout.modified);
        // Positions are saved as fractions of the view: 433,305 becomes 433/800 ≈ 0.541 and
        // 305/480 ≈ 0.635. The scale is saved as "size", and index 1 is the gear because the
        // background stays at index 0.
        JSONObject saved = new JSONObject(new String(Files.readAllBytes(layout.file.toPath()), "UTF-8"));
        assertEquals(2, saved.getJSONArray("widgets").length());
        JSONObject savedGear = saved.getJSONArray("widgets").getJSONObject(1);
        assertEquals(433 / 800.0, savedGear.getDouble("x_coordinate"), 1e-4);
        assertEquals(305 / 480.0, savedGear.getDouble("y_coordinate"), 1e-4);
        assertEquals(1.2, savedGear.getDouble("size"), 0.01);
    }

    @Test
    public void backgroundIsNotPickedByTouchAndScaleStaysWithinHalfAndDouble() throws Exception {
        enterEditor();
        // This point lies away from the gear and the LEDs, where only the background lies, and the
        // background is never selected.
        tapHud(100, 400);
        assertFalse(fragment.widgetTouchHandler.state.hasSelection());

        BaseWidget gear = fragment.widgetView.getWidgets().get(1);
        // A finger goes down on the gear first, so the following two-finger moves act on it.
        touch(fragment.widgetView, MotionEvent.ACTION_DOWN, 400, 288);
        // The first two-finger move records the start; the scale follows the distance, cut to one decimal.
        pinch(50, 70);
        assertEquals(1.8f, gear.scale, 0.001f);
        // A 200 px spread would go past 2.0, so the scale is held at the upper bound, and the
        // bigger button cannot raise it further either.
        pinch(100);
        assertEquals(2.0f, gear.scale, 0.001f);
        clickPanel(R.id.edit_widget_bigger_button);
        assertEquals(2.0f, gear.scale, 0.001f);
        // Twenty steps of 0.1 are more than the 1.5 between 2.0 and the 0.5 floor, where the scale
        // stops.
        for (int i = 0; i < 20; i++) {
            clickPanel(R.id.edit_widget_smaller_button);
        }
        assertEquals(0.5f, gear.scale, 0.001f);

        // Snapping on, a target centre above the first row line (24 px) finds no line within 24 px: no move.
        BaseWidget leds = fragment.widgetView.getWidgets().get(2);
        // The finger goes down at y 100, still on the LEDs, and the 50 px move upward asks for a
        // centre of 36 − 50 = −14.
        drag(400, 100, 400, 50);
        assertSame(leds, fragment.widgetTouchHandler.state.selectedWidget);
        // The LEDs stay at their old centre.
        assertEquals(36, leds.centerY);
    }
}
