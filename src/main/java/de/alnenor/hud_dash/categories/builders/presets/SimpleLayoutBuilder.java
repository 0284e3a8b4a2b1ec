/*
 * Builds a mid-sized preset with nine of the eleven groups; the engine and extra build methods
 * return null, so those groups are dropped. The per-group widget counts are 9, 4, 18, 6, 4, 1, 6,
 * 5 and 2, so itemIds ends with 55 entries. Among the presets shown, only this one lists the pit
 * limiter, ABS and traction percentage, camber and event time widgets.
 */
package de.alnenor.hud_dash.categories.builders.presets;

import de.alnenor.common.res.Strings;
import de.alnenor.hud_dash.categories.builders.GameAdapterBase;
import de.alnenor.hud_dash.categories.builders.LayoutBuilder;
import de.alnenor.hud_dash.ui.selection.Category;
import de.alnenor.hud_dash.ui.selection.Subcategory;

public final class SimpleLayoutBuilder extends LayoutBuilder {
    public SimpleLayoutBuilder(GameAdapterBase config) {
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
        Subcategory pit = createSubcategory(c.context.getString(Strings.pit), c.pitLimiterLightWidget, c.pitLimiterTextWidget);
        Subcategory electronics = createSubcategory(c.context.getString(Strings.electronics), c.absPercentWidget, c.tractionControlPercentWidget);
        // The pit limiter light and text, plus the ABS and traction control percentages, give 4
        // ids.
        return this.newCar(pit, electronics);
    }

    @Override
    protected final Category buildEngine(final GameAdapterBase c) {
        createSubcategory(c.context.getString(Strings.general), c.engineVoltageTextWidget);
        // The null result drops the engine group, so this preset lists no engine widgets in groups
        // or itemIds.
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
        // The transmission group gives 18 ids, as in every preset.
        return this.newTransmission(gear, analog, rectLed, roundLed, barsGraph, rpm);
    }

    @Override
    protected final Category buildFuel(final GameAdapterBase c) {
        Subcategory level = createSubcategory(c.context.getString(Strings.general), c.fuelLevelTextWidget, c.fuelPercentTextWidget);
        Subcategory analog = createSubcategory(c.context.getString(Strings.analog), c.fuelPercentAnalogWidget);
        Subcategory calculated = createSubcategory(c.context.getString(Strings.calculated), c.fuelLastLapWidget, c.fuelAvgLapWidget, c.estimatedLapsWidget);
        // There is no pressure subcategory here, so fuel gives 2 + 1 + 3 = 6 ids.
        return this.newFuel(level, analog, calculated);
    }

    @Override
    protected final Category buildWheel(final GameAdapterBase c) {
        // Only the four temperature and combined tire widgets are listed here. The other presets
        // pick different tire widgets, so the wheel item ids differ between presets.
        Subcategory tire = createSubcategory(c.context.getString(Strings.tire), c.tireTempIndicatorWidget, c.tireCombinedIndicatorWidget, c.tireTempTextWidget, c.tireTempTripleIndicatorWidget);
        // The wheel group gives 4 ids and has no brake subcategory.
        return this.newWheel(tire);
    }

    @Override
    protected final Category buildSuspension(final GameAdapterBase c) {
        Subcategory camber = createSubcategory(c.context.getString(Strings.camber), c.camberTextWidget);
        // The suspension group holds only the camber text widget, giving 1 id.
        return this.newSuspension(camber);
    }

    @Override
    protected final Category buildPhysics(final GameAdapterBase c) {
        Subcategory speed = createSubcategory(c.context.getString(Strings.speed), c.speedAnalog1Widget, c.speedTextWidget, c.speedAnalog2Widget);
        // The clutch input bar is not included here, unlike the basic and full presets.
        Subcategory controller = createSubcategory(c.context.getString(Strings.controller), c.throttleInputBarWidget, c.brakeInputBarWidget);
        Subcategory gforce = createSubcategory(c.context.getString(Strings.g_force), c.gForceRoundWidget);
        // Speed, controller and g-force give 3 + 2 + 1 = 6 ids.
        return this.newPhysics(speed, controller, gforce);
    }

    @Override
    protected final Category buildTiming(final GameAdapterBase c) {
        Subcategory lap = createSubcategory(c.context.getString(Strings.lap), c.currentLapTimeWidget, c.lastLapTimeWidget, c.bestLapTimeWidget);
        // Timing here has the lap delta and event time, and no sector subcategory.
        Subcategory delta = createSubcategory(c.context.getString(Strings.delta), c.lapDeltaWidget);
        Subcategory event = createSubcategory(c.context.getString(Strings.event), c.eventTimeWidget);
        // Lap, delta and event give 3 + 1 + 1 = 5 ids.
        return this.newTiming(lap, delta, event);
    }

    @Override
    protected final Category buildSession(final GameAdapterBase c) {
        Subcategory position = createSubcategory(c.context.getString(Strings.position), c.positionInfoWidget);
        // This uses the same lap title as the timing group but a different widget, lapInfoWidget.
        Subcategory lap = createSubcategory(c.context.getString(Strings.lap), c.lapInfoWidget);
        // The session group gives 2 ids.
        return this.newSession(position, lap);
    }

    @Override
    protected final Category buildExtra(final GameAdapterBase c) {
        // The null result drops the extra group, so the weather widgets do not appear in this
        // preset.
        return null;
    }
}
