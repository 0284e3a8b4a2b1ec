package de.alnenor.hud_dash.categories.builders.presets;

import de.alnenor.common.resources.Strings;
import de.alnenor.hud_dash.categories.builders.GameAdapterBase;
import de.alnenor.hud_dash.categories.builders.LayoutBuilder;
import de.alnenor.hud_dash.ui.selection.Category;
import de.alnenor.hud_dash.ui.selection.Subcategory;

/**
 * Keeps controller under physics like FullPreset and adds an engine general subcategory that no
 * other preset here has. It builds neither a car nor a wheel category.
 */
public final class StandardPreset extends LayoutBuilder {
	public StandardPreset(GameAdapterBase game) {
		super(game);
	}

	@Override protected final Category buildMain(GameAdapterBase g) {
		// General and lcd are built before display and shift flash, ahead of their argument
		// positions.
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
		return null;
	}

	@Override protected final Category buildEngine(GameAdapterBase g) {
		// General is passed first, so oil and water sit one position later than in the other
		// presets.
		return createEngineCategory(
			newBackground(g.context.getString(Strings.general), g.engineGeneral),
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

	/**
	 * Null here, so unlike every other preset shown there is no tire or brakes subcategory.
	 */
	@Override protected final Category buildWheel(GameAdapterBase g) {
		return null;
	}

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
		// Timing keeps only delta1, the same as CompactPreset.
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
