/*
 * Builds a mid-sized layout. Main, engine, transmission, fuel, physics, timing and session are
 * assembled from widgets on the passed GameAdapterBase, with every label looked up through
 * g.context.getString and Strings keys. Car, wheel, suspension and extra return null. Each build
 * method passes its subcategories to the LayoutBuilder new* helper for that category.
 */
package de.alnenor.hud_dash.categories.builders.presets;

import de.alnenor.common.res.Strings;
import de.alnenor.hud_dash.categories.builders.GameAdapterBase;
import de.alnenor.hud_dash.categories.builders.LayoutBuilder;
import de.alnenor.hud_dash.ui.selection.Category;
import de.alnenor.hud_dash.ui.selection.Subcategory;

/**
 * Differs from FullPreset in car, engine, wheel and timing, while main, transmission, fuel,
 * physics and session match it.
 */
public final class StandardPreset extends LayoutBuilder {
	public StandardPreset(GameAdapterBase config) {
		super(config);
	}

	/**
	 * general and lcd are built as locals before display, whose call runs inside the argument
	 * list, but newBackground still receives general, display, lcd, shift_flash.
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

	@Override protected final Category buildCar(GameAdapterBase g) {
		return null;
	}

	/**
	 * Opens with a general group holding engineVoltageTextWidget, which no other preset here
	 * lists, so Strings.general labels groups in main, engine and fuel.
	 */
	@Override protected final Category buildEngine(GameAdapterBase g) {
		return newEngine(
			createSubcategory(g.context.getString(Strings.general), g.engineVoltageTextWidget),
			createSubcategory(g.context.getString(Strings.oil), g.oilTempTextWidget, g.oilTempAnalogWidget, g.oilPressureTextWidget, g.oilPressureAnalogWidget),
			createSubcategory(g.context.getString(Strings.water), g.waterTempTextWidget, g.waterTempAnalogWidget)
		);
	}

	/**
	 * Unchanged from CompactPreset and FullPreset, including the right-before-left LED order.
	 */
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
	 * All four fuel groups, matching FullPreset and CompactPreset.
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
	 * Null, so neither tire nor brake widgets appear in this preset.
	 */
	@Override protected final Category buildWheel(GameAdapterBase g) {
		return null;
	}

	@Override protected final Category buildSuspension(GameAdapterBase g) {
		return null;
	}

	/**
	 * Keeps all three physics groups in FullPreset's order, unlike CompactPreset, which drops the
	 * controller group.
	 */
	@Override protected final Category buildPhysics(GameAdapterBase g) {
		return newPhysics(
			createSubcategory(g.context.getString(Strings.speed), g.speedAnalog1Widget, g.speedTextWidget, g.speedAnalog2Widget),
			createSubcategory(g.context.getString(Strings.controller), g.throttleInputBarWidget, g.brakeInputBarWidget, g.clutchInputBarWidget),
			createSubcategory(g.context.getString(Strings.g_force), g.gForceRoundWidget)
		);
	}

	@Override protected final Category buildTiming(GameAdapterBase g) {
		// Timing keeps only the lap delta, the same as CompactPreset.
		return newTiming(
			createSubcategory(g.context.getString(Strings.lap), g.currentLapTimeWidget, g.lastLapTimeWidget, g.bestLapTimeWidget),
			createSubcategory(g.context.getString(Strings.delta), g.lapDeltaWidget)
		);
	}

	/**
	 * Strings.lap labels both this lapInfoWidget group and the lap-time group under timing.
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
