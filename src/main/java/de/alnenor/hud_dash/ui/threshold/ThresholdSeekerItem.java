package de.alnenor.hud_dash.ui.threshold;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.View;
import android.widget.SeekBar;

import de.alnenor.common.res.Colors;
import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.ui.views.TemperatureGradientView;
import de.alnenor.units.UnitConverter;

/**
 * Two bars share one range. The first holds progress as the lower bound, and upperSeekBar holds
 * value as the upper bound. onProgressChanged keeps progress at or below value.
 */
public final class ThresholdSeekerItem extends ThresholdItem {

    /**
     * An extra upper SeekBar for the UI.
     */
    private SeekBar upperSeekBar;

    /**
     * Here, the {@link TemperatureGradientView} is stored which shows the thresholds as a gradient.
     */
    private TemperatureGradientView gradientView;

    /**
     * Here, the value of {@link ThresholdSeekerItem#upperSeekBar} is stored.
     */
    public int value;

    /**
     * Instantiates a new Threshold item seeker.
     *
     * @param title     the title
     * @param min       the min
     * @param max       the max
     * @param formatter the unit converter
     * @see ThresholdItem#ThresholdItem(String, int, int, int, UnitConverter)
     */
    public ThresholdSeekerItem(String title, int min, int max, UnitConverter formatter) {
        // Unit 18 always displays the value as a temperature, which matches updateGradient
        // converting every bound as a temperature.
        super(title, min, max, 18, formatter);
    }

    private void syncUpperSeekBar() {
        upperSeekBar.setProgress(value - min);
    }

    @Override
    protected final void setupView() {
        super.setupView();

        // Uses the same 0..max - min range as the first bar, so both bar positions map back
        // through min identically.
        upperSeekBar.setMax(max - min);
        upperSeekBar.setOnSeekBarChangeListener(this);
        syncUpperSeekBar();
    }

    public final void setValue(int value) {
        this.value = value;
        syncUpperSeekBar();
        updateGradient();
    }

    @Override
    public final void applyTint(Context context) {
        super.applyTint(context);

        //apply colors
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            upperSeekBar.getProgressDrawable().setColorFilter(context.getResources().getColor(Colors.primary), PorterDuff.Mode.SRC_IN);
            upperSeekBar.getThumb().setColorFilter(context.getResources().getColor(Colors.primary), PorterDuff.Mode.SRC_IN);

        }
    }

    /**
     * Binds the extra views of this {@link ThresholdSeekerItem} and then calls {@link #bindViews(View)}.
     *
     * @param view same as {@link #bindViews(View)}
     */
    public final void bindSeekerViews(View view) {
        // These lookups must come before super.bindViews. That call runs the overridden setupView
        // and applyTint, and both use upperSeekBar.
        upperSeekBar = (SeekBar) view.findViewById(R.id.threshold_item_value_seeker_two);
        gradientView = (TemperatureGradientView) view.findViewById(R.id.threshold_item_temperature_gradient_view);
        super.bindViews(view);
    }

    @Override
    public final void disable() {
        super.disable();
        upperSeekBar.setEnabled(false);
    }

    @Override
    public final void enable() {
        super.enable();
        upperSeekBar.setEnabled(true);
    }

    /**
     * Updates the {@link TemperatureGradientView} with the converted min, progress, value and max.
     */
    public final void updateGradient() {
        // All four bounds go through the same temperature conversion and are cast to int before
        // they reach the view.
        gradientView.setThresholds((int) formatter.convertTemperature(min),
                (int) formatter.convertTemperature(progress),
                (int) formatter.convertTemperature(value),
                (int) formatter.convertTemperature(max));
        gradientView.invalidate();
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
        // Both bars report to this listener, so the view id decides which bound moved.
        if (seekBar.getId() == this.seekBar.getId()) {
            super.onProgressChanged(seekBar, position, fromUser);
            // Pushing the lower bound past value drags value along with it. For example, with
            // value 80, moving progress to 85 sets value to 85.
            if (progress < value) {
                if (progress < min) {
                    progress = min;
                }
            } else {
                value = progress;
            }
            updateGradient();
            // Moving upperSeekBar re-enters the second branch. That branch reads back the same
            // value, so nothing changes further.
            syncUpperSeekBar();
        } else {
            // Pulling the upper bound below progress drags progress down too. For example, with
            // progress 60, setting value to 50 sets progress to 50.
            value = min + position;
            if (value <= progress) {
                progress = value;
            }
            syncSeekBar();
            updateGradient();
        }
    }
}
