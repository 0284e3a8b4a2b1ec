/*
 * Builds the preset catalogue from the widget set held in the global settings. buildPresets
 * creates one SelectionCategory per group and fills each with Preset objects whose PlacedWidget
 * entries reference widgets of that set. It then publishes two lists, categories and
 * lockedCategories. All state lives in static fields, so both lists are null until buildPresets
 * has run with a Context, and each later call replaces every category object and both lists.
 * Category names and most preset names come from string resources through the Context, while the
 * LCD and analog preset names are literals.
 */
package de.alnenor.hud_dash.preset;

import android.content.Context;

import de.alnenor.common.R;
import de.alnenor.hud_dash.app.AppGlobals;
import de.alnenor.hud_dash.categories.builders.GameAdapterBase;
import de.alnenor.hud_dash.layout.placed.PlacedWidget;
import de.alnenor.hud_dash.ui.selection.category.SelectionCategory;

import java.util.ArrayList;

public final class PresetCategories {

    /**
     * Unlocked categories in the order lcd, analog, training, qualifying, race; null until
     * buildPresets first runs.
     */
    public static ArrayList<SelectionCategory> categories;
    /**
     * Locked categories, lcd then analog; null until buildPresets first runs.
     */
    public static ArrayList<SelectionCategory> lockedCategories;

    /**
     * Only assigned inside buildPresets, where each call overwrites it with a new object before
     * presets are added.
     */
    private static SelectionCategory analogCategory;
    private static SelectionCategory lcdCategory;
    private static SelectionCategory trainingCategory;
    private static SelectionCategory qualifyingCategory;
    private static SelectionCategory raceCategory;
    private static SelectionCategory lockedAnalogCategory;

