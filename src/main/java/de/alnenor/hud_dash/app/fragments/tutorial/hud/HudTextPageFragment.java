/*
 * Shows one page of the HUD tutorial. The caller fills the public fields, then onCreateView copies
 * them into the inflated layout and wires the next button to nextListener. Touches on the page
 * pass through onTouch into a GestureDetector, and only a double tap does anything, by calling
 * FullscreenHelper.toggleFullscreen. The fields must be set before the view is created, because
 * they are read only there.
 */
package de.alnenor.hud_dash.app.fragments.tutorial.hud;

import android.app.Fragment;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import de.alnenor.android.fullscreen.FullscreenHelper;
import de.alnenor.hud_dash.R;

public final class HudTextPageFragment extends Fragment implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener, View.OnTouchListener {
    /**
     * Set by the creating fragment before the view exists and read only in onCreateView, so a
     * later change does not reach a view that is already built.
     */
    public String mainText;
    public String subText;
    public int imageResId;
    public View.OnClickListener nextListener;
    public String buttonText;
    private GestureDetector gestureDetector;

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        FullscreenHelper.toggleFullscreen();
        return false;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    /**
     * Returning true marks the ACTION_DOWN as handled, so onTouch claims the touch stream. The
     * view then keeps receiving the events the detector needs to recognise a second tap.
     */
    @Override
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tutorials_hud_text_page, container, false);
        // Created here because getActivity() is only usable once the fragment is attached. onTouch
        // depends on this having run.
        gestureDetector = new GestureDetector(this.getActivity().getApplicationContext(), this);
        gestureDetector.setOnDoubleTapListener(this);
        view.setOnTouchListener(this);
        TextView mainTextView = (TextView) view.findViewById(R.id.tutorials_hud_main_text);
        TextView subTextView = (TextView) view.findViewById(R.id.tutorials_hud_sub_text);
        Button next = (Button) view.findViewById(R.id.tutorials_hud_next_button);
        mainTextView.setText(mainText);
        subTextView.setText(subText);
        // A null buttonText keeps whatever label the layout gives the button.
        if (buttonText != null) {
            next.setText(buttonText);
        }
        next.setOnClickListener(nextListener);
        // Zero, the field's default, leaves the image view as the layout has it. Only a positive
        // resource id makes it visible and loads the drawable.
        if (imageResId > 0) {
            ImageView imageView = (ImageView) view.findViewById(R.id.tutorials_hud_image_view);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imageResId);
        }
        return view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
