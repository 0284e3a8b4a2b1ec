// Stand-in for the support library's AppCompatSpinner. Own code: the platform android.widget.Spinner does the work.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * The platform spinner under the library's name.
 */
public class AppCompatSpinner extends Spinner {

    public AppCompatSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