    /**
     * Reads the widget set once into adapter, so every preset built in one call points at widgets
     * of that set. Presets built by an earlier call keep the widgets of whatever set was current
     * then. Callers must run this before reading categories, lockedCategories or
     * lockedLcdCategory, which are null until then.
     */
    public static void buildPresets(Context context) {
        GameAdapterBase adapter = AppGlobals.settings.widgetSet;

        // Each category takes its display name from a string resource and its icon from a drawable
        // resource.
        analogCategory = new SelectionCategory(context.getString(R.string.analog),
                R.drawable.ic_category_physics);

        lcdCategory = new SelectionCategory(context.getString(R.string.lcd), R.drawable.ic_category_lcd);
        trainingCategory = new SelectionCategory(context.getString(R.string.training), R.drawable.ic_category_training);
        qualifyingCategory = new SelectionCategory(context.getString(R.string.qualifying), R.drawable.ic_category_timing);
        raceCategory = new SelectionCategory(context.getString(R.string.race), R.drawable.ic_category_session);

        // The locked categories reuse the analog and LCD names and icons of the unlocked ones, so
        // only their contents tell them apart.
        lockedAnalogCategory = new SelectionCategory(context.getString(R.string.analog),
                R.drawable.ic_category_physics);
        lockedLcdCategory = new SelectionCategory(context.getString(R.string.lcd), R.drawable.ic_category_lcd);


        // The background entry lcdFlat1Widget gets 0, 0, 0f, while every other entry gets nonzero
        // numbers. rectLed15RightWidget with .5f, .075f, 1.9f recurs in other presets built on
        // lcdFlat1Widget.
        lcdCategory.addPreset(new Preset("LCD 1", R.drawable.ic_preset_lcd_1,
                new PlacedWidget(adapter.lcdFlat1Widget, 0, 0, 0f),
                new PlacedWidget(adapter.gearTextWidget, .5f, .6f, 1.3f),
                new PlacedWidget(adapter.rectLed15RightWidget, .5f, .075f, 1.9f),

                new PlacedWidget(adapter.lapDeltaWidget, .75f, .85f, 1f),
                new PlacedWidget(adapter.fuelLevelTextWidget, .225f, .8f, 1f),
                new PlacedWidget(adapter.speedTextWidget, .225f, .55f, 1.1f),
                new PlacedWidget(adapter.rpmTextWidget, .225f, .3f, 1f),
                new PlacedWidget(adapter.currentLapTimeWidget, .775f, .3f, .7f),
                new PlacedWidget(adapter.lastLapTimeWidget, .775f, .5f, .7f),
                new PlacedWidget(adapter.bestLapTimeWidget, .775f, .7f, .7f)
        ));

        // Uses roundLed15RightWidget instead of the rectangular LED row, with .5f, .05f, 1.8f, and
        // moves the gear display up from .6f to .475f compared with LCD 1.
        lcdCategory.addPreset(new Preset("LCD 2", R.drawable.ic_preset_lcd_2,
                new PlacedWidget(adapter.lcdFlat2Widget, 0, 0, 0f),
                new PlacedWidget(adapter.gearTextWidget, .5f, .475f, 1.3f),
                new PlacedWidget(adapter.roundLed15RightWidget, .5f, .05f, 1.8f),

                new PlacedWidget(adapter.lapDeltaWidget, .5f, .9f, 1.5f),
                new PlacedWidget(adapter.fuelLevelTextWidget, .15f, .8f, 1),
                new PlacedWidget(adapter.speedTextWidget, .175f, .55f, 1.1f),
                new PlacedWidget(adapter.rpmTextWidget, .2f, .35f, 1f),
                new PlacedWidget(adapter.currentLapTimeWidget, .8f, .35f, .7f),
                new PlacedWidget(adapter.lastLapTimeWidget, .825f, .55f, .7f),
                new PlacedWidget(adapter.bestLapTimeWidget, .85f, .8f, .7f)
        ));

        // Analog presets have no LCD background entry. Analog 2 is added before Analog 1 in this
        // call order.
        analogCategory.addPreset(new Preset("Analog 2", R.drawable.ic_preset_analog_2,
                new PlacedWidget(adapter.gearTextWidget, .5f, .3f, .8f),

                new PlacedWidget(adapter.rpmAnalog2Widget, .225f, .65f, 1.2f),
                new PlacedWidget(adapter.speedAnalog2Widget, .775f, .65f, 1.2f),

                new PlacedWidget(adapter.fuelPercentAnalogWidget, .5f, .875f, .5f),
                new PlacedWidget(adapter.rectLed15RightWidget, .5f, .05f, 1.7f)

        ));

        // Uses the analog1 gauges at 1.4f where Analog 2 uses its gauges at 1.2f, and has no fuel
        // percentage gauge.
        analogCategory.addPreset(new Preset("Analog 1", R.drawable.ic_preset_analog_1,
                new PlacedWidget(adapter.gearTextWidget, .5f, .3f, .8f),

                new PlacedWidget(adapter.rpmAnalog1Widget, .225f, .65f, 1.4f),
                new PlacedWidget(adapter.speedAnalog1Widget, .775f, .65f, 1.4f),

                new PlacedWidget(adapter.rectLed15RightWidget, .5f, .05f, 1.7f)
        ));


         // Training, qualifying and race preset names come from string resources, unlike the
         // literal LCD and analog names above.
         trainingCategory.addPreset(new Preset(context.getString(R.string.fuel_calculation_lcd_1), R.drawable.ic_preset_fuel_lcd_1,
                 new PlacedWidget(adapter.lcdFlat1Widget, 0, 0, 0f),
                 new PlacedWidget(adapter.fuelLevelTextWidget, .35f, .35f, 1.7f),

                 new PlacedWidget(adapter.fuelLastLapWidget, .225f, .75f, 1.4f),
                 new PlacedWidget(adapter.fuelAvgLapWidget, .475f, .75f, 1.4f),
                 new PlacedWidget(adapter.gearTextWidget, .725f, .55f, 1.3f),
                 new PlacedWidget(adapter.rectLed15RightWidget, .5f, .075f, 1.9f)
        ));

        // Differs from the LCD 1 fuel preset only in the background widget and in the LED row,
        // which here gets .05f, 1.7f instead of .075f, 1.9f.
        trainingCategory.addPreset(new Preset(context.getString(R.string.fuel_calculation_lcd_2), R.drawable.ic_preset_fuel_lcd_2,
                new PlacedWidget(adapter.lcdFlat2Widget, 0, 0, 0f),
                new PlacedWidget(adapter.fuelLevelTextWidget, .35f, .35f, 1.7f),

                new PlacedWidget(adapter.fuelLastLapWidget, .225f, .75f, 1.4f),
                new PlacedWidget(adapter.fuelAvgLapWidget, .475f, .75f, 1.4f),
                new PlacedWidget(adapter.gearTextWidget, .725f, .55f, 1.3f),
                new PlacedWidget(adapter.rectLed15RightWidget, .5f, .05f, 1.7f)
        ));

        // Same positions as the LCD 2 fuel preset with the widgets swapped: rpm takes the fuel
        // level slot at .35f, .35f, 1.7f, and oil and water temperature take the last-lap and
        // average-lap fuel slots.
        trainingCategory.addPreset(new Preset(context.getString(R.string.engine_lcd_2), R.drawable.ic_preset_engine_lcd_2,
                new PlacedWidget(adapter.lcdFlat2Widget, 0, 0, 0f),
                new PlacedWidget(adapter.rpmTextWidget, .35f, .35f, 1.7f),

                new PlacedWidget(adapter.oilTempTextWidget, .225f, .75f, 1.4f),
                new PlacedWidget(adapter.waterTempTextWidget, .475f, .75f, 1.4f),
                new PlacedWidget(adapter.gearTextWidget, .725f, .55f, 1.3f),
                new PlacedWidget(adapter.rectLed15RightWidget, .5f, .05f, 1.7f)
        ));

        // Both qualifying presets use roundLed15RightWidget, unlike the training presets, which
        // use the rectangular LED row.
        qualifyingCategory.addPreset(new Preset(context.getString(R.string.timing_lcd_1), R.drawable.ic_preset_timing_lcd_1,
                new PlacedWidget(adapter.lcdFlat1Widget, 0, 0, 0f),
                new PlacedWidget(adapter.gearTextWidget, .25f, .6f, 1.3f),
                new PlacedWidget(adapter.roundLed15RightWidget, .5f, .075f, 1.8f),

                new PlacedWidget(adapter.rpmTextWidget, .475f, .65f, 1.3f),
                new PlacedWidget(adapter.currentLapTimeWidget, .7f, .5f, 1f),
                new PlacedWidget(adapter.lastLapTimeWidget, .7f, .8f, 1f),

                new PlacedWidget(adapter.bestLapTimeWidget, .575f, .275f, 1f)
        ));

        // Compared with the LCD 1 timing preset, rpm grows from 1.3f to 1.5f and the lap times
        // move from .7f to .8f and grow to 1.1f.
        qualifyingCategory.addPreset(new Preset(context.getString(R.string.timing_lcd_2), R.drawable.ic_preset_timing_lcd_2,
                new PlacedWidget(adapter.lcdFlat2Widget, 0, 0, 0f),
                new PlacedWidget(adapter.gearTextWidget, .225f, .6f, 1.3f),
                new PlacedWidget(adapter.roundLed15RightWidget, .5f, .05f, 1.8f),

                new PlacedWidget(adapter.rpmTextWidget, .5f, .65f, 1.5f),
                new PlacedWidget(adapter.currentLapTimeWidget, .8f, .5f, 1.1f),
                new PlacedWidget(adapter.lastLapTimeWidget, .8f, .8f, 1.1f),
                new PlacedWidget(adapter.bestLapTimeWidget, .575f, .25f, 1f)
        ));

        // The bottom row places oil temperature, position, lap and water temperature at the same
        // .85f with first values .2f, .4f, .6f, .8f, evenly stepped by .2f.
        raceCategory.addPreset(new Preset(context.getString(R.string.race_lcd_1), R.drawable.ic_preset_race_lcd_1,
                new PlacedWidget(adapter.lcdFlat1Widget, 0, 0, 0f),
                new PlacedWidget(adapter.gearTextWidget, .5f, .5f, 1f),
                new PlacedWidget(adapter.rectLed15RightWidget, .5f, .075f, 1.9f),


                new PlacedWidget(adapter.currentLapTimeWidget, .25f, .4f, .8f),
                new PlacedWidget(adapter.lastLapTimeWidget, .25f, .6f, .8f),

                new PlacedWidget(adapter.oilTempTextWidget, .2f, .85f, 1.1f),
                new PlacedWidget(adapter.positionInfoWidget, .4f, .85f, 1.1f),
                new PlacedWidget(adapter.lapInfoWidget, .6f, .85f, 1.1f),
                new PlacedWidget(adapter.waterTempTextWidget, .8f, .85f, 1.1f),

                new PlacedWidget(adapter.rpmTextWidget, .75f, .5f, 1.7f)
        ));

        // Same four-entry bottom row as Race LCD 1 but at 1.2f instead of 1.1f. The lap times and
        // rpm shift outward to .2f and .8f.
        raceCategory.addPreset(new Preset(context.getString(R.string.race_lcd_2), R.drawable.ic_preset_race_lcd_2,
                new PlacedWidget(adapter.lcdFlat2Widget, 0, 0, 0f),
                new PlacedWidget(adapter.gearTextWidget, .5f, .4f, 1.1f),
                new PlacedWidget(adapter.rectLed15RightWidget, .5f, .05f, 1.7f),


                new PlacedWidget(adapter.currentLapTimeWidget, .2f, .4f, .8f),
                new PlacedWidget(adapter.lastLapTimeWidget, .2f, .6f, .8f),

                new PlacedWidget(adapter.oilTempTextWidget, .2f, .85f, 1.2f),
                new PlacedWidget(adapter.positionInfoWidget, .4f, .85f, 1.2f),
                new PlacedWidget(adapter.lapInfoWidget, .6f, .85f, 1.2f),
                new PlacedWidget(adapter.waterTempTextWidget, .8f, .85f, 1.2f),

                new PlacedWidget(adapter.rpmTextWidget, .8f, .5f, 1.7f)
        ));


        // Each locked LCD preset holds only the first three entries of its unlocked counterpart,
        // with identical arguments, and takes its icon from a separate locked drawable.
        lockedLcdCategory.addPreset(new Preset("LCD 1", R.drawable.ic_preset_lcd_1_locked,
                new PlacedWidget(adapter.lcdFlat1Widget, 0, 0, 0f),
                new PlacedWidget(adapter.gearTextWidget, .5f, .6f, 1.3f),
                new PlacedWidget(adapter.rectLed15RightWidget, .5f, .075f, 1.9f)));

        lockedLcdCategory.addPreset(new Preset("LCD 2", R.drawable.ic_preset_lcd_2_locked,
                new PlacedWidget(adapter.lcdFlat2Widget, 0, 0, 0f),
                new PlacedWidget(adapter.gearTextWidget, .5f, .475f, 1.3f),
                new PlacedWidget(adapter.roundLed15RightWidget, .5f, .05f, 1.8f)));

        // The locked analog presets keep gear, rpm and speed but drop the LED row and, for Analog
        // 2, the fuel gauge.
        lockedAnalogCategory.addPreset(new Preset("Analog 2", R.drawable.ic_preset_analog_2_locked,
                new PlacedWidget(adapter.gearTextWidget, .5f, .3f, .8f),

                new PlacedWidget(adapter.rpmAnalog2Widget, .225f, .65f, 1.2f),
                new PlacedWidget(adapter.speedAnalog2Widget, .775f, .65f, 1.2f)
        ));

        // Both gauges are at 1.2f here, whereas the unlocked Analog 1 uses 1.4f.
        lockedAnalogCategory.addPreset(new Preset("Analog 1", R.drawable.ic_preset_analog_1_locked,
                new PlacedWidget(adapter.gearTextWidget, .5f, .3f, .8f),

                new PlacedWidget(adapter.rpmAnalog1Widget, .225f, .65f, 1.2f),
                new PlacedWidget(adapter.speedAnalog1Widget, .775f, .65f, 1.2f)
        ));

        // A new list is created on each call, so a reference held from an earlier call still sees
        // the earlier category objects.
        categories = new ArrayList<>();
        categories.add(lcdCategory);
        categories.add(analogCategory);
        categories.add(trainingCategory);
        categories.add(qualifyingCategory);
        categories.add(raceCategory);

        lockedCategories = new ArrayList<>();
        lockedCategories.add(lockedLcdCategory);
        lockedCategories.add(lockedAnalogCategory);

    }

    /**
     * Public, unlike the other per-category fields, so callers can read it directly. It is
     * assigned in buildPresets and is null before the first call.
     */
    public static SelectionCategory lockedLcdCategory;
}
