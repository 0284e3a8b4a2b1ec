package de.alnenor.hud_dash.categories.builders.presets;

import de.alnenor.common.res.Strings;
import de.alnenor.hud_dash.categories.builders.GameAdapterBase;
import de.alnenor.hud_dash.categories.builders.LayoutBuilder;
import de.alnenor.hud_dash.ui.selection.Category;
import de.alnenor.hud_dash.ui.selection.Subcategory;

/**
 * Builds main, car, transmission, fuel, wheel, suspension, physics, timing and session. The engine
 * and extra methods return null, so those groups are left out.
 */
public final class SimpleLayoutBuilder extends LayoutBuilder {
    public SimpleLayoutBuilder(GameAdapterBase config) {
        super(config);
    }

    @Override
    protected final Category buildMain(final GameAdapterBase c) {
        // Subcategories appear in the order they are passed to newBackground, so display comes
        // before lcd even though lcd is built first.
        Subcategory drawing = createCategory(c.context.getString(Strings.general), c.general);
        Subcategory lcd = createCategory(c.context.getString(Strings.lcd), c.lcd, c.lcdMode);
        Subcategory display = createCategory(c.context.getString(Strings.display), c.displayValue, c.displayUnit, c.displayPosition);
        Subcategory shift = createCategory(c.context.getString(Strings.shift_flash), c.shiftFlashRpm, c.shiftFlashColor, c.shiftFlashMode);
        return this.newBackground(drawing, display, lcd, shift);
    }

    @Override
    protected final Category buildCar(final GameAdapterBase c) {
        // The car group here holds pit and electronics, where the full preset uses warning lights
        // and damage.
        Subcategory pit = createCategory(c.context.getString(Strings.pit), c.pitInfo, c.pitLimiter);
        Subcategory electronics = createCategory(c.context.getString(Strings.electronics), c.electronicsStatus, c.electronicsMode);
        return this.newCar(pit, electronics);
    }

    @Override
    protected final Category buildEngine(final GameAdapterBase c) {
        createCategory(c.context.getString(Strings.general), c.engineGeneral2);
        // Null leaves the engine group out, so the subcategory built above is never listed and its
        // widget adds no id.
        return null;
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
        return this.newFuel(level, analog, calculated);
    }

    @Override
    protected final Category buildWheel(final GameAdapterBase c) {
        // Only tire1 to tire4 are listed here. The other presets pick different tire widgets, so
        // the wheel item ids differ between presets.
        Subcategory tire = createCategory(c.context.getString(Strings.tire), c.tire1, c.tire2, c.tire3, c.tire4);
        return this.newWheel(tire);
    }

    @Override
    protected final Category buildSuspension(final GameAdapterBase c) {
        Subcategory camber = createCategory(c.context.getString(Strings.camber), c.camber);
        return this.newSuspension(camber);
    }

    @Override
    protected final Category buildPhysics(final GameAdapterBase c) {
        Subcategory speed = createCategory(c.context.getString(Strings.speed), c.speed1, c.speed2, c.speed3);
        // controller3 is not included here, unlike the basic and full presets.
        Subcategory controller = createCategory(c.context.getString(Strings.controller), c.controller1, c.controller2);
        Subcategory gforce = createCategory(c.context.getString(Strings.g_force), c.gForce);
        return this.newPhysics(speed, controller, gforce);
    }

    @Override
    protected final Category buildTiming(final GameAdapterBase c) {
        Subcategory lap = createCategory(c.context.getString(Strings.lap), c.lap1, c.lap2, c.lap3);
        // Timing here has delta1 and event, and no sector subcategory.
        Subcategory delta = createCategory(c.context.getString(Strings.delta), c.delta1);
        Subcategory event = createCategory(c.context.getString(Strings.event), c.event);
        return this.newTiming(lap, delta, event);
    }

    @Override
    protected final Category buildSession(final GameAdapterBase c) {
        Subcategory position = createCategory(c.context.getString(Strings.position), c.position);
        // This uses the same lap title as the timing group but a different widget, sessionLap.
        Subcategory lap = createCategory(c.context.getString(Strings.lap), c.sessionLap);
        return this.newSession(position, lap);
    }

    @Override
    protected final Category buildExtra(final GameAdapterBase c) {
        // Null keeps the extra group out of the list.
        return null;
    }
}
