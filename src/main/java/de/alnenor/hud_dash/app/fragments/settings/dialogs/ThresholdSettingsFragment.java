/*
 * Edits the warning thresholds held in a Stats object, covering upshift, oil, water, fuel, tire
 * and brake values, with each row inside a collapsible group. onCreate builds the group and item
 * objects once per instance from label strings and the unit converter of generalSettings.
 * onCreateView binds them to fresh views and sets each group's rows, and onStart loads values from
 * thresholds, refreshes texts and gradients, reapplies the collapsed and enabled states and
 * restores the scroll position. apply(), run on dismissal, copies the item values back into
 * thresholds, and because items, groups and scrollY live in fields, they outlast the views when
 * the dialog view is rebuilt.
 */
package de.alnenor.hud_dash.app.fragments.settings.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import de.alnenor.counters.Stats;
import de.alnenor.units.UnitConverter;
import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.app.fragments.settings.SettingsDialogFragment;
import de.alnenor.hud_dash.core.settings.general.GeneralSettings;
import de.alnenor.hud_dash.ui.threshold.ExpandableItem;
import de.alnenor.hud_dash.ui.threshold.ThresholdItem;
import de.alnenor.hud_dash.ui.threshold.ThresholdSeekerItem;

/**
 * Edits Stats thresholds in collapsible groups. generalSettings must be set before the first
 * onCreate. thresholds may be null in onStart, but apply() dereferences it.
 */
public final class ThresholdSettingsFragment extends SettingsDialogFragment {

    /**
     * Saved in onPause and restored in onStart. It is held only in this field, so a new instance
     * opens at the top.
     */
    private int scrollY = 0;

    private View rootView;

    /**
     * Looked up in onCreateView and passed to the matching group's bind().
     */
    private View transmissionTitle;
    private View oilTitle;
    private View waterTitle;
    private View fuelTitle;
    private View tireTitle;
    private View brakesTitle;

    /**
     * Most rows are ThresholdItem with one progress value. Tire and brake temperature use
     * ThresholdSeekerItem, which carries a progress and a separate value that apply() maps to the
     * low and high limits.
     */
    private ThresholdItem upshiftThreshold;

    private ThresholdItem oilHighTempThreshold;
    private ThresholdItem oilCriticalTempThreshold;
    private ThresholdItem oilCriticalPressureThreshold;

    private ThresholdItem waterHighTempThreshold;
    private ThresholdItem waterCriticalTempThreshold;
    private ThresholdItem waterCriticalPressureThreshold;

    private ThresholdItem fuelCriticalLevelThreshold;
    private ThresholdItem fuelCriticalPercentThreshold;
    private ThresholdItem fuelCriticalLapsThreshold;

    private ThresholdSeekerItem tireTemperatureThreshold;
    private ThresholdItem tireConditionThreshold;

    private ThresholdSeekerItem brakeTemperatureThreshold;

    /**
     * Each group keeps its own collapsed flag, so a group stays collapsed or expanded when the
     * view is rebuilt.
     */
    private ExpandableItem transmissionGroup;
    private ExpandableItem oilGroup;
    private ExpandableItem waterGroup;
    private ExpandableItem fuelGroup;
    private ExpandableItem tireGroup;
    private ExpandableItem brakeGroup;

    /**
     * apply() writes into this object in place, so the caller sees the new thresholds in the same
     * object it passed in.
     */
    public Stats thresholds;
    public GeneralSettings generalSettings;

    /**
     * False by default, so onStart disables every item unless the caller sets this first.
     */
    public boolean itemsEnabled = false;

    public ThresholdSettingsFragment() {
    }

    /**
     * Re-applies the item's own collapsed flag to the title and rows bound most recently.
     */
    private static void updateGroup(ExpandableItem group) {
        // Expanding or collapsing again after onCreateView makes the new title and rows match the
        // flag kept from before.
        if (!group.collapsed) {
            group.expand();
        } else {
            group.collapse();
        }
    }

