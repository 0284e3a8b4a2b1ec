// Stand-in for the support library's SwitchCompat. Own code: the platform android.widget.Switch does the work.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * The platform switch under the library's name.
 */
public class SwitchCompat extends Switch {

    public SwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
