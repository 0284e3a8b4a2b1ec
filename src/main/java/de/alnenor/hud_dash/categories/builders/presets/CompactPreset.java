package de.alnenor.hud_dash.categories.builders.presets;

import de.alnenor.common.resources.Strings;
import de.alnenor.hud_dash.categories.builders.GameAdapterBase;
import de.alnenor.hud_dash.categories.builders.LayoutBuilder;
import de.alnenor.hud_dash.ui.selection.Category;
import de.alnenor.hud_dash.ui.selection.Subcategory;

/**
 * Main, engine, transmission, fuel and session match FullPreset exactly. This preset differs by
 * having no car category, tires limited to tire1 through tire3 with no brakes, no controller under
 * physics, and only delta1 under timing.
 */
public final class CompactPreset extends LayoutBuilder {
	public CompactPreset(GameAdapterBase game) {
		super(game);
	}

	@Override protected final Category buildMain(GameAdapterBase g) {
		// As in FullPreset, general and lcd are built before display and shift flash, not in
		// argument order.
		Subcategory general = newBackground(g.context.getString(Strings.general), g.mainGeneral);
		Subcategory lcd = newBackground(g.context.getString(Strings.lcd), g.lcd1, g.lcd2);
		return createMainCategory(
				general,
				newBackground(g.context.getString(Strings.display), g.display1, g.display2, g.display3),
				lcd,
				newBackground(g.context.getString(Strings.shift_flash), g.shiftFlash1, g.shiftFlash2, g.shiftFlash3)
		);
	}

	/**
	 * Returns null where FullPreset builds a warning lights subcategory.
	 */
	@Override protected final Category buildCar(GameAdapterBase g) {
		return null;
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

	@Override protected final Category buildFuel(GameAdapterBase g) {
		return createFuelCategory(
				newBackground(g.context.getString(Strings.general), g.fuelGeneral1, g.fuelGeneral2),
				newBackground(g.context.getString(Strings.analog), g.fuelAnalog),
				newBackground(g.context.getString(Strings.calculated), g.fuelCalculated1, g.fuelCalculated2, g.fuelCalculated3),
				newBackground(g.context.getString(Strings.pressure), g.fuelPressure)
		);
	}

	@Override protected final Category buildWheel(GameAdapterBase g) {
		// A single tire subcategory holding three fields, where FullPreset has six tires plus
		// brakes.
		return createWheelCategory(
				newBackground(g.context.getString(Strings.tire), g.tire1, g.tire2, g.tire3)
		);
	}

	@Override protected final Category buildSuspension(GameAdapterBase g) {
		return null;
	}

	@Override protected final Category buildPhysics(GameAdapterBase g) {
		// Controller is left out here, so physics has two subcategories instead of three.
		return createPhysicsCategory(
			newBackground(g.context.getString(Strings.speed), g.speed1, g.speed2, g.speed3),
			newBackground(g.context.getString(Strings.g_force), g.gForce)
		);
	}

	@Override protected final Category buildTiming(GameAdapterBase g) {
		return createTimingCategory(
			newBackground(g.context.getString(Strings.lap), g.lap1, g.lap2, g.lap3),
			newBackground(g.context.getString(Strings.delta), g.delta1)
		);
	}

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
