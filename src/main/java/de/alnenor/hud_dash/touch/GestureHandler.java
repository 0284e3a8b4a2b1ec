/*
 * Turns raw touches on a view into four app-level gestures for a GestureCallback. onTouch feeds
 * each event to an Android GestureDetector, which calls back into this same object. Double tap,
 * long press and horizontal flings are forwarded, and the other detector callbacks do nothing.
 */
package de.alnenor.hud_dash.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureHandler implements View.OnTouchListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    private final GestureCallback callback;
    private final GestureDetector detector;

    public GestureHandler(GestureCallback callback, Context context) {
        this.callback = callback;
        this.detector = new GestureDetector(context, this);
        this.detector.setOnDoubleTapListener(this);
        this.detector.isLongpressEnabled();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public final void onLongPress(final MotionEvent event) {
        callback.onLongPressed();
    }

    @Override
    public final boolean onDoubleTap(final MotionEvent event) {
        return callback.onDoubleTapped();
    }

    /**
     * Returning true on down is what lets the detector's result keep the view receiving the rest
     * of the gesture, so the later long-press, double-tap and fling detection depends on it.
     */
    @Override
    public final boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent event) {

    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent event, MotionEvent event1, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    /**
     * Velocities are in pixels per second. A rightward flick faster than 500 calls onSwipeLeft and
     * a leftward one faster than 500 calls onSwipeRight. Anything from -500 to 500, or vertical
     * motion alone, is ignored.
     */
    @Override
    public final boolean onFling(MotionEvent event, MotionEvent event1, float velocityX, float velocityY) {
        if (velocityX > 500) {
            callback.onSwipeLeft();
        } else if (velocityX < -500) {
            callback.onSwipeRight();
        }
        return false;
    }

    public interface GestureCallback {
        boolean onDoubleTapped();

        void onLongPressed();

        void onSwipeLeft();

        void onSwipeRight();
    }
}
