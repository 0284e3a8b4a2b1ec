/*
 * Keeps the editing state for dragging and scaling widgets on a WidgetView: the selected widget,
 * the finger offset from its centre, pinch start values and precomputed snap grid positions.
 * Selection is found by hit-testing the view's widgets, and moves are passed to the widget and
 * then reported to the Listener. The grid needs a measured view, so it is built in the constructor
 * only when the view already has a size. Otherwise gridReady stays false and the touch handler
 * retries initGrid on later events.
 */
package de.alnenor.hud_dash.touch;

import android.view.MotionEvent;

import de.alnenor.hud_dash.widget.BaseWidget;
import de.alnenor.hud_dash.ui.views.WidgetView;

import java.util.ArrayList;

public final class TouchState {
    float dragOffsetX;
    float dragOffsetY;
    public BaseWidget selectedWidget;
    boolean dragReady;
    float startDistance;
    float startScale;
    final WidgetView view;
    final Listener listener;
    final ArrayList<Integer> columnSnaps;
    final ArrayList<Integer> rowSnaps;
    public boolean snapToGrid;
    boolean gridReady;

    public TouchState(WidgetView view, Listener listener) {
        this.dragReady = true;
        this.snapToGrid = false;
        this.gridReady = false;
        this.view = view;
        this.listener = listener;
        this.columnSnaps = new ArrayList<>();
        this.rowSnaps = new ArrayList<>();
        this.initGrid();
    }

    /**
     * Columns are placed every 2.5% of the width and rows every 5% of the height. For example, a
     * 1000 by 600 view gives columns 25, 50, 75 and so on, and rows 30, 60, 90 and so on. The
     * lists are only appended to, so this runs only while gridReady is false.
     */
    final void initGrid() {
        if (this.view.getWidth() > 0 && this.view.getHeight() > 0) {
            for (float column = 0.025f; column < 0.99; column += 0.025f) {
                int pos = Math.round(this.view.getWidth() * column);
                this.columnSnaps.add(pos);
            }
            for (float row = 0.05f; row <= 1.0f; row += 0.05f) {
                int pos = Math.round(this.view.getHeight() * row);
                this.rowSnaps.add(pos);
            }
            gridReady = true;
        } else {
            gridReady = false;
        }
    }

    final void moveSelectedTo(int x, int y) {
        this.selectedWidget.resize(x, y);
        this.listener.onPositionChanged(x, y);
    }

    /**
     * The offset from the touch to the widget centre is added back on every move, so the widget
     * keeps the same position relative to the finger instead of jumping its centre under it.
     */
    final void recordDragOffset(MotionEvent event) {
        this.dragOffsetX = this.selectedWidget.centerX - event.getX();
        this.dragOffsetY = this.selectedWidget.centerY - event.getY();
    }

    /**
     * The list is searched from the end, so when widgets overlap the last one in the list wins. If
     * the hit widget has slot 17891328, the search stops and returns false without selecting
     * anything under it.
     */
    final boolean selectWidgetAt(MotionEvent event, ArrayList<BaseWidget> widgetList) {
        if (widgetList != null) {
            // Traverse the list from last to first
            for (int i = widgetList.size() - 1; i >= 0; i--) {
                if (hitTest(widgetList.get(i), event.getX(), event.getY())) {

                    if (widgetList.get(i).slot == 17891328)
                        return false;

                    this.selectedWidget = widgetList.get(i);
                    this.selectedWidget.highlighted = true;
                    this.view.invalidate();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Horizontal bounds are exact, but vertically the widget is widened by 5% of the view height
     * on each side. For example, in an 800 px tall view a touch up to 40 px above the top still
     * counts.
     */
    final boolean hitTest(BaseWidget widget, float x, float y) {
        float marginY = this.view.getHeight() * 0.05f;
        return x >= widget.left && x <= widget.right && y >= widget.top - marginY
                && y <= widget.bottom + marginY;
    }

    public final boolean hasSelection() {
        return this.selectedWidget != null;
    }

    final void clearSelection() {
        if (this.selectedWidget != null) {
            this.selectedWidget.highlighted = false;
            this.selectedWidget = null;
        }
    }

    final void resetDrag() {
        this.dragOffsetX = 0.0f;
        this.dragOffsetY = 0.0f;
    }

    public final void reset() {
        this.clearSelection();
        this.resetDrag();
    }

    public interface Listener {
        void onPositionChanged(int x, int y);

        void onWidgetTouched();

        void onEmptyTouched();
    }
}
