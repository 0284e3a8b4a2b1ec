package de.alnenor.hud_dash.categories.builders.presets;

import de.alnenor.common.res.Strings;
import de.alnenor.hud_dash.categories.builders.GameAdapterBase;
import de.alnenor.hud_dash.categories.builders.LayoutBuilder;
import de.alnenor.hud_dash.ui.selection.Category;
import de.alnenor.hud_dash.ui.selection.Subcategory;

/**
 * Only main, transmission, wheel, physics and timing are built. Every other build method returns
 * null, so those groups are skipped and add no item ids.
 */
public final class BasicLayoutBuilder extends LayoutBuilder {
    public BasicLayoutBuilder(GameAdapterBase config) {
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
        // Null leaves the car group out. The same holds for every other null return in this
        // preset.
        return null;
    }

    @Override
    protected final Category buildEngine(final GameAdapterBase c) {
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
        return null;
    }

    @Override
    protected final Category buildWheel(final GameAdapterBase c) {
        // The wheel group here holds brakes only, with no tire subcategory.
        Subcategory brakes = createCategory(c.context.getString(Strings.brakes), c.brake1, c.brake2);
        return this.newWheel(brakes);
    }

    @Override
    protected final Category buildSuspension(final GameAdapterBase c) {
        return null;
    }

    @Override
    protected final Category buildPhysics(final GameAdapterBase c) {
        Subcategory speed = createCategory(c.context.getString(Strings.speed), c.speed1, c.speed2, c.speed3);
        // This lists all three controller widgets, unlike the simple preset, but there is no
        // g-force subcategory.
        Subcategory controller = createCategory(c.context.getString(Strings.controller), c.controller1, c.controller2, c.controller3);
        return this.newPhysics(speed, controller);
    }

    @Override
    protected final Category buildTiming(final GameAdapterBase c) {
        // Timing lists lap1 alone, so lap2 and lap3 contribute no ids in this preset.
        Subcategory lap = createCategory(c.context.getString(Strings.lap), c.lap1);
        return this.newTiming(lap);
    }

    @Override
    protected final Category buildSession(final GameAdapterBase c) {
        return null;
    }

    @Override
    protected final Category buildExtra(final GameAdapterBase c) {
        return null;
    }
}
