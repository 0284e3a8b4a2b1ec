/*
 * Builds a preset with eight groups; the car, suspension and extra build methods return null, so
 * those groups are dropped. The per-group widget counts are 9, 4, 18, 7, 3, 4, 3 and 2, so itemIds
 * ends with 50 entries. This preset is the only one whose wheel group contains the tire condition
 * text.
 */
package de.alnenor.hud_dash.categories.builders.presets;

import de.alnenor.common.res.Strings;
import de.alnenor.hud_dash.categories.builders.GameAdapterBase;
import de.alnenor.hud_dash.categories.builders.LayoutBuilder;
import de.alnenor.hud_dash.ui.selection.Category;
import de.alnenor.hud_dash.ui.selection.Subcategory;

public final class StandardLayoutBuilder extends LayoutBuilder {

    public StandardLayoutBuilder(GameAdapterBase config) {
        super(config);
    }

    @Override
    protected final Category buildMain(final GameAdapterBase c) {
        Subcategory drawing = createSubcategory(c.context.getString(Strings.general), c.removeBackgroundWidget);
        Subcategory lcd = createSubcategory(c.context.getString(Strings.lcd), c.lcdFlat1Widget, c.lcdFlat2Widget);
        Subcategory display = createSubcategory(c.context.getString(Strings.display), c.lcdDisplay1Widget, c.lcdDisplay2Widget, c.lcdDisplay3Widget);
        Subcategory shift = createSubcategory(c.context.getString(Strings.shift_flash), c.lcdFlat1FlashWidget, c.lcdFlat2FlashWidget, c.backgroundFlashWidget);
        // The background group is the same as in the other presets, giving 9 ids.
        return this.newBackground(drawing, display, lcd, shift);
    }

    @Override
    protected final Category buildCar(final GameAdapterBase c) {
        // The null result drops the car group, so no warning light, pit or electronics widgets
        // appear.
        return null;
    }

    @Override
    protected final Category buildEngine(final GameAdapterBase c) {
        // Oil has just the two temperature widgets here. The full presets add the two oil pressure
        // widgets.
        Subcategory oil = createSubcategory(c.context.getString(Strings.oil), c.oilTempTextWidget, c.oilTempAnalogWidget);
        Subcategory water = createSubcategory(c.context.getString(Strings.water), c.waterTempTextWidget, c.waterTempAnalogWidget);
        // Oil then water give 2 + 2 = 4 ids. There is no general subcategory, so the engine
        // condition and voltage widgets are absent.
        return this.newEngine(oil, water);
    }

    @Override
    protected final Category buildTransmission(final GameAdapterBase c) {
        Subcategory gear = createSubcategory(c.context.getString(Strings.gear), c.gearTextWidget, c.gearShiftFlashWidget);
        Subcategory analog = createSubcategory(c.context.getString(Strings.analog), c.rpmAnalog1Widget, c.rpmAnalog2Widget, c.rpmAnalog3Widget);
        Subcategory rectLed = createSubcategory(c.context.getString(Strings.rect_led), c.rectLed15RightWidget, c.rectLed15LeftWidget, c.rectLed7RightWidget, c.rectLed7LeftWidget, c.rectLedDisplayWidget);
        Subcategory roundLed = createSubcategory(c.context.getString(Strings.round_led), c.roundLed15RightWidget, c.roundLed15LeftWidget, c.roundLed7RightWidget, c.roundLed7LeftWidget, c.roundLedDisplayWidget);
        Subcategory barsGraph = createSubcategory(c.context.getString(Strings.bars), c.rpmTripleColorBarWidget, c.rpmScaledBarWidget);
        Subcategory rpm = createSubcategory(c.context.getString(Strings.general_rpm), c.rpmTextWidget);
        // The transmission group gives 18 ids, as in every preset.
        return this.newTransmission(gear, analog, rectLed, roundLed, barsGraph, rpm);
    }

    @Override
    protected final Category buildFuel(final GameAdapterBase c) {
        Subcategory level = createSubcategory(c.context.getString(Strings.general), c.fuelLevelTextWidget, c.fuelPercentTextWidget);
        Subcategory analog = createSubcategory(c.context.getString(Strings.analog), c.fuelPercentAnalogWidget);
        Subcategory calculated = createSubcategory(c.context.getString(Strings.calculated), c.fuelLastLapWidget, c.fuelAvgLapWidget, c.estimatedLapsWidget);
        Subcategory pressure = createSubcategory(c.context.getString(Strings.pressure), c.fuelPressureTextWidget);
        // Fuel includes the pressure subcategory, giving 2 + 1 + 3 + 1 = 7 ids, the same fuel set
        // as the full preset.
        return this.newFuel(level, analog, calculated, pressure);
    }

    @Override
    protected final Category buildWheel(final GameAdapterBase c) {
        // This picks the temperature and combined indicators and the condition text, a combination
        // no other preset uses, so the wheel item ids differ from theirs.
        Subcategory tires = createSubcategory(c.context.getString(Strings.tire), c.tireTempIndicatorWidget, c.tireCombinedIndicatorWidget, c.tireConditionTextWidget);
        // The wheel group adds 3 ids and has no brake subcategory.
        return this.newWheel(tires);
    }

    @Override
    protected final Category buildSuspension(final GameAdapterBase c) {
        // The null result drops the suspension group.
        return null;
    }

    @Override
    protected final Category buildPhysics(final GameAdapterBase c) {
        Subcategory speed = createSubcategory(c.context.getString(Strings.speed), c.speedAnalog1Widget, c.speedTextWidget, c.speedAnalog2Widget);
        Subcategory gforce = createSubcategory(c.context.getString(Strings.g_force), c.gForceRoundWidget);
        // There is no controller subcategory, so no input bar ids are added; speed and g-force
        // give 3 + 1 = 4 ids.
        return this.newPhysics(speed, gforce);
    }

    @Override
    protected final Category buildTiming(final GameAdapterBase c) {
        Subcategory lap = createSubcategory(c.context.getString(Strings.lap), c.currentLapTimeWidget, c.lastLapTimeWidget, c.bestLapTimeWidget);
        // Timing has only the lap subcategory, giving 3 ids, with no delta or sector widgets.
        return this.newTiming(lap);
    }

    @Override
    protected final Category buildSession(final GameAdapterBase c) {
        Subcategory position = createSubcategory(c.context.getString(Strings.position), c.positionInfoWidget);
        Subcategory lap = createSubcategory(c.context.getString(Strings.lap), c.lapInfoWidget);
        // Position and lap information give 2 ids.
        return this.newSession(position, lap);
    }

    @Override
    protected final Category buildExtra(final GameAdapterBase c) {
        // The null result drops the extra group.
        return null;
    }
}
