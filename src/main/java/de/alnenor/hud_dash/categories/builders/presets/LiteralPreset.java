package de.alnenor.hud_dash.categories.builders.presets;

import de.alnenor.hud_dash.categories.builders.GameAdapterBase;
import de.alnenor.hud_dash.categories.builders.LayoutBuilder;
import de.alnenor.common.resources.Strings;
import de.alnenor.hud_dash.ui.selection.Category;
import de.alnenor.hud_dash.ui.selection.Subcategory;

/**
 * Main and transmission labels are fixed English text passed straight to newBackground, not looked
 * up through g.context.getString like the other categories.
 */
public final class LiteralPreset extends LayoutBuilder {
	public LiteralPreset(GameAdapterBase game) {
		super(game);
	}

	@Override protected final Category buildMain(GameAdapterBase g) {
		Subcategory general = newBackground("General", g.mainGeneral);
		Subcategory lcd = newBackground("LCD", g.lcd1, g.lcd2);
		return createMainCategory(
				general,
				newBackground("Material", g.display1, g.display2, g.display3),
				lcd,
				newBackground("Flash", g.shiftFlash1, g.shiftFlash2, g.shiftFlash3)
		);
	}

	@Override protected final Category buildCar(GameAdapterBase g) {
		return createCarCategory(
			newBackground(g.context.getString(Strings.warning_lights), g.warningLights1, g.warningLights2)
		);
	}

	@Override protected final Category buildEngine(GameAdapterBase g) {
		// Oil stops at oil2, where the other presets list oil1 through oil4.
		return createEngineCategory(
			newBackground(g.context.getString(Strings.oil), g.oil1, g.oil2),
			newBackground(g.context.getString(Strings.water), g.water1, g.water2)
		);
	}

	@Override protected final Category buildTransmission(GameAdapterBase g) {
		return createTransmissionCategory(
			newBackground("Gear", g.gear1, g.gear2),
			newBackground("Analog", g.rpmAnalog1, g.rpmAnalog2, g.rpmAnalog3),
			newBackground("Rectangle LEDs", g.rectLed1, g.rectLed2, g.rectLed3, g.rectLed4, g.rectLed5),
			newBackground("Round LEDs", g.roundLed1, g.roundLed2, g.roundLed3, g.roundLed4, g.roundLed5),
			newBackground("Bar", g.bars1, g.bars2),
			newBackground("RPM", g.generalRpm)
		);
	}

	@Override protected final Category buildFuel(GameAdapterBase g) {
		// Fuel has no calculated or pressure subcategories here.
		return createFuelCategory(
				newBackground(g.context.getString(Strings.general), g.fuelGeneral1, g.fuelGeneral2),
				newBackground(g.context.getString(Strings.analog), g.fuelAnalog)
		);
	}

	@Override protected final Category buildWheel(GameAdapterBase g) {
		return createWheelCategory(
			newBackground(g.context.getString(Strings.tire), g.tire1, g.tire3, g.tire4),
			newBackground(g.context.getString(Strings.brakes), g.brakes1, g.brakes2)
		);
	}

	@Override protected final Category buildSuspension(GameAdapterBase g) {
		return null;
	}

	@Override protected final Category buildPhysics(GameAdapterBase g) {
		return createPhysicsCategory(
			newBackground(g.context.getString(Strings.controller), g.controller1, g.controller2, g.controller3),
			newBackground(g.context.getString(Strings.g_force), g.gForce)
		);
	}

	/**
	 * No timing category here, unlike every other preset shown.
	 */
	@Override protected final Category buildTiming(GameAdapterBase g) {
		return null;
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
