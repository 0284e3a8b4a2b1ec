package de.alnenor.hud_dash.categories.builders.presets;

import de.alnenor.common.res.Strings;
import de.alnenor.hud_dash.categories.builders.GameAdapterBase;
import de.alnenor.hud_dash.categories.builders.LayoutBuilder;
import de.alnenor.hud_dash.ui.selection.Category;
import de.alnenor.hud_dash.ui.selection.Subcategory;

/**
 * Leaves out car, suspension and extra. Engine holds only oil and water, without the general
 * subcategory used in the full preset.
 */
public final class StandardLayoutBuilder extends LayoutBuilder {

    public StandardLayoutBuilder(GameAdapterBase config) {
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
        return null;
    }

    @Override
    protected final Category buildEngine(final GameAdapterBase c) {
        // Oil has just pressure and temperature here. The full preset adds oilLevel and
        // oilWarning.
        Subcategory oil = createCategory(c.context.getString(Strings.oil), c.oilPressure, c.oilTemp);
        Subcategory water = createCategory(c.context.getString(Strings.water), c.waterTemp, c.waterLevel);
        return this.newEngine(oil, water);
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
        // Pressure is the one fuel subcategory not present in the simple preset.
        Subcategory pressure = createCategory(c.context.getString(Strings.pressure), c.fuelPressure);
        return this.newFuel(level, analog, calculated, pressure);
    }

    @Override
    protected final Category buildWheel(final GameAdapterBase c) {
        // This picks tire1, tire2 and tire7, a combination no other preset uses, so the wheel item
        // ids differ from theirs.
        Subcategory tires = createCategory(c.context.getString(Strings.tire), c.tire1, c.tire2, c.tire7);
        return this.newWheel(tires);
    }

    @Override
    protected final Category buildSuspension(final GameAdapterBase c) {
        return null;
    }

    @Override
    protected final Category buildPhysics(final GameAdapterBase c) {
        // There is no controller subcategory here. Physics holds only speed and g-force.
        Subcategory speed = createCategory(c.context.getString(Strings.speed), c.speed1, c.speed2, c.speed3);
        Subcategory gforce = createCategory(c.context.getString(Strings.g_force), c.gForce);
        return this.newPhysics(speed, gforce);
    }

    @Override
    protected final Category buildTiming(final GameAdapterBase c) {
        // Timing holds lap alone, with no delta or sector subcategory.
        Subcategory lap = createCategory(c.context.getString(Strings.lap), c.lap1, c.lap2, c.lap3);
        return this.newTiming(lap);
    }

    @Override
    protected final Category buildSession(final GameAdapterBase c) {
        Subcategory position = createCategory(c.context.getString(Strings.position), c.position);
        Subcategory lap = createCategory(c.context.getString(Strings.lap), c.sessionLap);
        return this.newSession(position, lap);
    }

    @Override
    protected final Category buildExtra(final GameAdapterBase c) {
        return null;
    }
}
