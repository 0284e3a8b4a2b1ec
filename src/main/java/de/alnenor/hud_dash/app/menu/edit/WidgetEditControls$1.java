package de.alnenor.hud_dash.app.menu.edit;

import android.animation.Animator;
import android.view.View;

/**
 * Animator listener that hides the controls' widget when the animation ends. Its other callbacks
 * do nothing.
 */
public final class WidgetEditControls$1 implements Animator.AnimatorListener {
    final WidgetEditControls controls;

    public WidgetEditControls$1(WidgetEditControls controls) {
        this.controls = controls;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also fires after a cancel, so a cancelled animation hides the widget as
        // well.
        this.controls.widget.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
