// Stand-in for the support library's CardView. Own code: the platform android.widget.FrameLayout does the work.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The platform card (a plain frame) under the library's name.
 */
public class CardView extends FrameLayout {

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
