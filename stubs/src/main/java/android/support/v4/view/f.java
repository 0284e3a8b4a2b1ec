// Stand-in for the support library's gesture detector under its obfuscated name android.support.v4.view.f:
// the same thing as GestureDetectorCompat, whose subtype it is, with the obfuscated member names.
package android.support.v4.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * {@link GestureDetectorCompat} with the obfuscated member names.
 */
public class f extends GestureDetectorCompat {

    public f(Context context, GestureDetector.OnGestureListener listener) {
        super(context, listener);
    }

    /** Sets the double tap listener. */
    public void a(GestureDetector.OnDoubleTapListener listener) {
        setOnDoubleTapListener(listener);
    }

    /** @return whether a long press is reported (it is, unless switched off) */
    public boolean a() {
        return isLongpressEnabled();
    }

    /** Feeds a touch event; @return true when it was consumed */
    public boolean a(MotionEvent event) {
        return onTouchEvent(event);
    }
}
