package de.alnenor.hud_dash.app.menu.edit;

import android.animation.Animator;
import android.view.View;

/**
 * Same behaviour as the other listener: it hides the controls' widget at the end, and its other
 * callbacks are empty.
 */
public final class WidgetEditControls$2 implements Animator.AnimatorListener {
    final WidgetEditControls controls;

    public WidgetEditControls$2(WidgetEditControls controls) {
        this.controls = controls;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Also reached after a cancel, because Animator calls onAnimationEnd after
        // onAnimationCancel.
        this.controls.widget.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
