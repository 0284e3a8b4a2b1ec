// Stand-in for the support library's GestureDetectorCompat. Own code: the platform android.view.GestureDetector
// already does the work (setOnDoubleTapListener, onTouchEvent); this only gives it the library's name.
package android.support.v4.view;

import android.content.Context;
import android.view.GestureDetector;

/**
 * Gesture detector under the library's name.
 */
public class GestureDetectorCompat extends GestureDetector {

    public GestureDetectorCompat(Context context, OnGestureListener listener) {
        super(context, listener);
    }
}