    /**
     * Reads every item, so the items must already be bound by onCreateView when the dialog is
     * dismissed.
     */
    @Override
    protected final void apply() {
        // Only copies values into thresholds; nothing here saves them.
        this.thresholds.shift.maximum = this.upshiftThreshold.getProgress();

        this.thresholds.oil.tempHigh = this.oilHighTempThreshold.getProgress();
        this.thresholds.oil.tempCrit = this.oilCriticalTempThreshold.getProgress();
        this.thresholds.oil.pressureHigh = this.oilCriticalPressureThreshold.getProgress();

        this.thresholds.water.tempHigh = this.waterHighTempThreshold.getProgress();
        this.thresholds.water.tempCrit = this.waterCriticalTempThreshold.getProgress();
        this.thresholds.water.pressureHigh = this.waterCriticalPressureThreshold.getProgress();

        this.thresholds.fuel.levelCrit = this.fuelCriticalLevelThreshold.getProgress();
        this.thresholds.fuel.percentCrit = this.fuelCriticalPercentThreshold.getProgress();
        this.thresholds.fuel.lapsCrit = this.fuelCriticalLapsThreshold.getProgress();

        // The tire minimum and critical temperatures are fixed and equal the 50 and 150 bounds
        // given to the seeker in onCreate. Only the low and high limits come from the widget. For
        // example, a progress of 80 with a value of 110 stores 50, 80, 110 and 150.
        this.thresholds.tires.tempMin = 50;
        this.thresholds.tires.tempLow = this.tireTemperatureThreshold.getProgress();
        this.thresholds.tires.tempHigh = this.tireTemperatureThreshold.value;
        this.thresholds.tires.tempCrit = 150;

        this.thresholds.tires.condition.crit = this.tireConditionThreshold.getProgress();

        // Brakes follow the same scheme with the fixed bounds 200 and 800.
        this.thresholds.brakes.tempMin = 200;
        this.thresholds.brakes.tempLow = this.brakeTemperatureThreshold.getProgress();
        this.thresholds.brakes.tempHigh = this.brakeTemperatureThreshold.value;
        this.thresholds.brakes.tempCrit = 800;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The null guards build the items once per instance, so their values and collapsed flags
        // survive if onCreate runs again on the same fragment.
        if(this.transmissionGroup == null) {
            // Each group gets a label string and a drawable for its title row.
            this.transmissionGroup = new ExpandableItem(
                    getString(R.string.transmission),
                    R.drawable.ic_category_transmission
            );

            this.oilGroup = new ExpandableItem(
                    getString(R.string.oil),
                    R.drawable.ic_oil_warning
            );

            this.waterGroup = new ExpandableItem(
                    getString(R.string.water),
                    R.drawable.ic_water_warning
            );

            this.fuelGroup = new ExpandableItem(
                    getString(R.string.fuel),
                    R.drawable.ic_fuel_warning
            );

            this.tireGroup = new ExpandableItem(
                    getString(R.string.tires),
                    R.drawable.ic_wheel_warning
            );

            this.brakeGroup = new ExpandableItem(
                    getString(R.string.brakes),
                    R.drawable.ic_brake_warning
            );
        }

        // Checked separately from the groups, though both blocks run together on the first call.
        if(this.upshiftThreshold == null) {
            // One converter is shared by every item. generalSettings must be non-null here.
            UnitConverter unitConverter = this.generalSettings.unitConverter;

            // Rows of one kind pass the same numbers. The two pressure rows use 200, 600 and 19,
            // the temperature rows end in 18, and the upshift, fuel and condition rows end in 0.
            this.upshiftThreshold = new ThresholdItem(
                    getString(R.string.upshift),
                    70,
                    100,
                    0,
                    unitConverter
            );

            this.oilHighTempThreshold = new ThresholdItem(
                    getString(R.string.high_temperature),
                    80,
                    200,
                    18,
                    unitConverter
            );

            this.oilCriticalTempThreshold = new ThresholdItem(
                    getString(R.string.critical_temperature),
                    80,
                    200,
                    18,
                    unitConverter
            );

            this.oilCriticalPressureThreshold = new ThresholdItem(
                    getString(R.string.critical_pressure),
                    200,
                    600,
                    19,
                    unitConverter
            );

            this.waterHighTempThreshold = new ThresholdItem(
                    getString(R.string.high_temperature),
                    70,
                    200,
                    18,
                    unitConverter
            );

            this.waterCriticalTempThreshold = new ThresholdItem(
                    getString(R.string.critical_temperature),
                    70,
                    200,
                    18,
                    unitConverter
            );

            this.waterCriticalPressureThreshold = new ThresholdItem(
                    getString(R.string.critical_pressure),
                    200,
                    600,
                    19,
                    unitConverter
            );

            this.fuelCriticalLevelThreshold = new ThresholdItem(
                    getString(R.string.critical_level),
                    0,
                    42,
                    0,
                    unitConverter
            );

            this.fuelCriticalPercentThreshold = new ThresholdItem(
                    getString(R.string.critical_percentage),
                    0,
                    20,
                    0,
                    unitConverter
            );

            this.fuelCriticalLapsThreshold = new ThresholdItem(
                    getString(R.string.critical_est_laps),
                    0,
                    42,
                    0,
                    unitConverter
            );

            // Seekers take only two bounds, which apply() reuses as the fixed minimum and critical
            // temperatures.
            this.tireTemperatureThreshold = new ThresholdSeekerItem(
                    getString(R.string.temperature),
                    50,
                    150,
                    unitConverter
            );

            this.tireConditionThreshold = new ThresholdItem(
                    getString(R.string.critical_condition),
                    0,
                    100,
                    0,
                    unitConverter
            );

            this.brakeTemperatureThreshold = new ThresholdSeekerItem(
                    getString(R.string.temperature),
                    200,
                    800,
                    unitConverter
            );
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        // A new root view is inflated on each call, so every item and group is rebound below to
        // views of this inflation.
        this.rootView = inflater.inflate(
                R.layout.threshold_settings_dialog_layout,
                container,
                false
        );

        /* category titles */
        this.transmissionTitle = this.rootView
                .findViewById(R.id.threshold_settings_dialog_transmission_title);

        this.oilTitle = this.rootView
                .findViewById(R.id.threshold_settings_dialog_oil_title);

        this.waterTitle = this.rootView
                .findViewById(R.id.threshold_settings_dialog_water_title);

        this.fuelTitle = this.rootView
                .findViewById(R.id.threshold_settings_dialog_fuel_title);

        this.tireTitle = this.rootView
                .findViewById(R.id.threshold_settings_dialog_wheel_title);

        this.brakesTitle = this.rootView
                .findViewById(R.id.threshold_settings_dialog_brakes_title);

        /* Upshift suggestion */
        this.upshiftThreshold.bindViews(
                this.rootView.findViewById(R.id.threshold_settings_dialog_upshift)
        );

        /* Oil temperature */
        this.oilHighTempThreshold.bindViews(
                this.rootView.findViewById(R.id.thresholds_settings_oil_temp_high)
        );

        this.oilCriticalTempThreshold.bindViews(
                this.rootView.findViewById(R.id.thresholds_settings_oil_temp_critical)
        );

        this.oilCriticalPressureThreshold.bindViews(
                this.rootView.findViewById(R.id.thresholds_settings_oil_pressure_critical)
        );

        /* Water temperature */
        this.waterHighTempThreshold.bindViews(
                this.rootView.findViewById(R.id.thresholds_settings_water_temp_high)
        );

        this.waterCriticalTempThreshold.bindViews(
                this.rootView.findViewById(R.id.thresholds_settings_water_temp_critical)
        );

        this.waterCriticalPressureThreshold.bindViews(
                this.rootView.findViewById(R.id.thresholds_settings_water_pressure_critical)
        );

        /* Fuel consumption */
        this.fuelCriticalLevelThreshold.bindViews(
                this.rootView.findViewById(R.id.thresholds_settings_fuel_level_critical)
        );

        this.fuelCriticalPercentThreshold.bindViews(
                this.rootView.findViewById(R.id.thresholds_settings_fuel_percent_critical)
        );

        this.fuelCriticalLapsThreshold.bindViews(
                this.rootView.findViewById(R.id.thresholds_settings_fuel_est_laps_critical)
        );

        /* Tire temperatures */
        this.tireTemperatureThreshold.bindSeekerViews(
                this.rootView.findViewById(R.id.threshold_settings_dialog_wheel_tire_temperature)
        );

        this.tireConditionThreshold.bindViews(
                this.rootView.findViewById(R.id.thresholds_settings_wheel_tire_condition_critical)
        );

        /* Brake temperatures */
        this.brakeTemperatureThreshold.bindSeekerViews(
                this.rootView.findViewById(R.id.threshold_settings_dialog_brakes_temperature)
        );

        // bind() attaches the group to this inflation's title view. rows is then replaced with the
        // row views of the items just bound, so the array holds this layout's views and not those
        // of an earlier one.
        this.transmissionGroup.bind(this.transmissionTitle);
        this.transmissionGroup.rows = new View[]{
                this.upshiftThreshold.getView()
        };

        this.oilGroup.bind(this.oilTitle);
        this.oilGroup.rows = new View[]{
                this.oilHighTempThreshold.getView(),
                this.oilCriticalTempThreshold.getView(),
                this.oilCriticalPressureThreshold.getView()
        };

        this.waterGroup.bind(this.waterTitle);
        this.waterGroup.rows = new View[]{
                this.waterHighTempThreshold.getView(),
                this.waterCriticalTempThreshold.getView(),
                this.waterCriticalPressureThreshold.getView()
        };

        this.fuelGroup.bind(this.fuelTitle);
        this.fuelGroup.rows = new View[]{
                this.fuelCriticalLevelThreshold.getView(),
                this.fuelCriticalPercentThreshold.getView(),
                this.fuelCriticalLapsThreshold.getView()
        };

        this.tireGroup.bind(this.tireTitle);
        this.tireGroup.rows = new View[]{
                this.tireTemperatureThreshold.getView(),
                this.tireConditionThreshold.getView()
        };

        this.brakeGroup.bind(this.brakesTitle);
        this.brakeGroup.rows = new View[]{
                this.brakeTemperatureThreshold.getView()
        };

        View closeDialogButton = this.rootView.findViewById(
                R.id.threshold_settings_dialog_close_button
        );
        closeDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing runs apply() through the base onDismiss, which writes the item values
                // into thresholds.
                ThresholdSettingsFragment.this.dismiss();
            }
        });

        return this.rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();

        View mainScrollView = this.rootView.findViewById(
                R.id.threshold_settings_dialog_main_scroll_view
        );

        // Captured on each pause so that the next onStart can scroll back to it.
        this.scrollY = mainScrollView.getScrollY();
    }

    /**
     * Runs on every start, so when thresholds is set, the values are reloaded from it and widget
     * edits not yet applied are replaced.
     */
    @Override
    public final void onStart() {
        super.onStart();

        // With no thresholds the items keep their current progress, and the rest of onStart still
        // runs.
        if (this.thresholds != null) {
            // Each setProgressValue call mirrors one assignment in apply(), so loading and saving
            // address the same Stats fields.
            this.upshiftThreshold.setProgressValue(thresholds.shift.maximum);

            this.oilHighTempThreshold.setProgressValue(this.thresholds.oil.tempHigh);
            this.oilCriticalTempThreshold.setProgressValue(this.thresholds.oil.tempCrit);
            this.oilCriticalPressureThreshold.setProgressValue(this.thresholds.oil.pressureHigh);

            this.waterHighTempThreshold.setProgressValue(this.thresholds.water.tempHigh);
            this.waterCriticalTempThreshold.setProgressValue(this.thresholds.water.tempCrit);
            this.waterCriticalPressureThreshold.setProgressValue(this.thresholds.water.pressureHigh);

            this.fuelCriticalLevelThreshold.setProgressValue(this.thresholds.fuel.levelCrit);
            this.fuelCriticalPercentThreshold.setProgressValue(this.thresholds.fuel.percentCrit);
            this.fuelCriticalLapsThreshold.setProgressValue(this.thresholds.fuel.lapsCrit);

            this.tireTemperatureThreshold.setProgressValue(this.thresholds.tires.tempLow);
            // setValue carries the high limit and setProgressValue the low one, matching apply().
            this.tireTemperatureThreshold.setValue(this.thresholds.tires.tempHigh);
            this.tireConditionThreshold.setProgressValue(this.thresholds.tires.condition.crit);

            this.brakeTemperatureThreshold.setProgressValue(this.thresholds.brakes.tempLow);
            this.brakeTemperatureThreshold.setValue(this.thresholds.brakes.tempHigh);
        }

        // Only the oil and water rows get a text refresh here, and only the two seekers get a
        // gradient refresh. The upshift, fuel and tire-condition rows get neither.
        this.oilHighTempThreshold.updateValueText();
        this.oilCriticalTempThreshold.updateValueText();
        this.oilCriticalPressureThreshold.updateValueText();

        this.waterHighTempThreshold.updateValueText();
        this.waterCriticalTempThreshold.updateValueText();
        this.waterCriticalPressureThreshold.updateValueText();

        this.tireTemperatureThreshold.updateGradient();
        this.brakeTemperatureThreshold.updateGradient();

        // Runs after onCreateView has bound fresh titles and rows, so each group's stored flag is
        // shown again on the new views.
        updateGroup(this.transmissionGroup);
        updateGroup(this.oilGroup);
        updateGroup(this.waterGroup);
        updateGroup(this.fuelGroup);
        updateGroup(this.tireGroup);
        updateGroup(this.brakeGroup);

        // One flag switches all thirteen items together; there is no per-item choice.
        if (this.itemsEnabled) {
            this.upshiftThreshold.enable();

            this.oilHighTempThreshold.enable();
            this.oilCriticalTempThreshold.enable();
            this.oilCriticalPressureThreshold.enable();

            this.waterHighTempThreshold.enable();
            this.waterCriticalTempThreshold.enable();
            this.waterCriticalPressureThreshold.enable();

            this.fuelCriticalLevelThreshold.enable();
            this.fuelCriticalPercentThreshold.enable();
            this.fuelCriticalLapsThreshold.enable();

            this.tireTemperatureThreshold.enable();
            this.tireConditionThreshold.enable();

            this.brakeTemperatureThreshold.enable();
        } else {
            this.upshiftThreshold.disable();

            this.oilHighTempThreshold.disable();
            this.oilCriticalTempThreshold.disable();
            this.oilCriticalPressureThreshold.disable();

            this.waterHighTempThreshold.disable();
            this.waterCriticalTempThreshold.disable();
            this.waterCriticalPressureThreshold.disable();

            this.fuelCriticalLevelThreshold.disable();
            this.fuelCriticalPercentThreshold.disable();
            this.fuelCriticalLapsThreshold.disable();

            this.tireTemperatureThreshold.disable();
            this.tireConditionThreshold.disable();

            this.brakeTemperatureThreshold.disable();
        }

        // Restore the scroll position saved in onPause once the layout is done
        this.rootView.post(new Runnable() {
            @Override
            public void run() {
                View mainScrollView =
                        ThresholdSettingsFragment.this.rootView.findViewById(
                        R.id.threshold_settings_dialog_main_scroll_view
                );

                // scrollY is read when the runnable runs, which is after this onStart has
                // returned.
                mainScrollView.scrollTo(0, scrollY);
            }
        });

        // The scroll view belongs to the current inflation, so it is handed to every group on each
        // start.
        final ScrollView mainScroll = (ScrollView)
                this.rootView.findViewById(R.id.threshold_settings_dialog_main_scroll_view);

        this.transmissionGroup.scrollView = mainScroll;
        this.oilGroup.scrollView = mainScroll;
        this.waterGroup.scrollView = mainScroll;
        this.fuelGroup.scrollView = mainScroll;
        this.tireGroup.scrollView = mainScroll;
        this.brakeGroup.scrollView = mainScroll;
    }
}
