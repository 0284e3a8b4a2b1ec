package de.alnenor.hud_dash.categories.builders.presets;

import de.alnenor.common.resources.Strings;
import de.alnenor.hud_dash.categories.builders.GameAdapterBase;
import de.alnenor.hud_dash.categories.builders.LayoutBuilder;
import de.alnenor.hud_dash.ui.selection.Category;
import de.alnenor.hud_dash.ui.selection.Subcategory;

/**
 * The widest preset shown here. Every category except suspension and extra is built, and only this
 * preset lists tire5, tire6, delta2 and delta3.
 */
public final class FullPreset extends LayoutBuilder {
	public FullPreset(GameAdapterBase game) {
		super(game);
	}

	@Override protected final Category buildMain(GameAdapterBase g) {
		// General and lcd are created before the call. Java evaluates left to right, so both are
		// built ahead of display and shift flash even though lcd is passed third. Keep this order
		// if creation order ever matters.
		Subcategory general = newBackground(g.context.getString(Strings.general), g.mainGeneral);
		Subcategory lcd = newBackground(g.context.getString(Strings.lcd), g.lcd1, g.lcd2);
		return createMainCategory(
				general,
				newBackground(g.context.getString(Strings.display), g.display1, g.display2, g.display3),
				lcd,
				newBackground(g.context.getString(Strings.shift_flash), g.shiftFlash1, g.shiftFlash2, g.shiftFlash3)
		);
	}

	@Override protected final Category buildCar(GameAdapterBase g) {
		return createCarCategory(
				newBackground(g.context.getString(Strings.warning_lights), g.warningLights1)
		);
	}

	@Override protected final Category buildEngine(GameAdapterBase g) {
		return createEngineCategory(
			newBackground(g.context.getString(Strings.oil), g.oil1, g.oil2, g.oil3, g.oil4),
			newBackground(g.context.getString(Strings.water), g.water1, g.water2)
		);
	}

	@Override protected final Category buildTransmission(GameAdapterBase g) {
		return createTransmissionCategory(
			newBackground(g.context.getString(Strings.gear), g.gear1, g.gear2),
			newBackground(g.context.getString(Strings.analog), g.rpmAnalog1, g.rpmAnalog2, g.rpmAnalog3),
			newBackground(g.context.getString(Strings.rect_led), g.rectLed1, g.rectLed2, g.rectLed3, g.rectLed4, g.rectLed5),
			newBackground(g.context.getString(Strings.round_led), g.roundLed1, g.roundLed2, g.roundLed3, g.roundLed4, g.roundLed5),
			newBackground(g.context.getString(Strings.bars), g.bars1, g.bars2),
			newBackground(g.context.getString(Strings.general_rpm), g.generalRpm)
		);
	}

	/**
	 * Strings.general and Strings.analog also label the main and transmission subcategories. A
	 * label does not identify a subcategory on its own.
	 */
	@Override protected final Category buildFuel(GameAdapterBase g) {
		return createFuelCategory(
				newBackground(g.context.getString(Strings.general), g.fuelGeneral1, g.fuelGeneral2),
				newBackground(g.context.getString(Strings.analog), g.fuelAnalog),
				newBackground(g.context.getString(Strings.calculated), g.fuelCalculated1, g.fuelCalculated2, g.fuelCalculated3),
				newBackground(g.context.getString(Strings.pressure), g.fuelPressure)
		);
	}

	@Override protected final Category buildWheel(GameAdapterBase g) {
		return createWheelCategory(
				newBackground(g.context.getString(Strings.tire), g.tire1, g.tire2, g.tire3, g.tire4, g.tire5, g.tire6),
				newBackground(g.context.getString(Strings.brakes), g.brakes1, g.brakes2)
		);
	}

	/**
	 * Suspension and extra return null instead of a category in every preset shown.
	 */
	@Override protected final Category buildSuspension(GameAdapterBase g) {
		return null;
	}

	@Override protected final Category buildPhysics(GameAdapterBase g) {
		return createPhysicsCategory(
			newBackground(g.context.getString(Strings.speed), g.speed1, g.speed2, g.speed3),
			newBackground(g.context.getString(Strings.controller), g.controller1, g.controller2, g.controller3),
			newBackground(g.context.getString(Strings.g_force), g.gForce)
		);
	}

	@Override protected final Category buildTiming(GameAdapterBase g) {
		return createTimingCategory(
			newBackground(g.context.getString(Strings.lap), g.lap1, g.lap2, g.lap3),
			newBackground(g.context.getString(Strings.delta), g.delta1, g.delta2, g.delta3)
		);
	}

	/**
	 * Strings.lap labels both this session subcategory and the lap subcategory under timing.
	 */
	@Override protected final Category buildSession(GameAdapterBase g) {
		return createSessionCategory(
			newBackground(g.context.getString(Strings.position), g.position),
			newBackground(g.context.getString(Strings.lap), g.sessionLap)
		);
	}

	@Override protected final Category buildExtra(GameAdapterBase g) {
		return null;
	}
}
