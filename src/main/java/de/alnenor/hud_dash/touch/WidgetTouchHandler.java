/*
 * Lets the user edit widgets on a WidgetView by touch. A tap selects a widget, one finger drags it
 * with snapping to a grid, two fingers pinch to scale it, and a double tap toggles fullscreen.
 * Each event first goes to a GestureDetector, which calls back into this object. Drag and pinch
 * run in onTouch only when the detector reports the event as unhandled. All selection, offsets and
 * the grid live in the shared TouchState, and onDown must record the drag offset before moves use
 * it.
 */
package de.alnenor.hud_dash.touch;

import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import de.alnenor.android.fullscreen.FullscreenHelper;
import de.alnenor.hud_dash.ui.views.WidgetView;

public final class WidgetTouchHandler implements View.OnTouchListener,
        GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    private final GestureDetector detector;
    public final TouchState state;
    public final WidgetView view;

    public WidgetTouchHandler(WidgetView view, TouchState.Listener listener) {
        this.view = view;
        this.state = new TouchState(view, listener);
        // Snapping is switched on here, which overrides TouchState's default of false.
        this.state.snapToGrid = true;
        this.detector = new GestureDetector(view.getContext(), this);
        this.detector.setOnDoubleTapListener(this);
        this.detector.isLongpressEnabled();
    }

    /**
     * The detector returns this value for a down event. True keeps the gesture flowing to the
     * detector. False happens only when nothing was selected and nothing was hit, and the event
     * then falls through to onTouch, which ignores a down.
     */
    @Override
    public final boolean onDown(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (!state.gridReady) state.initGrid();
            if (state.hasSelection()) {
                // A touch inside the current selection keeps it and only resets the offset for a
                // new drag.
                if (state.hitTest(state.selectedWidget, event.getX(), event.getY())) {
                    state.view.invalidate(0, 0, state.view.getWidth(), state.view.getHeight());
                    state.recordDragOffset(event);
                    return true;
                } else {
                    // A touch outside the selection drops it first, so at most one widget is
                    // highlighted. It then tries to select another widget, and if none is hit the
                    // listener is told the empty area was touched.
                    state.clearSelection();
                    state.resetDrag();
                    if (state.selectWidgetAt(event, state.view.getWidgets())) {
                        state.recordDragOffset(event);
                    } else if (state.listener != null) {
                        state.listener.onEmptyTouched();
                    }
                    state.view.invalidate(0, 0, state.view.getWidth(), state.view.getHeight());
                    return true;
                }
            } else if (state.selectWidgetAt(event, state.view.getWidgets())) {
                state.recordDragOffset(event);
                state.view.invalidate(0, 0, state.view.getWidth(), state.view.getHeight());
                if (state.listener != null) {
                    state.listener.onWidgetTouched();
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent event) {
        return false;
    }

    @Override
    public final void onLongPress(final MotionEvent event) {
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        // Moves and ups usually come back unhandled from the detector, because onScroll and
        // onFling return false, so they reach the drag code below. While a double tap is in
        // progress, onDoubleTapEvent returns true, so those events skip it.
        if (!detector.onTouchEvent(event)) {
            if (!state.gridReady) state.initGrid();

            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                if (state.hasSelection()) {
                    // Single-finger drag runs only while dragReady is true. Once a pinch starts,
                    // dragReady is false and dragging stays off until the finger lifts.
                    if (event.getPointerCount() == 1 && state.dragReady) {
                        if (state.hitTest(state.selectedWidget, event.getX(), event.getY())) {
                            if (state.snapToGrid) {
                                // handleX and handleY are where the widget centre would go. A grid
                                // line within one cell of it is taken, and as the loop goes on the
                                // last match wins. For example, with width 1000 the reach is 25
                                // and handleX 512 matches 500 and 525, giving 525.
                                float handleX = event.getX() + state.dragOffsetX;
                                float handleY = event.getY() + state.dragOffsetY;

                                float snapDistX = state.view.getWidth() * 0.025f;
                                float snapDistY = state.view.getHeight() * 0.05f;

                                Point pos = new Point();
                                pos.x = -1;
                                pos.y = -1;

                                for (Integer snapX : state.columnSnaps) {
                                    if (handleX - snapDistX <= snapX && handleX + snapDistX > snapX) {
                                        pos.x = (snapX);
                                    }
                                }
                                for (Integer snapY : state.rowSnaps) {
                                    if (handleY - snapDistY <= snapY && handleY + snapDistY > snapY) {
                                        pos.y = (snapY);
                                    }
                                }
                                // The widget moves only when both a column and a row matched.
                                // Otherwise it stays put until the finger comes near a grid point.
                                if (pos.x >= 0 && pos.y >= 0) {
                                    state.moveSelectedTo(pos.x, pos.y);
                                }
                            } else {
                                state.moveSelectedTo((int) (event.getX() + state.dragOffsetX), (int) (event.getY() + state.dragOffsetY));
                            }
                        }

                        state.view.invalidate(0, 0, state.view.getWidth(), state.view.getHeight());
                    } else if (event.getPointerCount() == 2) {
                        // The first two-finger move only records the starting finger distance and
                        // widget scale. It also turns dragReady off, so later moves scale relative
                        // to that start.
                        if (state.dragReady) {
                            float dx = event.getX(0) - event.getX(1);
                            float dy = event.getY(0) - event.getY(1);

                            state.startDistance = (float) Math.sqrt(dx * dx + dy * dy);
                            state.startScale = state.selectedWidget.scale;
                            state.dragReady = false;
                        } else {
                            boolean hit0 = state.hitTest(state.selectedWidget, event.getX(0), event.getY(0));
                            boolean hit1 = state.hitTest(state.selectedWidget, event.getX(1), event.getY(1));

                            if (hit0 && hit1 && state.hasSelection()) {
                                float dx = event.getX(0) - event.getX(1);
                                float dy = event.getY(0) - event.getY(1);

                                // The scale is the distance ratio times the start scale, truncated
                                // to one decimal. For example, a start distance of 200, a current
                                // one of 314 and a start scale of 1.0 give 1.57, which is set as
                                // 1.5. Scaling happens only while both fingers are on the widget.
                                float scale = (float) Math.sqrt(dx * dx + dy * dy) / state.startDistance * state.startScale;

                                state.selectedWidget.setScale((int) (scale * 10) / 10.0f);
                            }

                            state.view.invalidate(0, 0, state.view.getWidth(), state.view.getHeight());
                        }
                    }
                }
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                // Lifting the finger lets the next one-finger move drag again after a pinch.
                state.dragReady = true;
            }
        }
        // Always returning true keeps this view receiving the whole touch stream, even when no
        // widget was moved.
        return true;
    }

    @Override
    public final void onShowPress(final MotionEvent event) {
    }

    @Override
    public final boolean onSingleTapUp(final MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onDoubleTap(final MotionEvent event) {
        FullscreenHelper.toggleFullscreen();
        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(final MotionEvent event) {
        return true;
    }

    @Override
    public final boolean onScroll(final MotionEvent event1, final MotionEvent event2, final float scrollX, final float scrollY) {
        return false;
    }

    @Override
    public final boolean onFling(final MotionEvent event1, final MotionEvent event2, final float velocityX, final float velocityY) {
        return false;
    }

}
