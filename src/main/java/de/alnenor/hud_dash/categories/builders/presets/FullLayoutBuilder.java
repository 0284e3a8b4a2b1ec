package de.alnenor.hud_dash.categories.builders.presets;

import de.alnenor.common.res.Drawables;
import de.alnenor.common.res.Strings;
import de.alnenor.hud_dash.categories.builders.GameAdapterBase;
import de.alnenor.hud_dash.categories.builders.LayoutBuilder;
import de.alnenor.hud_dash.ui.selection.Category;
import de.alnenor.hud_dash.ui.selection.Subcategory;

/**
 * The only preset that returns a group from every build method, extra included, so it lists all
 * eleven groups and collects the most item ids.
 */
public final class FullLayoutBuilder extends LayoutBuilder {
    public FullLayoutBuilder(GameAdapterBase config) {
        super(config);
    }

    @Override
    protected final Category buildMain(final GameAdapterBase c) {
        Subcategory drawing = createCategory(c.context.getString(Strings.general), c.general);
        Subcategory lcd = createCategory(c.context.getString(Strings.lcd), c.lcd, c.lcdMode);
        Subcategory display = createCategory(c.context.getString(Strings.display), c.displayValue, c.displayUnit, c.displayPosition);
        Subcategory shift = createCategory(c.context.getString(Strings.shift_flash), c.shiftFlashRpm, c.shiftFlashColor, c.shiftFlashMode);
        return this.newBackground(drawing, display, lcd, shift);
    }

    @Override
    protected final Category buildCar(final GameAdapterBase c) {
        // The car group here uses warning lights and damage instead of the pit and electronics
        // used by the simple preset.
        Subcategory warningLights = createCategory(c.context.getString(Strings.warning_lights), c.warningLight1, c.warningLight2, c.warningLight3);
        Subcategory damage = createCategory(c.context.getString(Strings.damage), c.damage);
        return this.newCar(warningLights, damage);
    }

    @Override
    protected final Category buildEngine(final GameAdapterBase c) {
        Subcategory oil = createCategory(c.context.getString(Strings.oil), c.oilPressure, c.oilTemp, c.oilLevel, c.oilWarning);
        Subcategory water = createCategory(c.context.getString(Strings.water), c.waterTemp, c.waterLevel, c.waterWarning);
        Subcategory general = createCategory(c.context.getString(Strings.general), c.engineGeneral1, c.engineGeneral2);
        // general is passed first even though it is built last. The argument order, not the build
        // order, sets the subcategory order.
        return this.newEngine(general, oil, water);
    }

    @Override
    protected final Category buildTransmission(final GameAdapterBase c) {
        Subcategory gear = createCategory(c.context.getString(Strings.gear), c.gearValue, c.gearUnit);
        Subcategory analog = createCategory(c.context.getString(Strings.analog), c.analogValue, c.analogUnit, c.analogMode);
        Subcategory rectLed = createCategory(c.context.getString(Strings.rect_led), c.rectLed1, c.rectLed2, c.rectLed3, c.rectLed4, c.rectLed5);
        Subcategory roundLed = createCategory(c.context.getString(Strings.round_led), c.roundLed1, c.roundLed2, c.roundLed3, c.roundLed4, c.roundLed5);
        Subcategory barsGraph = createCategory(c.context.getString(Strings.bars), c.barsValue, c.barsMode);
        Subcategory rpm = createCategory(c.context.getString(Strings.general_rpm), c.rpm);
        return this.newTransmission(gear, analog, rectLed, roundLed, barsGraph, rpm);
    }

    @Override
    protected final Category buildFuel(final GameAdapterBase c) {
        Subcategory level = createCategory(c.context.getString(Strings.general), c.fuelLevel, c.fuelCapacity);
        Subcategory analog = createCategory(c.context.getString(Strings.analog), c.fuelAnalog);
        Subcategory calculated = createCategory(c.context.getString(Strings.calculated), c.fuelCalc1, c.fuelCalc2, c.fuelCalc3);
        Subcategory pressure = createCategory(c.context.getString(Strings.pressure), c.fuelPressure);
        return this.newFuel(level, analog, calculated, pressure);
    }

    @Override
    protected final Category buildWheel(final GameAdapterBase c) {
        // tire5 and tire6 appear only in this preset. The brakes subcategory follows the tires.
        Subcategory tires = createCategory(c.context.getString(Strings.tire), c.tire1, c.tire2, c.tire5, c.tire6);
        Subcategory brakes = createCategory(c.context.getString(Strings.brakes), c.brake1, c.brake2);
        return this.newWheel(tires, brakes);
    }

    @Override
    protected final Category buildSuspension(final GameAdapterBase c) {
        Subcategory general = createCategory(c.context.getString(Strings.general), c.suspensionGeneral);
        return this.newSuspension(general);
    }

    @Override
    protected final Category buildPhysics(final GameAdapterBase c) {
        Subcategory speed = createCategory(c.context.getString(Strings.speed), c.speed1, c.speed2, c.speed3);
        Subcategory controller = createCategory(c.context.getString(Strings.controller), c.controller1, c.controller2, c.controller3);
        Subcategory gforce = createCategory(c.context.getString(Strings.g_force), c.gForce);
        return this.newPhysics(speed, controller, gforce);
    }

    @Override
    protected final Category buildTiming(final GameAdapterBase c) {
        Subcategory lap = createCategory(c.context.getString(Strings.lap), c.lap1, c.lap2, c.lap3);
        // Three delta widgets here, where the simple preset lists only delta1.
        Subcategory delta = createCategory(c.context.getString(Strings.delta), c.delta1, c.delta2, c.delta3);
        // Six sector widgets in one subcategory. No other preset builds sectors.
        Subcategory sector = createCategory(c.context.getString(Strings.sector), c.sector1, c.sector2, c.sector3, c.sector4, c.sector5, c.sector6);
        return this.newTiming(lap, delta, sector);
    }

    @Override
    protected final Category buildSession(final GameAdapterBase c) {
        Subcategory position = createCategory(c.context.getString(Strings.position), c.position);
        Subcategory lap = createCategory(c.context.getString(Strings.lap), c.sessionLap);
        return this.newSession(position, lap);
    }

    @Override
    protected final Category buildExtra(final GameAdapterBase c) {
        // This holds the track widget under the track title.
        Subcategory weather = createCategory(c.context.getString(Strings.track), c.track);
        Subcategory ambient = createCategory(c.context.getString(Strings.ambient), c.ambient);
        // There is no new... helper for the extra group, so the id, icon and extraName are given
        // directly. The id is distinct from the ten ids the helpers use.
        return new Category(0xCCC0000, Drawables.ic_category_weather, this.config.extraName, weather, ambient);
    }
}
