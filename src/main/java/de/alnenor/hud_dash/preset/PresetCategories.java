package de.alnenor.hud_dash.preset;

import android.content.Context;

import de.alnenor.common.R;
import de.alnenor.hud_dash.app.AppGlobals;
import de.alnenor.hud_dash.categories.builders.GameAdapterBase;
import de.alnenor.hud_dash.layout.placed.PlacedWidget;
import de.alnenor.hud_dash.ui.selection.category.SelectionCategory;

import java.util.ArrayList;

/**
 * Builds the preset menus. Unlocked and locked sets are kept apart.
 */
public final class PresetCategories {

    /**
     * Both lists stay null until buildPresets runs, and each call replaces them with new lists.
     * Code holding an earlier list keeps the old categories.
     */
    public static ArrayList<SelectionCategory> categories;
    public static ArrayList<SelectionCategory> lockedCategories;

    private static SelectionCategory analogCategory;
    private static SelectionCategory lcdCategory;
    private static SelectionCategory trainingCategory;
    private static SelectionCategory qualifyingCategory;
    private static SelectionCategory raceCategory;
    private static SelectionCategory lockedAnalogCategory;

    public static void buildPresets(Context context) {
        // The adapter is read once, so its widget fields must be set before this call. The presets
        // hold whatever those fields refer to at build time. A later adapter change needs another
        // call to this method.
        GameAdapterBase adapter = AppGlobals.settings.gameAdapter;

        analogCategory = new SelectionCategory(context.getString(R.string.analog),
                R.drawable.ic_category_physics);

        lcdCategory = new SelectionCategory(context.getString(R.string.lcd), R.drawable.ic_category_lcd);
        trainingCategory = new SelectionCategory(context.getString(R.string.training), R.drawable.ic_category_training);
        qualifyingCategory = new SelectionCategory(context.getString(R.string.qualifying), R.drawable.ic_category_timing);
        raceCategory = new SelectionCategory(context.getString(R.string.race), R.drawable.ic_category_session);

        // Uses the same title and icon as the unlocked analog category. Only the list it is placed
        // in tells them apart.
        lockedAnalogCategory = new SelectionCategory(context.getString(R.string.analog),
                R.drawable.ic_category_physics);
        lockedLcdCategory = new SelectionCategory(context.getString(R.string.lcd), R.drawable.ic_category_lcd);


        // Every LCD-style preset lists its background widget first, with 0, 0, 0f. The other three
        // arguments are passed to PlacedWidget as written.
        lcdCategory.addPreset(new Preset("LCD 1", R.drawable.ic_preset_lcd_1,
                new PlacedWidget(adapter.lcdBackground1, 0, 0, 0f),
                new PlacedWidget(adapter.centerDisplay, .5f, .6f, 1.3f),
                new PlacedWidget(adapter.topBar, .5f, .075f, 1.9f),

                new PlacedWidget(adapter.lcdBottomInfo, .75f, .85f, 1f),
                new PlacedWidget(adapter.fuelGauge, .225f, .8f, 1f),
                new PlacedWidget(adapter.lcdSideInfo, .225f, .55f, 1.1f),
                new PlacedWidget(adapter.engineGauge, .225f, .3f, 1f),
                new PlacedWidget(adapter.timingFirst, .775f, .3f, .7f),
                new PlacedWidget(adapter.timingSecond, .775f, .5f, .7f),
                new PlacedWidget(adapter.timingThird, .775f, .7f, .7f)
        ));

        lcdCategory.addPreset(new Preset("LCD 2", R.drawable.ic_preset_lcd_2,
                new PlacedWidget(adapter.lcdBackground2, 0, 0, 0f),
                new PlacedWidget(adapter.centerDisplay, .5f, .475f, 1.3f),
                new PlacedWidget(adapter.topBarAlternate, .5f, .05f, 1.8f),

                new PlacedWidget(adapter.lcdBottomInfo, .5f, .9f, 1.5f),
                new PlacedWidget(adapter.fuelGauge, .15f, .8f, 1),
                new PlacedWidget(adapter.lcdSideInfo, .175f, .55f, 1.1f),
                new PlacedWidget(adapter.engineGauge, .2f, .35f, 1f),
                new PlacedWidget(adapter.timingFirst, .8f, .35f, .7f),
                new PlacedWidget(adapter.timingSecond, .825f, .55f, .7f),
                new PlacedWidget(adapter.timingThird, .85f, .8f, .7f)
        ));

        // Analog 2 is added before Analog 1 here and in the locked category. Keep both in the same
        // order.
        analogCategory.addPreset(new Preset("Analog 2", R.drawable.ic_preset_analog_2,
                new PlacedWidget(adapter.centerDisplay, .5f, .3f, .8f),

                new PlacedWidget(adapter.analogLeftGauge2, .225f, .65f, 1.2f),
                new PlacedWidget(adapter.analogRightGauge2, .775f, .65f, 1.2f),

                new PlacedWidget(adapter.analogBottomGauge, .5f, .875f, .5f),
                new PlacedWidget(adapter.topBar, .5f, .05f, 1.7f)

        ));

        analogCategory.addPreset(new Preset("Analog 1", R.drawable.ic_preset_analog_1,
                new PlacedWidget(adapter.centerDisplay, .5f, .3f, .8f),

                new PlacedWidget(adapter.analogLeftGauge1, .225f, .65f, 1.4f),
                new PlacedWidget(adapter.analogRightGauge1, .775f, .65f, 1.4f),

                new PlacedWidget(adapter.topBar, .5f, .05f, 1.7f)
        ));


         // From here on, preset names come from string resources. The LCD and analog presets above
         // use fixed names.
         trainingCategory.addPreset(new Preset(context.getString(R.string.fuel_calculation_lcd_1), R.drawable.ic_preset_fuel_lcd_1,
                 new PlacedWidget(adapter.lcdBackground1, 0, 0, 0f),
                 new PlacedWidget(adapter.fuelGauge, .35f, .35f, 1.7f),

                 new PlacedWidget(adapter.fuelInfoLeft, .225f, .75f, 1.4f),
                 new PlacedWidget(adapter.fuelInfoRight, .475f, .75f, 1.4f),
                 new PlacedWidget(adapter.centerDisplay, .725f, .55f, 1.3f),
                 new PlacedWidget(adapter.topBar, .5f, .075f, 1.9f)
        ));

        trainingCategory.addPreset(new Preset(context.getString(R.string.fuel_calculation_lcd_2), R.drawable.ic_preset_fuel_lcd_2,
                new PlacedWidget(adapter.lcdBackground2, 0, 0, 0f),
                new PlacedWidget(adapter.fuelGauge, .35f, .35f, 1.7f),

                new PlacedWidget(adapter.fuelInfoLeft, .225f, .75f, 1.4f),
                new PlacedWidget(adapter.fuelInfoRight, .475f, .75f, 1.4f),
                new PlacedWidget(adapter.centerDisplay, .725f, .55f, 1.3f),
                new PlacedWidget(adapter.topBar, .5f, .05f, 1.7f)
        ));

        trainingCategory.addPreset(new Preset(context.getString(R.string.engine_lcd_2), R.drawable.ic_preset_engine_lcd_2,
                new PlacedWidget(adapter.lcdBackground2, 0, 0, 0f),
                new PlacedWidget(adapter.engineGauge, .35f, .35f, 1.7f),

                new PlacedWidget(adapter.engineInfoLeft, .225f, .75f, 1.4f),
                new PlacedWidget(adapter.engineInfoRight, .475f, .75f, 1.4f),
                new PlacedWidget(adapter.centerDisplay, .725f, .55f, 1.3f),
                new PlacedWidget(adapter.topBar, .5f, .05f, 1.7f)
        ));

        qualifyingCategory.addPreset(new Preset(context.getString(R.string.timing_lcd_1), R.drawable.ic_preset_timing_lcd_1,
                new PlacedWidget(adapter.lcdBackground1, 0, 0, 0f),
                new PlacedWidget(adapter.centerDisplay, .25f, .6f, 1.3f),
                new PlacedWidget(adapter.topBarAlternate, .5f, .075f, 1.8f),

                new PlacedWidget(adapter.engineGauge, .475f, .65f, 1.3f),
                new PlacedWidget(adapter.timingFirst, .7f, .5f, 1f),
                new PlacedWidget(adapter.timingSecond, .7f, .8f, 1f),

                new PlacedWidget(adapter.timingThird, .575f, .275f, 1f)
        ));

        qualifyingCategory.addPreset(new Preset(context.getString(R.string.timing_lcd_2), R.drawable.ic_preset_timing_lcd_2,
                new PlacedWidget(adapter.lcdBackground2, 0, 0, 0f),
                new PlacedWidget(adapter.centerDisplay, .225f, .6f, 1.3f),
                new PlacedWidget(adapter.topBarAlternate, .5f, .05f, 1.8f),

                new PlacedWidget(adapter.engineGauge, .5f, .65f, 1.5f),
                new PlacedWidget(adapter.timingFirst, .8f, .5f, 1.1f),
                new PlacedWidget(adapter.timingSecond, .8f, .8f, 1.1f),
                new PlacedWidget(adapter.timingThird, .575f, .25f, 1f)
        ));

        raceCategory.addPreset(new Preset(context.getString(R.string.race_lcd_1), R.drawable.ic_preset_race_lcd_1,
                new PlacedWidget(adapter.lcdBackground1, 0, 0, 0f),
                new PlacedWidget(adapter.centerDisplay, .5f, .5f, 1f),
                new PlacedWidget(adapter.topBar, .5f, .075f, 1.9f),


                new PlacedWidget(adapter.timingFirst, .25f, .4f, .8f),
                new PlacedWidget(adapter.timingSecond, .25f, .6f, .8f),

                new PlacedWidget(adapter.engineInfoLeft, .2f, .85f, 1.1f),
                new PlacedWidget(adapter.raceInfoInnerLeft, .4f, .85f, 1.1f),
                new PlacedWidget(adapter.raceInfoInnerRight, .6f, .85f, 1.1f),
                new PlacedWidget(adapter.engineInfoRight, .8f, .85f, 1.1f),

                new PlacedWidget(adapter.engineGauge, .75f, .5f, 1.7f)
        ));

        raceCategory.addPreset(new Preset(context.getString(R.string.race_lcd_2), R.drawable.ic_preset_race_lcd_2,
                new PlacedWidget(adapter.lcdBackground2, 0, 0, 0f),
                new PlacedWidget(adapter.centerDisplay, .5f, .4f, 1.1f),
                new PlacedWidget(adapter.topBar, .5f, .05f, 1.7f),


                new PlacedWidget(adapter.timingFirst, .2f, .4f, .8f),
                new PlacedWidget(adapter.timingSecond, .2f, .6f, .8f),

                new PlacedWidget(adapter.engineInfoLeft, .2f, .85f, 1.2f),
                new PlacedWidget(adapter.raceInfoInnerLeft, .4f, .85f, 1.2f),
                new PlacedWidget(adapter.raceInfoInnerRight, .6f, .85f, 1.2f),
                new PlacedWidget(adapter.engineInfoRight, .8f, .85f, 1.2f),

                new PlacedWidget(adapter.engineGauge, .8f, .5f, 1.7f)
        ));


        // These locked presets are shorter copies of LCD 1 and LCD 2. They show only the
        // background, centre display and top bar, with the same numbers and _locked icons. Change
        // them together with the full versions.
        lockedLcdCategory.addPreset(new Preset("LCD 1", R.drawable.ic_preset_lcd_1_locked,
                new PlacedWidget(adapter.lcdBackground1, 0, 0, 0f),
                new PlacedWidget(adapter.centerDisplay, .5f, .6f, 1.3f),
                new PlacedWidget(adapter.topBar, .5f, .075f, 1.9f)));

        lockedLcdCategory.addPreset(new Preset("LCD 2", R.drawable.ic_preset_lcd_2_locked,
                new PlacedWidget(adapter.lcdBackground2, 0, 0, 0f),
                new PlacedWidget(adapter.centerDisplay, .5f, .475f, 1.3f),
                new PlacedWidget(adapter.topBarAlternate, .5f, .05f, 1.8f)));

        // These locked analog presets leave out the top bar and bottom gauge. They pass 1.2f for
        // both gauges, unlike the 1.4f used in unlocked Analog 1.
        lockedAnalogCategory.addPreset(new Preset("Analog 2", R.drawable.ic_preset_analog_2_locked,
                new PlacedWidget(adapter.centerDisplay, .5f, .3f, .8f),

                new PlacedWidget(adapter.analogLeftGauge2, .225f, .65f, 1.2f),
                new PlacedWidget(adapter.analogRightGauge2, .775f, .65f, 1.2f)
        ));

        lockedAnalogCategory.addPreset(new Preset("Analog 1", R.drawable.ic_preset_analog_1_locked,
                new PlacedWidget(adapter.centerDisplay, .5f, .3f, .8f),

                new PlacedWidget(adapter.analogLeftGauge1, .225f, .65f, 1.2f),
                new PlacedWidget(adapter.analogRightGauge1, .775f, .65f, 1.2f)
        ));

        // Categories are added in this order: LCD, analog, training, qualifying, race.
        categories = new ArrayList<>();
        categories.add(lcdCategory);
        categories.add(analogCategory);
        categories.add(trainingCategory);
        categories.add(qualifyingCategory);
        categories.add(raceCategory);

        // Only the LCD and analog categories have locked versions.
        lockedCategories = new ArrayList<>();
        lockedCategories.add(lockedLcdCategory);
        lockedCategories.add(lockedAnalogCategory);

    }

    /**
     * Public, unlike the other category fields, and assigned only inside buildPresets. It is null
     * before that runs.
     */
    public static SelectionCategory lockedLcdCategory;
}
