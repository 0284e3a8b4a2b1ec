package de.alnenor.hud_dash.app.menu.edit;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import de.alnenor.hud_dash.R;

/**
 * Edit toolbar that slides between the two sides of its container and forwards button clicks to
 * EditActions.
 */
public final class WidgetEditControls implements View.OnClickListener {
    private View container;
    public View panel;
    private float margin;
    private float scale;
    private EditActions listener;

    public View containerLayout;
    private ImageView biggerButton;
    private ImageView smallerButton;
    private ImageView deleteButton;
    private ImageView addWidgetButton;
    private ImageView addLayoutButton;

    private int layoutMode;

    public WidgetEditControls(View container, View panel, float margin, float scale, EditActions listener) {
        this.container = container;
        this.panel = panel;
        this.margin = margin;
        this.scale = scale;
        this.listener = listener;
        // Starts at mode 2, so the first slideTo call that animates must pass 2.
        this.layoutMode = 2;

        this.containerLayout = this.panel.findViewById(R.id.edit_widget_container_layout);
        this.biggerButton = (ImageView) this.panel.findViewById(R.id.edit_widget_bigger_button);
        this.smallerButton = (ImageView) this.panel.findViewById(R.id.edit_widget_smaller_button);
        this.deleteButton = (ImageView) this.panel.findViewById(R.id.edit_widget_delete_button);
        this.addWidgetButton = (ImageView) this.panel.findViewById(R.id.edit_add_widget_button);
        this.addLayoutButton = (ImageView) this.panel.findViewById(R.id.edit_add_layout_button);

        biggerButton.setOnClickListener(this);
        smallerButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        addWidgetButton.setOnClickListener(this);
        addLayoutButton.setOnClickListener(this);
    }

    public void hide() {
        containerLayout.setVisibility(View.GONE);

    }

    /**
     * Shows the panel again, as entering edit mode does: a circular reveal from its centre with
     * half the larger side as radius, or a scale from 0 to 1 over 500 ms before API 21.
     */
    public void reveal() {
        int centerX = panel.getMeasuredWidth() / 2;
        int centerY = panel.getMeasuredHeight() / 2;
        int radius = Math.max(panel.getWidth(), panel.getHeight()) / 2;
        panel.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Animator animator = ViewAnimationUtils.createCircularReveal(panel, centerX, centerY, 0.0f, radius);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        } else {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(panel, "scaleX", 0.0f, 1.0f), ObjectAnimator.ofFloat(panel, "scaleY", 0.0f, 1.0f));
            set.setDuration(500L);
            set.start();
        }
    }

    /**
     * Animates only when the argument equals the expected mode, then flips the expectation between
     * 2 and 1. Any other value returns early without changing anything.
     */
    public void slideTo(final int layoutMode) {
        // only the side that is currently expected next is animated
        if (layoutMode != this.layoutMode) {
            return;
        }
        float curX = this.panel.getX();
        float endX = 0;
        if (layoutMode == 2) {
            // Mode 2 places the panel 24 scaled units from the left edge. With a scale of 2, x =
            // 48.
            endX = 24 * scale;
        } else if (layoutMode == 1) {
            // Mode 1 leaves margin*scale between the panel's right edge and the container's right
            // edge. Example: 1080 - 300 - 8*2 = 764. This uses measured sizes, so it needs a
            // completed layout pass.
            endX = container.getMeasuredWidth() - panel.getMeasuredWidth() - margin * scale;
        }


        Animator animation = ObjectAnimator.ofFloat(this.panel, "x", curX, endX);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(350);
        animation.start();

        // Flipped after the animation starts, so the next accepted call is for the opposite side.
        if (layoutMode == 2)
            this.layoutMode = 1;
        else
            this.layoutMode = 2;
    }

    @Override
    public void onClick(View v) {
        // Clicks from views with any other ID are ignored.
        switch (v.getId()) {
            case R.id.edit_widget_bigger_button:
                listener.enlargeWidget();
                break;
            case R.id.edit_widget_smaller_button:
                listener.shrinkWidget();
                break;
            case R.id.edit_widget_delete_button:
                listener.deleteWidget();
                break;
            case R.id.edit_add_widget_button:
                listener.addWidget();
                break;
            case R.id.edit_add_layout_button:
                listener.addLayout();
                break;
        }
    }

    /**
     * Animator listener that hides the controls' panel when the animation ends. Its other
     * callbacks do nothing.
     */
    final class HideWidgetOnEnd implements Animator.AnimatorListener {
        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // onAnimationEnd also fires after a cancel, because Animator calls onAnimationEnd after
            // onAnimationCancel, so a cancelled animation hides the panel as well.
            panel.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }
    }

    public interface EditActions {
        void enlargeWidget();

        void shrinkWidget();

        void deleteWidget();

        void addWidget();

        void addLayout();
    }
}
