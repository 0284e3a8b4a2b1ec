package de.alnenor.hud_dash.ui.threshold;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import de.alnenor.common.res.Colors;
import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.app.AppGlobals;
import de.alnenor.hud_dash.resources.text.StringTable;
import de.alnenor.units.UnitConverter;

/**
 * Maps a SeekBar, whose range always starts at zero, onto min..max. progress holds the absolute
 * value, not the bar position.
 */
public class ThresholdItem implements SeekBar.OnSeekBarChangeListener {

    /**
     * Title of this item which is shown as a main text on the screen.
     */
    protected final String title;

    /**
     * Minimum value this seeker can start.
     */
    protected final int min;

    /**
     * Maximum value this seeker can reach.
     */
    protected final int max;

    /**
     * Used unit to adjust the displayed value of this {@link ThresholdItem}.
     * 17 is shown as speed, 18 as temperature and 19 as pressure; any other value is shown unconverted.
     */
    protected int unit;

    /**
     * The views root to access our views.
     */
    protected View view;

    /**
     * The actual text of this item.
     */
    protected TextView text;

    /**
     * A displayed value.
     * This is formatted for example adjusted to a unit.
     */
    protected TextView valueText;

    /**
     * Seeker for adjusting the value of this item.
     */
    protected SeekBar seekBar;

    /**
     * Formatter to adjust the units.
     */
    protected UnitConverter formatter;

    /**
     * Here, the current value of this item is store.
     */
    protected int progress;

    /**
     * Creates a new {@link ThresholdItem}.
     *
     * @param title     a title to be shown
     * @param min       the minimum value that can be reached by the seeker
     * @param max       the maximum value that can be reached by the seeker
     * @param unit      the unit used to display the value
     * @param formatter the converter used to display the value in its unit
     */
    public ThresholdItem(String title, int min, int max, int unit, UnitConverter formatter) {
        this.title = title;
        this.min = min;
        this.max = max;
        this.unit = unit;
        this.formatter = formatter;
    }

    /**
     * Sets up the {@link View} so the {@link SeekBar} can be used.
     */
    protected void setupView() {
        text.setText(title);
        // Reads valueText, so this method is only valid after bindViews has looked up the views.
        updateValueText();

        // The bar runs from 0 to max - min. For example, min 40 and max 120 give a bar maximum of
        // 80.
        seekBar.setMax(max - min);
        seekBar.setOnSeekBarChangeListener(this);

        // Must follow setMax, because SeekBar.setProgress clamps against the maximum that is
        // current at the time of the call.
        syncSeekBar();
    }

    /**
     * Applies a colored filter to certain parts of this item, only on API levels 16 to 20.
     *
     * @param context the context is used to retrieve the resources and get the color
     */
    protected void applyTint(Context context) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            seekBar.getProgressDrawable().setColorFilter(context.getResources().getColor(Colors.primary), PorterDuff.Mode.SRC_IN);
            seekBar.getThumb().setColorFilter(context.getResources().getColor(Colors.primary), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Disables this {@link ThresholdItem} so the value can't be changed anymore.
     */
    public void disable() {
        seekBar.setEnabled(false);
    }

    /**
     * Sets the current value of this {@link ThresholdItem}
     *
     * @param progress the value to be displayed
     */
    public final void setProgressValue(int progress) {
        // The field is set first because both following calls read it. syncSeekBar may call back
        // onProgressChanged, which recomputes progress from the bar position.
        this.progress = progress;
        updateValueText();
        syncSeekBar();
    }

    /**
     * Tries to bind the views needed for this "Item".
     * This method must always be called after {@link ThresholdItem#ThresholdItem(String, int, int, int, UnitConverter)}
     * is called and the {@link View} with our views is available.
     *
     * @param view the {@link View} where our Views are located
     */
    public final void bindViews(View view) {
        // Every other method dereferences these views, so nothing works until bindViews has run.
        this.view = view;
        text = (TextView) this.view.findViewById(R.id.threshold_item_text);
        valueText = (TextView) this.view.findViewById(R.id.threshold_item_value);
        seekBar = (SeekBar) this.view.findViewById(R.id.threshold_item_value_seeker);

        setupView();
        // Runs after setupView, so the tint is applied to the bar once its range and listener are
        // set.
        applyTint(view.getContext());
    }

    /**
     * Enables this {@link ThresholdItem} so the value can be changed again.
     */
    public void enable() {
        seekBar.setEnabled(true);
    }

    /**
     * Gets the {@link View} which was previously assigned by {@link #bindViews(View)}.
     *
     * @return the relative root view of this {@link ThresholdItem}
     */
    public final View getView() {
        return view;
    }

    /**
     * @return the progress value of this item
     */
    public final int getProgress() {
        return progress;
    }

    /**
     * Internal method to sync the seekbar with the current value
     */
    protected final void syncSeekBar() {
        // Converts the absolute value to a bar position. For example, progress 90 with min 40 puts
        // the bar at 50.
        seekBar.setProgress(progress - min);
    }

    /**
     * Updates the labeled value field to display the values <i>current</i> field
     */
    public final void updateValueText() {
        StringTable stringTable = AppGlobals.resourceManager.stringTable;
        // Converted values are cast to int before the lookup, so the fraction is dropped. For
        // example, 37.9 is looked up as 37.
        switch (unit) {
            case 17:
                valueText.setText(stringTable.getEntry((int) formatter.convertSpeed(progress, 2560))
                        + " " + formatter.getSpeedUnitLabel());
                break;
            case 18:
                valueText.setText(stringTable.getEntry((int) formatter.convertTemperature(progress))
                        + " " + formatter.getTemperatureUnitLabel());

                break;
            case 19:
                valueText.setText(stringTable.getEntry((int) formatter.convertPressure(progress))
                        + " " + formatter.getPressureUnitLabel());
                break;
            default:
                // Any other unit shows the raw stored value, with no conversion and no unit label.
                valueText.setText(stringTable.getEntry(progress));
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
        // Converts the bar position back to an absolute value: position 50 with min 40 gives 90.
        // Programmatic changes also arrive here, because the fromUser flag is not checked.
        progress = min + position;
        updateValueText();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


}
