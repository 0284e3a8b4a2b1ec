// Stand-in for the support library's AppCompatEditText. Own code: the platform android.widget.EditText does the work.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The platform text field under the library's name.
 */
public class AppCompatEditText extends EditText {

    public AppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
