/*
 * Assembles the broadest of these layouts using the same pattern as the other presets. Each build
 * method takes widget fields from the passed GameAdapterBase and wraps them in subcategories
 * labelled via g.context.getString and Strings keys. The subcategories are passed to the
 * LayoutBuilder new* helper for that category. Suspension and extra return null, and every other
 * build method returns a built category.
 */
package de.alnenor.hud_dash.categories.builders.presets;

import de.alnenor.common.res.Strings;
import de.alnenor.hud_dash.categories.builders.GameAdapterBase;
import de.alnenor.hud_dash.categories.builders.LayoutBuilder;
import de.alnenor.hud_dash.ui.selection.Category;
import de.alnenor.hud_dash.ui.selection.Subcategory;

/**
 * The widest preset shown here. Every category except suspension and extra is built, and only this
 * preset and FullLayoutBuilder list the tire block and dirt level indicators and the split ahead
 * and behind widgets.
 */
public final class FullPreset extends LayoutBuilder {
	public FullPreset(GameAdapterBase config) {
		super(config);
	}

	/**
	 * Same as the other localized presets: general and lcd are created first as locals, yet
	 * newBackground receives general, display, lcd, shift_flash in that order.
	 */
	@Override protected final Category buildMain(GameAdapterBase g) {
		Subcategory general = createSubcategory(g.context.getString(Strings.general), g.removeBackgroundWidget);
		Subcategory lcd = createSubcategory(g.context.getString(Strings.lcd), g.lcdFlat1Widget, g.lcdFlat2Widget);
		return newBackground(
				general,
				createSubcategory(g.context.getString(Strings.display), g.lcdDisplay1Widget, g.lcdDisplay2Widget, g.lcdDisplay3Widget),
				lcd,
				createSubcategory(g.context.getString(Strings.shift_flash), g.lcdFlat1FlashWidget, g.lcdFlat2FlashWidget, g.backgroundFlashWidget)
		);
	}

	/**
	 * One warning_lights group holding headlightWidget alone; LiteralPreset puts oilWarningWidget
	 * beside it in the same group.
	 */
	@Override protected final Category buildCar(GameAdapterBase g) {
		return newCar(
				createSubcategory(g.context.getString(Strings.warning_lights), g.headlightWidget)
		);
	}

	/**
	 * Identical to CompactPreset; StandardPreset puts an extra general group with
	 * engineVoltageTextWidget ahead of oil.
	 */
	@Override protected final Category buildEngine(GameAdapterBase g) {
		return newEngine(
			createSubcategory(g.context.getString(Strings.oil), g.oilTempTextWidget, g.oilTempAnalogWidget, g.oilPressureTextWidget, g.oilPressureAnalogWidget),
			createSubcategory(g.context.getString(Strings.water), g.waterTempTextWidget, g.waterTempAnalogWidget)
		);
	}

	@Override protected final Category buildTransmission(GameAdapterBase g) {
		return newTransmission(
			createSubcategory(g.context.getString(Strings.gear), g.gearTextWidget, g.gearShiftFlashWidget),
			createSubcategory(g.context.getString(Strings.analog), g.rpmAnalog1Widget, g.rpmAnalog2Widget, g.rpmAnalog3Widget),
			createSubcategory(g.context.getString(Strings.rect_led), g.rectLed15RightWidget, g.rectLed15LeftWidget, g.rectLed7RightWidget, g.rectLed7LeftWidget, g.rectLedDisplayWidget),
			createSubcategory(g.context.getString(Strings.round_led), g.roundLed15RightWidget, g.roundLed15LeftWidget, g.roundLed7RightWidget, g.roundLed7LeftWidget, g.roundLedDisplayWidget),
			createSubcategory(g.context.getString(Strings.bars), g.rpmTripleColorBarWidget, g.rpmScaledBarWidget),
			createSubcategory(g.context.getString(Strings.general_rpm), g.rpmTextWidget)
		);
	}

	/**
	 * Four fuel groups, matching CompactPreset and StandardPreset, while LiteralPreset keeps only
	 * general and analog.
	 */
	@Override protected final Category buildFuel(GameAdapterBase g) {
		return newFuel(
				createSubcategory(g.context.getString(Strings.general), g.fuelLevelTextWidget, g.fuelPercentTextWidget),
				createSubcategory(g.context.getString(Strings.analog), g.fuelPercentAnalogWidget),
				createSubcategory(g.context.getString(Strings.calculated), g.fuelLastLapWidget, g.fuelAvgLapWidget, g.estimatedLapsWidget),
				createSubcategory(g.context.getString(Strings.pressure), g.fuelPressureTextWidget)
		);
	}

	/**
	 * Six widgets share the tire subcategory, indicators first and dirt level last, while brakes
	 * adds a second group with its indicator and text pair.
	 */
	@Override protected final Category buildWheel(GameAdapterBase g) {
		return newWheel(
				createSubcategory(g.context.getString(Strings.tire), g.tireTempIndicatorWidget, g.tireCombinedIndicatorWidget, g.tireTempTextWidget, g.tireTempTripleIndicatorWidget, g.tireBlockIndicatorWidget, g.dirtLevelIndicatorWidget),
				createSubcategory(g.context.getString(Strings.brakes), g.brakeTempIndicatorWidget, g.brakeTempTextWidget)
		);
	}

	/**
	 * Null in all four presets here, so suspension widgets are never grouped by them.
	 */
	@Override protected final Category buildSuspension(GameAdapterBase g) {
		return null;
	}

	/**
	 * Speed, controller and g-force in that order; controller lists throttle, brake and clutch
	 * input bars.
	 */
	@Override protected final Category buildPhysics(GameAdapterBase g) {
		return newPhysics(
			createSubcategory(g.context.getString(Strings.speed), g.speedAnalog1Widget, g.speedTextWidget, g.speedAnalog2Widget),
			createSubcategory(g.context.getString(Strings.controller), g.throttleInputBarWidget, g.brakeInputBarWidget, g.clutchInputBarWidget),
			createSubcategory(g.context.getString(Strings.g_force), g.gForceRoundWidget)
		);
	}

	/**
	 * The delta group lists lapDeltaWidget first, then the ahead and behind splits, where
	 * CompactPreset and StandardPreset stop after lapDeltaWidget.
	 */
	@Override protected final Category buildTiming(GameAdapterBase g) {
		return newTiming(
			createSubcategory(g.context.getString(Strings.lap), g.currentLapTimeWidget, g.lastLapTimeWidget, g.bestLapTimeWidget),
			createSubcategory(g.context.getString(Strings.delta), g.lapDeltaWidget, g.splitAheadWidget, g.splitBehindWidget)
		);
	}

	/**
	 * Strings.lap is reused here for lapInfoWidget, the same key as the lap-time group under
	 * timing.
	 */
	@Override protected final Category buildSession(GameAdapterBase g) {
		return newSession(
			createSubcategory(g.context.getString(Strings.position), g.positionInfoWidget),
			createSubcategory(g.context.getString(Strings.lap), g.lapInfoWidget)
		);
	}

	@Override protected final Category buildExtra(GameAdapterBase g) {
		return null;
	}
}
