/*
 * Defines the smallest preset. Only the background, transmission, wheel, physics and timing groups
 * are built, and the other six build methods return null, so the base constructor drops those
 * groups. The five kept groups hold 9, 18, 2, 6 and 1 widgets, so itemIds ends with 36 entries.
 */
package de.alnenor.hud_dash.categories.builders.presets;

import de.alnenor.common.res.Strings;
import de.alnenor.hud_dash.categories.builders.GameAdapterBase;
import de.alnenor.hud_dash.categories.builders.LayoutBuilder;
import de.alnenor.hud_dash.ui.selection.Category;
import de.alnenor.hud_dash.ui.selection.Subcategory;

public final class BasicLayoutBuilder extends LayoutBuilder {
    public BasicLayoutBuilder(GameAdapterBase config) {
        super(config);
    }

    @Override
    protected final Category buildMain(final GameAdapterBase c) {
        Subcategory drawing = createSubcategory(c.context.getString(Strings.general), c.removeBackgroundWidget);
        Subcategory lcd = createSubcategory(c.context.getString(Strings.lcd), c.lcdFlat1Widget, c.lcdFlat2Widget);
        Subcategory display = createSubcategory(c.context.getString(Strings.display), c.lcdDisplay1Widget, c.lcdDisplay2Widget, c.lcdDisplay3Widget);
        Subcategory shift = createSubcategory(c.context.getString(Strings.shift_flash), c.lcdFlat1FlashWidget, c.lcdFlat2FlashWidget, c.backgroundFlashWidget);
        // The subcategories are passed as drawing, display, lcd, shift. itemIds therefore lists
        // removeBackgroundWidget, then the three display widgets, then the two flat LCD widgets
        // and the three flash widgets: 9 ids.
        return this.newBackground(drawing, display, lcd, shift);
    }

    @Override
    protected final Category buildCar(final GameAdapterBase c) {
        // The null result leaves out the car group, so no car widgets reach groups or itemIds.
        return null;
    }

    @Override
    protected final Category buildEngine(final GameAdapterBase c) {
        // The null result drops the engine group.
        return null;
    }

    @Override
    protected final Category buildTransmission(final GameAdapterBase c) {
        Subcategory gear = createSubcategory(c.context.getString(Strings.gear), c.gearTextWidget, c.gearShiftFlashWidget);
        Subcategory analog = createSubcategory(c.context.getString(Strings.analog), c.rpmAnalog1Widget, c.rpmAnalog2Widget, c.rpmAnalog3Widget);
        Subcategory rectLed = createSubcategory(c.context.getString(Strings.rect_led), c.rectLed15RightWidget, c.rectLed15LeftWidget, c.rectLed7RightWidget, c.rectLed7LeftWidget, c.rectLedDisplayWidget);
        Subcategory roundLed = createSubcategory(c.context.getString(Strings.round_led), c.roundLed15RightWidget, c.roundLed15LeftWidget, c.roundLed7RightWidget, c.roundLed7LeftWidget, c.roundLedDisplayWidget);
        Subcategory barsGraph = createSubcategory(c.context.getString(Strings.bars), c.rpmTripleColorBarWidget, c.rpmScaledBarWidget);
        Subcategory rpm = createSubcategory(c.context.getString(Strings.general_rpm), c.rpmTextWidget);
        // The six subcategories hold 2, 3, 5, 5, 2 and 1 widgets, giving 18 ids. The other presets
        // list the same transmission widgets.
        return this.newTransmission(gear, analog, rectLed, roundLed, barsGraph, rpm);
    }

    @Override
    protected final Category buildFuel(final GameAdapterBase c) {
        // The null result drops the fuel group.
        return null;
    }

    @Override
    protected final Category buildWheel(final GameAdapterBase c) {
        Subcategory brakes = createSubcategory(c.context.getString(Strings.brakes), c.brakeTempIndicatorWidget, c.brakeTempTextWidget);
        // There is no tire subcategory, so the wheel group adds only the two brake widget ids.
        return this.newWheel(brakes);
    }

    @Override
    protected final Category buildSuspension(final GameAdapterBase c) {
        // The null result drops the suspension group.
        return null;
    }

    @Override
    protected final Category buildPhysics(final GameAdapterBase c) {
        Subcategory speed = createSubcategory(c.context.getString(Strings.speed), c.speedAnalog1Widget, c.speedTextWidget, c.speedAnalog2Widget);
        Subcategory controller = createSubcategory(c.context.getString(Strings.controller), c.throttleInputBarWidget, c.brakeInputBarWidget, c.clutchInputBarWidget);
        // Speed and controller give 3 + 3 = 6 ids. This preset has no g-force subcategory.
        return this.newPhysics(speed, controller);
    }

    @Override
    protected final Category buildTiming(final GameAdapterBase c) {
        // Timing lists the current lap time alone, so the last and best lap times contribute no ids
        // in this preset.
        Subcategory lap = createSubcategory(c.context.getString(Strings.lap), c.currentLapTimeWidget);
        // The timing group adds a single id.
        return this.newTiming(lap);
    }

    @Override
    protected final Category buildSession(final GameAdapterBase c) {
        // The null result drops the session group.
        return null;
    }

    @Override
    protected final Category buildExtra(final GameAdapterBase c) {
        // The null result drops the extra group.
        return null;
    }
}
