/*
 * Builds the largest preset. Every one of the eleven build methods returns a group, so groups
 * holds eleven categories in the base constructor's order. The per-group widget counts are 9, 4,
 * 9, 18, 7, 6, 1, 7, 12, 2 and 2, giving 77 entries in itemIds. The extra group is built directly
 * with Category rather than through a base helper.
 */
package de.alnenor.hud_dash.categories.builders.presets;

import de.alnenor.common.res.Drawables;
import de.alnenor.common.res.Strings;
import de.alnenor.hud_dash.categories.builders.GameAdapterBase;
import de.alnenor.hud_dash.categories.builders.LayoutBuilder;
import de.alnenor.hud_dash.ui.selection.Category;
import de.alnenor.hud_dash.ui.selection.Subcategory;

public final class FullLayoutBuilder extends LayoutBuilder {
    public FullLayoutBuilder(GameAdapterBase config) {
        super(config);
    }

    @Override
    protected final Category buildMain(final GameAdapterBase c) {
        Subcategory drawing = createSubcategory(c.context.getString(Strings.general), c.removeBackgroundWidget);
        Subcategory lcd = createSubcategory(c.context.getString(Strings.lcd), c.lcdFlat1Widget, c.lcdFlat2Widget);
        Subcategory display = createSubcategory(c.context.getString(Strings.display), c.lcdDisplay1Widget, c.lcdDisplay2Widget, c.lcdDisplay3Widget);
        Subcategory shift = createSubcategory(c.context.getString(Strings.shift_flash), c.lcdFlat1FlashWidget, c.lcdFlat2FlashWidget, c.backgroundFlashWidget);
        // The background group is the same as in the other presets: 9 ids, with the display
        // widgets ahead of the flat LCD widgets.
        return this.newBackground(drawing, display, lcd, shift);
    }

    @Override
    protected final Category buildCar(final GameAdapterBase c) {
        Subcategory warningLights = createSubcategory(c.context.getString(Strings.warning_lights), c.headlightWidget, c.oilWarningWidget, c.waterWarningWidget);
        Subcategory damage = createSubcategory(c.context.getString(Strings.damage), c.aeroDamageTextWidget);
        // Three warning light widgets and one damage text widget give 4 ids.
        return this.newCar(warningLights, damage);
    }

    @Override
    protected final Category buildEngine(final GameAdapterBase c) {
        Subcategory oil = createSubcategory(c.context.getString(Strings.oil), c.oilTempTextWidget, c.oilTempAnalogWidget, c.oilPressureTextWidget, c.oilPressureAnalogWidget);
        Subcategory water = createSubcategory(c.context.getString(Strings.water), c.waterTempTextWidget, c.waterTempAnalogWidget, c.waterPressureTextWidget);
        Subcategory general = createSubcategory(c.context.getString(Strings.general), c.engineConditionTextWidget, c.engineVoltageTextWidget);
        // The subcategories are passed as general, oil, water, even though general is built last.
        // itemIds therefore lists engine condition and voltage before the four oil widgets and the
        // three water widgets, 9 ids in all.
        return this.newEngine(general, oil, water);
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
        // The four subcategories hold 2, 1, 3 and 1 widgets, giving 7 ids; the pressure
        // subcategory is included here.
        return this.newFuel(level, analog, calculated, pressure);
    }

    @Override
    protected final Category buildWheel(final GameAdapterBase c) {
        // The tire block and dirt level indicators appear only in the full presets. The brakes
        // subcategory follows the tires.
        Subcategory tires = createSubcategory(c.context.getString(Strings.tire), c.tireTempIndicatorWidget, c.tireCombinedIndicatorWidget, c.tireBlockIndicatorWidget, c.dirtLevelIndicatorWidget);
        Subcategory brakes = createSubcategory(c.context.getString(Strings.brakes), c.brakeTempIndicatorWidget, c.brakeTempTextWidget);
        // The wheel group gives 4 + 2 = 6 ids.
        return this.newWheel(tires, brakes);
    }

    @Override
    protected final Category buildSuspension(final GameAdapterBase c) {
        Subcategory general = createSubcategory(c.context.getString(Strings.general), c.suspensionConditionTextWidget);
        // The suspension group holds a single condition text widget, giving 1 id.
        return this.newSuspension(general);
    }

    @Override
    protected final Category buildPhysics(final GameAdapterBase c) {
        Subcategory speed = createSubcategory(c.context.getString(Strings.speed), c.speedAnalog1Widget, c.speedTextWidget, c.speedAnalog2Widget);
        Subcategory controller = createSubcategory(c.context.getString(Strings.controller), c.throttleInputBarWidget, c.brakeInputBarWidget, c.clutchInputBarWidget);
        Subcategory gforce = createSubcategory(c.context.getString(Strings.g_force), c.gForceRoundWidget);
        // Speed, controller (with clutch) and g-force give 3 + 3 + 1 = 7 ids.
        return this.newPhysics(speed, controller, gforce);
    }

    @Override
    protected final Category buildTiming(final GameAdapterBase c) {
        Subcategory lap = createSubcategory(c.context.getString(Strings.lap), c.currentLapTimeWidget, c.lastLapTimeWidget, c.bestLapTimeWidget);
        // Three delta widgets here, where the simple preset lists only the lap delta.
        Subcategory delta = createSubcategory(c.context.getString(Strings.delta), c.lapDeltaWidget, c.splitAheadWidget, c.splitBehindWidget);
        // The three best-sector widgets come before the three split widgets, so in itemIds every
        // best time precedes every split. Timing totals 3 + 3 + 6 = 12 ids.
        Subcategory sector = createSubcategory(c.context.getString(Strings.sector), c.sector1BestWidget, c.sector2BestWidget, c.sector3BestWidget, c.sector1SplitWidget, c.sector2SplitWidget, c.sector3SplitWidget);
        return this.newTiming(lap, delta, sector);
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
        // The subcategory held in the variable named weather takes the Strings.track title and
        // holds the track temperature widget. Together with ambient, this group adds 2 ids.
        Subcategory weather = createSubcategory(c.context.getString(Strings.track), c.trackTemperatureTextWidget);
        Subcategory ambient = createSubcategory(c.context.getString(Strings.ambient), c.ambientTemperatureTextWidget);
        // There is no new... helper for the extra group, so the id, icon and weather title are
        // given directly. The id is distinct from the ten ids the helpers use.
        return new Category(0xCCC0000, Drawables.ic_category_weather, this.config.weatherCategory, weather, ambient);
    }
}
