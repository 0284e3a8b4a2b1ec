/*
 * Builds a layout that mixes fixed labels with looked-up ones. Each build method wraps widget
 * fields of the passed GameAdapterBase in subcategories and hands them to the LayoutBuilder new*
 * helper for its category. Suspension, timing and extra return null, which makes this the one
 * preset here without a timing category.
 */
package de.alnenor.hud_dash.categories.builders.presets;

import de.alnenor.hud_dash.categories.builders.GameAdapterBase;
import de.alnenor.hud_dash.categories.builders.LayoutBuilder;
import de.alnenor.common.res.Strings;
import de.alnenor.hud_dash.ui.selection.Category;
import de.alnenor.hud_dash.ui.selection.Subcategory;

/**
 * Main and transmission labels are fixed English text passed straight to createSubcategory, not looked
 * up through g.context.getString like the other categories.
 */
public final class LiteralPreset extends LayoutBuilder {
	public LiteralPreset(GameAdapterBase config) {
		super(config);
	}

	/**
	 * Besides being literal, two labels differ from the localized presets: the lcdDisplay widgets
	 * sit under "Material" and the flash widgets under "Flash" instead of the display and
	 * shift_flash keys. Since no lookup happens, this text stays the same whatever g.context would
	 * return.
	 */
	@Override protected final Category buildMain(GameAdapterBase g) {
		Subcategory general = createSubcategory("General", g.removeBackgroundWidget);
		Subcategory lcd = createSubcategory("LCD", g.lcdFlat1Widget, g.lcdFlat2Widget);
		return newBackground(
				general,
				createSubcategory("Material", g.lcdDisplay1Widget, g.lcdDisplay2Widget, g.lcdDisplay3Widget),
				lcd,
				createSubcategory("Flash", g.lcdFlat1FlashWidget, g.lcdFlat2FlashWidget, g.backgroundFlashWidget)
		);
	}

	/**
	 * The only preset here that adds oilWarningWidget, placed after headlightWidget in the
	 * warning_lights group.
	 */
	@Override protected final Category buildCar(GameAdapterBase g) {
		return newCar(
			createSubcategory(g.context.getString(Strings.warning_lights), g.headlightWidget, g.oilWarningWidget)
		);
	}

	@Override protected final Category buildEngine(GameAdapterBase g) {
		// Oil holds only the two temperature widgets, where the full presets add the pressure ones.
		return newEngine(
			createSubcategory(g.context.getString(Strings.oil), g.oilTempTextWidget, g.oilTempAnalogWidget),
			createSubcategory(g.context.getString(Strings.water), g.waterTempTextWidget, g.waterTempAnalogWidget)
		);
	}

	/**
	 * Same six groups and widget order as the localized transmission builders, with "Bar" and
	 * "RPM" standing where those use the bars and general_rpm keys.
	 */
	@Override protected final Category buildTransmission(GameAdapterBase g) {
		return newTransmission(
			createSubcategory("Gear", g.gearTextWidget, g.gearShiftFlashWidget),
			createSubcategory("Analog", g.rpmAnalog1Widget, g.rpmAnalog2Widget, g.rpmAnalog3Widget),
			createSubcategory("Rectangle LEDs", g.rectLed15RightWidget, g.rectLed15LeftWidget, g.rectLed7RightWidget, g.rectLed7LeftWidget, g.rectLedDisplayWidget),
			createSubcategory("Round LEDs", g.roundLed15RightWidget, g.roundLed15LeftWidget, g.roundLed7RightWidget, g.roundLed7LeftWidget, g.roundLedDisplayWidget),
			createSubcategory("Bar", g.rpmTripleColorBarWidget, g.rpmScaledBarWidget),
			createSubcategory("RPM", g.rpmTextWidget)
		);
	}

	/**
	 * Two fuel groups only; the calculated and pressure widgets are not offered.
	 */
	@Override protected final Category buildFuel(GameAdapterBase g) {
		return newFuel(
				createSubcategory(g.context.getString(Strings.general), g.fuelLevelTextWidget, g.fuelPercentTextWidget),
				createSubcategory(g.context.getString(Strings.analog), g.fuelPercentAnalogWidget)
		);
	}

	/**
	 * Tire keeps the triple indicator but drops the combined indicator that CompactPreset and
	 * FullPreset list.
	 */
	@Override protected final Category buildWheel(GameAdapterBase g) {
		return newWheel(
			createSubcategory(g.context.getString(Strings.tire), g.tireTempIndicatorWidget, g.tireTempTextWidget, g.tireTempTripleIndicatorWidget),
			createSubcategory(g.context.getString(Strings.brakes), g.brakeTempIndicatorWidget, g.brakeTempTextWidget)
		);
	}

	@Override protected final Category buildSuspension(GameAdapterBase g) {
		return null;
	}

	/**
	 * No speed group, so physics opens with the throttle, brake and clutch input bars.
	 */
	@Override protected final Category buildPhysics(GameAdapterBase g) {
		return newPhysics(
			createSubcategory(g.context.getString(Strings.controller), g.throttleInputBarWidget, g.brakeInputBarWidget, g.clutchInputBarWidget),
			createSubcategory(g.context.getString(Strings.g_force), g.gForceRoundWidget)
		);
	}

	/**
	 * Null, so the lap-time and delta widgets are never grouped by this preset.
	 */
	@Override protected final Category buildTiming(GameAdapterBase g) {
		return null;
	}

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
