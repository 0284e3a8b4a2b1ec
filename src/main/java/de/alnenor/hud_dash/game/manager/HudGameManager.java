/*
 * Builds the catalogue of dashboard widgets and the list of supported games, and tracks which game
 * is active. The constructor fills one shared GameAdapterBase with category labels and Widget
 * descriptors from Android string and drawable resources. It then creates each Game with a layout
 * builder that holds that shared adapter, plus its own new handler objects. Games are indexed by
 * id and, derived from that map, by name, and each game's threshold fields are loaded from its
 * stored preferences. selectGame later switches the active game, saves the outgoing game's
 * thresholds and notifies gameListener, which callers must assign before the first switch.
 */
package de.alnenor.hud_dash.game.manager;

import android.content.Context;

import de.alnenor.common.res.Drawables;
import de.alnenor.common.res.Strings;
import de.alnenor.hud_dash.core.game.Game;
import de.alnenor.hud_dash.core.game.GameCallback;
import de.alnenor.hud_dash.categories.builders.GameAdapterBase;
import de.alnenor.hud_dash.categories.builders.presets.BasicLayoutBuilder;
import de.alnenor.hud_dash.categories.builders.presets.CompactPreset;
import de.alnenor.hud_dash.categories.builders.presets.FullLayoutBuilder;
import de.alnenor.hud_dash.categories.builders.presets.FullPreset;
import de.alnenor.hud_dash.categories.builders.presets.LiteralPreset;
import de.alnenor.hud_dash.categories.builders.presets.SimpleLayoutBuilder;
import de.alnenor.hud_dash.categories.builders.presets.StandardLayoutBuilder;
import de.alnenor.hud_dash.categories.builders.presets.StandardPreset;
import de.alnenor.hud_dash.core.settings.thresholds.ThresholdSettings;
import de.alnenor.hud_dash.ui.dashboard.widget.config.model.Widget;
import de.alnenor.delta.DeltaTracker;
import de.alnenor.delta.SensorReset;
import de.alnenor.flag.EdgeFlag;
import de.alnenor.flag.ForwardStopFlag;
import de.alnenor.flag.ModeFlag;
import de.alnenor.flag.NeutralFlag;
import de.alnenor.flag.RaceRoomResetFlag;
import de.alnenor.flag.StoppedFlag;
import de.alnenor.pace.LapAverager;
import de.alnenor.pace.PaceAdjuster;
import de.alnenor.pace.PaceMultiplier;
import de.alnenor.pace.PaceReset;
import de.alnenor.telemetry.handler.common.sensor.SensorFlushHandler;

import java.io.File;
import java.util.SortedMap;
import java.util.TreeMap;

public final class HudGameManager {
    /**
     * Receives update(currentGame) from selectGame whenever the active game changes. The
     * constructor never assigns it, so it stays null until a caller sets it, and selectGame calls
     * it without a null check.
     */
    public GameCallback gameListener;
    /**
     * One adapter instance is shared by every layout builder and preset created below, so a widget
     * or category label stored here is visible to all games at once. Replacing a field on it later
     * affects every game, not just the current one.
     */
    public final GameAdapterBase widgetSet;
    /**
     * Null from construction until the first selectGame call. After any call that reaches the
     * switch branch, it holds either the given game or whatever gamesById stores under the Assetto
     * Corsa game's id.
     */
    public Game currentGame;
    /**
     * Keyed by each game's name field and filled only in the constructor loop from gamesById. It
     * therefore holds only games that were put into gamesById, sorted alphabetically by the
     * TreeMap.
     */
    public final SortedMap<String, Game> gamesByName;
    /**
     * A TreeMap, so values() iterates in ascending id order. A second put with an equal id would
     * replace the earlier game, and selectGame's null fallback reads from this map.
     */
    public final SortedMap<Integer, Game> gamesById;

    /**
     * Plain display names used both as Game constructor arguments and, for Project CARS, as the
     * base of two suffixed names.
     */
    public final String assettoCorsaName;
    public final String raceRoomName;
    public final String gtr2Name;
    public final String projectCarsName;
    public final String race07Name;
    public final String iRacingName;
    public final String rFactorName;
    public final String rFactor2Name;
    public final String gameStockCarName;
    public final String euroTruckSimulatorName;
    public final String dirtRallyName;

    /**
     * Each field below holds the single Game instance also stored in gamesById. This lets
     * selectGame refer to the Assetto Corsa entry directly when it needs a default.
     */
    public final Game assettoCorsaGame;
    public final Game raceRoomGame;
    public final Game gtr2Game;
    public final Game projectCarsUdpGame;
    public final Game projectCarsTrGame;
    public final Game race07Game;
    public final Game iRacingGame;
    public final Game rFactor2Game;
    public final Game dirtRallyGame;

    /**
     * Order matters here. Every widget and category label is assigned to widgetSet before any
     * layout builder is constructed, so a builder that reads widgetSet during construction sees it
     * filled. gamesById must be complete before the loop that derives gamesByName and loads
     * thresholds.
     */
    public HudGameManager(Context context, File dataDirectory) {
        assettoCorsaName = "Assetto Corsa";
        raceRoomName = "RaceRoom Experience";
        gtr2Name = "GTR 2";
        projectCarsName = "Project CARS";
        race07Name = "Race 07";
        iRacingName = "iRacing";
        rFactorName = "rFactor";
        rFactor2Name = "rFactor2";
        gameStockCarName = "Game Stock Car";
        euroTruckSimulatorName = "Euro Truck Simulator";
        dirtRallyName = "Dirt Rally";
        // The adapter is created empty and populated field by field. Nothing here validates that
        // every field is set before the games are built.
        this.widgetSet = new GameAdapterBase();
        // The same context is used below for every getString call and is also passed to each Game.
        this.widgetSet.context = context;
        // Category labels are resolved once from resources at construction time. A later locale
        // change does not update these stored strings.
        this.widgetSet.backgroundCategory = context.getString(Strings.background);
        // The widgets assigned after each category label share the same first constructor value.
        // Here the background group uses 17891328, and this entry passes -1 as its second value
        // where the LCD entries below pass a shared subgroup value.
        this.widgetSet.removeBackgroundWidget = new Widget(17891328, -1, 241,
                context.getString(Strings.remove_background),
                context.getString(Strings.remove_any_background),
                Drawables.ic_preview_clear_background,
                false);
        // The four flat LCD variants, the background flash and display 3 share their first two
        // values, and their third values run consecutively from 17900033 to 17900038.
        this.widgetSet.lcdFlat1Widget = new Widget(17891328, 17900032, 17900033,
                context.getString(Strings.lcd),
                context.getString(Strings.style_flat_1),
                Drawables.ic_preview_lcd1,
                true);
        this.widgetSet.lcdFlat2Widget = new Widget(17891328, 17900032, 17900034,
                context.getString(Strings.lcd),
                context.getString(Strings.style_flat_2),
                Drawables.ic_preview_lcd2,
                true);
        this.widgetSet.lcdFlat1FlashWidget = new Widget(17891328, 17900032, 17900035,
                context.getString(Strings.lcd),
                context.getString(Strings.style_flat_1_flash),
                Drawables.ic_preview_lcd1_flash,
                true);
        this.widgetSet.lcdFlat2FlashWidget = new Widget(17891328, 17900032, 17900036,
                context.getString(Strings.lcd),
                context.getString(Strings.style_flat_2_flash),
                Drawables.ic_preview_lcd2_flash,
                true);
        this.widgetSet.backgroundFlashWidget = new Widget(17891328, 17900032, 17900037,
                context.getString(Strings.shift_flash),
                context.getString(Strings.background_flash),
                Drawables.ic_preview_flash_background,
                true);
        // Display 1 and display 2 share a second value that differs from the flat LCDs. Their
        // third values are in reverse order: display 1 gets 17895682 and display 2 gets 17895681.
        this.widgetSet.lcdDisplay1Widget = new Widget(17891328, 17895680, 17895682,
                context.getString(Strings.lcd),
                context.getString(Strings.style_display_1),
                Drawables.ic_preview_carbon_lcd_1,
                true);
        this.widgetSet.lcdDisplay2Widget = new Widget(17891328, 17895680, 17895681,
                context.getString(Strings.lcd),
                context.getString(Strings.style_display_2),
                Drawables.ic_preview_carbon_lcd_2,
                true);
        this.widgetSet.lcdDisplay3Widget = new Widget(17891328, 17900032, 17900038,
                context.getString(Strings.lcd),
                context.getString(Strings.style_display_3),
                Drawables.ic_preview_lcd3,
                true);
        // Start of the car group. Every widget up to the engine label shares 35782656 as its first
        // value.
        this.widgetSet.carCategory = context.getString(Strings.car);
        // The warning-light widgets from here through the ABS indicator share the second value
        // 35787008. Their third values run 35787009 to 35787017, one per widget.
        this.widgetSet.headlightWidget = new Widget(35782656, 35787008, 35787009,
                context.getString(Strings.headlight),
                "",
                Drawables.ic_preview_headlight_symbol,
                true);
        // Passes -1 where most widgets pass a preview drawable reference; the water, fuel, tire
        // and ESP entries below do the same.
        this.widgetSet.oilWarningWidget = new Widget(35782656, 35787008, 35787010,
                context.getString(Strings.oil_warning),
                "",
                -1,
                true);
        this.widgetSet.waterWarningWidget = new Widget(35782656, 35787008, 35787011,
                context.getString(Strings.water_warning),
                "",
                -1,
                true);
        this.widgetSet.fuelWarningWidget = new Widget(35782656, 35787008, 35787012,
                context.getString(Strings.fuel_warning),
                "",
                -1,
                true);
        this.widgetSet.tireWarningWidget = new Widget(35782656, 35787008, 35787013,
                context.getString(Strings.tire_warning),
                "",
                -1,
                true);
        this.widgetSet.espIndicatorWidget = new Widget(35782656, 35787008, 35787014,
                context.getString(Strings.esp_indicator),
                "",
                -1,
                true);
        this.widgetSet.engineWarningWidget = new Widget(35782656, 35787008, 35787015,
                context.getString(Strings.engine_warning), "",
                Drawables.ic_preview_engine_symbol,
                true);
        this.widgetSet.pitLimiterLightWidget = new Widget(35782656, 35787008, 35787016,
                context.getString(Strings.pit_limiter),
                context.getString(Strings.style_warning_light),
                Drawables.ic_preview_pit_limiter_symbol,
                true);
        this.widgetSet.absIndicatorWidget = new Widget(35782656, 35787008, 35787017,
                context.getString(Strings.abs_indicator), "",
                Drawables.ic_preview_abs_icon,
                true);
        // Text-style car widgets use a different second value, 35791360, from the warning lights
        // above, and pass false as the last argument where the lights pass true.
        this.widgetSet.pitLimiterTextWidget = new Widget(35782656, 35791360, 35791361,
                context.getString(Strings.pit_limiter),
                context.getString(Strings.style_text),
                Drawables.ic_preview_pit_limiter_text,
                false);
        this.widgetSet.absPercentWidget = new Widget(35782656, 35791360, 35791362,
                context.getString(Strings.abs_indicator),
                context.getString(Strings.style_text_percent),
                Drawables.ic_preview_abs_percent,
                false);
        this.widgetSet.tractionControlPercentWidget = new Widget(35782656, 35791360, 35791363,
                context.getString(Strings.traction_control),
                context.getString(Strings.style_text_percent),
                Drawables.ic_preview_tc_percent,
                false);
        this.widgetSet.aeroDamageTextWidget = new Widget(35782656, 35795712, 35795713,
                context.getString(Strings.aero_damage),
                context.getString(Strings.style_text_percent),
                Drawables.ic_preview_aero_damage_text,
                false);
        // Start of the engine group. Oil and water widgets below each keep their own second value,
        // 53678336 for oil and 53682688 for water, whatever their text or analog style.
        this.widgetSet.engineCategory = context.getString(Strings.engine);
        this.widgetSet.oilTempTextWidget = new Widget(53673984, 53678336, 53678337,
                context.getString(Strings.oil_temp),
                context.getString(Strings.style_text),
                Drawables.ic_preview_oil_temperature_text,
                false);
        this.widgetSet.waterTempTextWidget = new Widget(53673984, 53682688, 53682689,
                context.getString(Strings.water_temp),
                context.getString(Strings.style_text),
                Drawables.ic_preview_water_temperature_text,
                false);
        // Analog variants pass true as the last argument, while the text variants of the same
        // measurement pass false.
        this.widgetSet.oilTempAnalogWidget = new Widget(53673984, 53678336, 53678338,
                context.getString(Strings.oil_temp),
                context.getString(Strings.style_analog_2),
                Drawables.ic_preview_oil_analog_1,
                true);
        this.widgetSet.waterTempAnalogWidget = new Widget(53673984, 53682688, 53682690,
                context.getString(Strings.water_temp),
                context.getString(Strings.style_analog_2),
                Drawables.ic_preview_water_analog_1,
                true);
        this.widgetSet.oilPressureTextWidget = new Widget(53673984, 53678336, 53678339,
                context.getString(Strings.oil_pressure),
                context.getString(Strings.style_text),
                Drawables.ic_preview_oil_pressure_text,
                false);
        this.widgetSet.waterPressureTextWidget = new Widget(53673984, 53682688, 53682691,
                context.getString(Strings.water_pressure),
                context.getString(Strings.style_text),
                Drawables.ic_preview_water_pressure_text,
                false);
        this.widgetSet.oilPressureAnalogWidget = new Widget(53673984, 53678336, 53678340,
                context.getString(Strings.oil_pressure),
                context.getString(Strings.style_analog_2),
                Drawables.ic_preview_oil_analog_1,
                true);
        this.widgetSet.engineConditionTextWidget = new Widget(53673984, 53687040, 53687041,
                context.getString(Strings.engine_condition),
                context.getString(Strings.style_text),
                Drawables.ic_preview_eng_cond_text,
                false);
        this.widgetSet.engineVoltageTextWidget = new Widget(53673984, 53687040, 53687043,
                context.getString(Strings.engine_voltage),
                context.getString(Strings.style_text),
                Drawables.ic_preview_eng_voltage_text,
                false);
        // Uses the shorter Widget constructor with only the three ids, a title and a drawable, and
        // no subtitle string or trailing boolean.
        this.widgetSet.ersWidget = new Widget(53673984, 53687040, 53687044,
                context.getString(Strings.ers),
                Drawables.ic_preview_ers);
        // Start of the transmission group. Gear, shift flash, RPM gauges, LED strips and RPM bars
        // all share 71565312 as their first value.
        this.widgetSet.transmissionCategory = context.getString(Strings.transmission);
        this.widgetSet.gearTextWidget = new Widget(71565312, 71574016, 71574033,
                context.getString(Strings.gear),
                context.getString(Strings.style_text),
                Drawables.ic_preview_gear_text,
                false);
        this.widgetSet.gearShiftFlashWidget = new Widget(71565312, 71587072, 71587075,
                context.getString(Strings.shift_flash),
                context.getString(Strings.fitting_behind_gear),
                Drawables.ic_preview_gear_flash,
                false);
        this.widgetSet.rpmTextWidget = new Widget(71565312, 71587072, 71587073,
                context.getString(Strings.rpm),
                context.getString(Strings.style_text),
                Drawables.ic_preview_rpm_text,
                false);
        // The three analog RPM styles share the second value 71569664. Style analog 1 is paired
        // with the analog_2 preview drawable and style analog 2 with the analog_1 drawable.
        this.widgetSet.rpmAnalog1Widget = new Widget(71565312, 71569664, 71569665,
                context.getString(Strings.rpm),
                context.getString(Strings.style_analog_1),
                Drawables.ic_preview_rpm_analog_2,
                true);
        this.widgetSet.rpmAnalog2Widget = new Widget(71565312, 71569664, 71569666,
                context.getString(Strings.rpm),
                context.getString(Strings.style_analog_2),
                Drawables.ic_preview_rpm_analog_1,
                true);
        this.widgetSet.rpmAnalog3Widget = new Widget(71565312, 71569664, 71569667,
                context.getString(Strings.rpm),
                context.getString(Strings.style_analog_3),
                Drawables.ic_preview_rpm_analog_3,
                true);
        // The style label is built with Android's format form of getString. The LED count and an
        // arrow string fill the placeholders, so this entry shows 15 LEDs with "->", and its
        // drawable is the matching right-hand preview.
        this.widgetSet.rectLed15RightWidget = new Widget(71565312, 71582720, 71582721,
                context.getString(Strings.rect_led),
                context.getString(Strings.style_led_flat, 15, "->"),
                Drawables.ic_preview_rect_led_15_right,
                false);
        // Same count as the entry above with the arrow reversed to "<-", paired with the left-hand
        // preview drawable.
        this.widgetSet.rectLed15LeftWidget = new Widget(71565312, 71582720, 71582722,
                context.getString(Strings.rect_led),
                context.getString(Strings.style_led_flat, 15, "<-"),
                Drawables.ic_preview_rect_led_15_left,
                false);
        // The 7-LED variants repeat the 15-LED pattern with the count argument changed to 7.
        this.widgetSet.rectLed7RightWidget = new Widget(71565312, 71582720, 71582723,
                context.getString(Strings.rect_led),
                context.getString(Strings.style_led_flat, 7, "->"),
                Drawables.ic_preview_rect_led_7_right,
                false);
        this.widgetSet.rectLed7LeftWidget = new Widget(71565312, 71582720, 71582724,
                context.getString(Strings.rect_led),
                context.getString(Strings.style_led_flat, 7, "<-"),
                Drawables.ic_preview_rect_led_7_left,
                false);
        this.widgetSet.rectLedDisplayWidget = new Widget(71565312, 71582720, 71582725,
                context.getString(Strings.rect_led),
                context.getString(Strings.style_led_display, 15, "->"),
                Drawables.ic_preview_rect_led_7_right_material,
                false);
        // Round LED widgets use second value 71578368 and mirror the rectangular set above: 15 and
        // 7 LEDs, each in both arrow directions, plus a display style.
        this.widgetSet.roundLed15RightWidget = new Widget(71565312, 71578368, 71578369,
                context.getString(Strings.round_led),
                context.getString(Strings.style_led_flat, 15, "->"),
                Drawables.ic_preview_round_led_15_right,
                false);
        this.widgetSet.roundLed15LeftWidget = new Widget(71565312, 71578368, 71578370,
                context.getString(Strings.round_led),
                context.getString(Strings.style_led_flat, 15, "<-"),
                Drawables.ic_preview_round_led_15_left,
                false);
        this.widgetSet.roundLed7RightWidget = new Widget(71565312, 71578368, 71578371,
                context.getString(Strings.round_led),
                context.getString(Strings.style_led_flat, 7, "->"),
                Drawables.ic_preview_round_led_7_right,
                false);
        this.widgetSet.roundLed7LeftWidget = new Widget(71565312, 71578368, 71578372,
                context.getString(Strings.round_led),
                context.getString(Strings.style_led_flat, 7, "<-"),
                Drawables.ic_preview_round_led_7_left,
                false);
        this.widgetSet.roundLedDisplayWidget = new Widget(71565312, 71578368, 71578373,
                context.getString(Strings.round_led),
                context.getString(Strings.style_led_display, 15, "->"),
                Drawables.ic_preview_round_led_15_right_material,
                false);
        // The RPM bars share second value 71587072 with the RPM text and gear shift flash widgets,
        // not with the analog RPM gauges.
        this.widgetSet.rpmTripleColorBarWidget = new Widget(71565312, 71587072, 71587074,
                context.getString(Strings.rpm),
                context.getString(Strings.triple_color_bar),
                Drawables.ic_preview_rpm_bar_triple_color,
                false);
        this.widgetSet.rpmScaledBarWidget = new Widget(71565312, 71587072, 71587076,
                context.getString(Strings.rpm),
                context.getString(Strings.scaled_bar),
                Drawables.ic_preview_rpm_bar_scaled,
                false);
        this.widgetSet.rpmCurvedBarWidget = new Widget(71565312, 71587072, 71587077,
                context.getString(Strings.rpm),
                "Curved RPM Bar",
                0,
                false);
        // Start of the fuel group. Level, percent and pressure widgets share one second value,
        // while per-lap consumption and estimated laps share another.
        this.widgetSet.fuelCategory = context.getString(Strings.fuel);
        this.widgetSet.fuelLevelTextWidget = new Widget(89456640, 89460992, 89456641,
                context.getString(Strings.fuel),
                context.getString(Strings.style_text_level),
                Drawables.ic_preview_fuel_level_text,
                false);
        this.widgetSet.fuelPercentTextWidget = new Widget(89456640, 89460992, 89456642,
                context.getString(Strings.fuel),
                context.getString(Strings.style_text_percent),
                Drawables.ic_preview_fuel_percent_text,
                false);
        this.widgetSet.fuelPercentAnalogWidget = new Widget(89456640, 89460992, 89456644,
                context.getString(Strings.fuel),
                context.getString(Strings.analog_1_percent),
                Drawables.ic_preview_fuel_percent_analog_1,
                true);
        // Last-lap and average-lap fuel widgets and the estimated laps widget take third values
        // 89465345 to 89465347 under second value 89465344.
        this.widgetSet.fuelLastLapWidget = new Widget(89456640, 89465344, 89465345,
                context.getString(Strings.fuel_last_lap),
                context.getString(Strings.style_text),
                Drawables.ic_preview_fuel_last_lap,
                false);
        this.widgetSet.fuelAvgLapWidget = new Widget(89456640, 89465344, 89465346,
                context.getString(Strings.fuel_avg_lap),
                context.getString(Strings.style_text),
                Drawables.ic_preview_fuel_avg_lap,
                false);
        this.widgetSet.estimatedLapsWidget = new Widget(89456640, 89465344, 89465347,
                context.getString(Strings.est_laps),
                context.getString(Strings.style_text),
                Drawables.ic_preview_widget_estimated_laps,
                false);
        this.widgetSet.fuelPressureTextWidget = new Widget(89456640, 89460992, 89456643,
                context.getString(Strings.fuel_pressure),
                context.getString(Strings.style_text),
                Drawables.ic_preview_fuel_pressure_text,
                false);
        // Start of the wheel group. Every tire and brake widget below shares both its first value,
        // 107347968, and its second value, 107361024.
        this.widgetSet.wheelCategory = context.getString(Strings.wheel);
        this.widgetSet.tireTempTextWidget = new Widget(107347968, 107361024, 107361027,
                context.getString(Strings.tire_temperature),
                context.getString(Strings.style_text_value_single),
                Drawables.ic_preview_tire_temperature_text_single,
                false);
        // Reuses the single-value tire temperature preview drawable rather than a drawable of its
        // own.
        this.widgetSet.tireConditionTextWidget = new Widget(107347968, 107361024, 107361033,
                context.getString(Strings.tire_condition),
                context.getString(Strings.style_text_value_single),
                Drawables.ic_preview_tire_temperature_text_single,
                false);
        this.widgetSet.tireTempIndicatorWidget = new Widget(107347968, 107361024, 107361025,
                context.getString(Strings.tire_temperature),
                context.getString(Strings.style_indicator_value_single),
                Drawables.ic_preview_tire_temperature_indicator_single,
                false);
        // The triple indicator differs from the single indicator above only in its subtitle,
        // drawable and third value.
        this.widgetSet.tireTempTripleIndicatorWidget = new Widget(107347968, 107361024, 107361030,
                context.getString(Strings.tire_temperature),
                context.getString(Strings.style_indicator_value_triple),
                Drawables.ic_preview_tire_temperature_indicator_triple,
                false);
        this.widgetSet.tireCombinedIndicatorWidget = new Widget(107347968, 107361024, 107361026,
                context.getString(Strings.tire_combined),
                context.getString(Strings.style_indicator),
                Drawables.ic_preview_tire_combined_indicator_single,
                false);
        this.widgetSet.dirtLevelIndicatorWidget = new Widget(107347968, 107361024, 107361032,
                context.getString(Strings.dirt_level),
                context.getString(Strings.style_indicator),
                Drawables.ic_preview_tire_dirt_level_indicator,
                false);
        this.widgetSet.tireBlockIndicatorWidget = new Widget(107347968, 107361024, 107361031,
                context.getString(Strings.tire_block),
                context.getString(Strings.style_indicator),
                Drawables.ic_preview_tire_blocking_indicator,
                false);
        this.widgetSet.brakeTempTextWidget = new Widget(107347968, 107361024, 107361029,
                context.getString(Strings.brake_temp),
                context.getString(Strings.style_text),
                Drawables.ic_preview_brake_temperature_text,
                false);
        this.widgetSet.brakeTempIndicatorWidget = new Widget(107347968, 107361024, 107361028,
                context.getString(Strings.brake_temp),
                context.getString(Strings.style_indicator),
                Drawables.ic_preview_brake_temperature_indicator_single,
                false);
        // Start of the suspension group with two text widgets under one shared second value.
        this.widgetSet.suspensionCategory = context.getString(Strings.suspension);
        this.widgetSet.suspensionConditionTextWidget = new Widget(125239296, 125243648, 125239297,
                context.getString(Strings.suspension_condition),
                context.getString(Strings.style_text),
                Drawables.ic_preview_suspension_cond_text,
                false);
        this.widgetSet.camberTextWidget = new Widget(125239296, 125243648, 125239298,
                context.getString(Strings.camber_rad),
                context.getString(Strings.style_text),
                Drawables.ic_preview_camber_rad_text,
                false);
        // Start of the physics group. Speed gauges, pedal input bars and the g-force widget each
        // use their own second value: 143134976, 143143680 and 143139328.
        this.widgetSet.physicsCategory = context.getString(Strings.physics);
        this.widgetSet.speedTextWidget = new Widget(143130624, 143134976, 143134978,
                context.getString(Strings.speed_text),
                context.getString(Strings.style_text),
                Drawables.ic_preview_speed_text,
                false);
        this.widgetSet.speedAnalog1Widget = new Widget(143130624, 143134976, 143134977,
                context.getString(Strings.speed),
                context.getString(Strings.style_analog_1),
                Drawables.ic_preview_speed_analog_1,
                true);
        this.widgetSet.speedAnalog2Widget = new Widget(143130624, 143134976, 143134979,
                context.getString(Strings.speed),
                context.getString(Strings.style_analog_2),
                Drawables.ic_preview_speed_analog_2,
                true);
        // The throttle, brake and clutch bars share a subtitle and second value and differ only in
        // title, drawable and third value, 143143681 to 143143683.
        this.widgetSet.throttleInputBarWidget = new Widget(143130624, 143143680, 143143681,
                context.getString(Strings.throttle_input),
                context.getString(Strings.style_bar),
                Drawables.ic_preview_input_throttle_bar,
                false);
        this.widgetSet.brakeInputBarWidget = new Widget(143130624, 143143680, 143143682,
                context.getString(Strings.brake_input),
                context.getString(Strings.style_bar),
                Drawables.ic_preview_input_brake_bar,
                false);
        this.widgetSet.clutchInputBarWidget = new Widget(143130624, 143143680, 143143683,
                context.getString(Strings.clutch_input),
                context.getString(Strings.style_bar),
                Drawables.ic_preview_input_clutch_bar,
                false);
        this.widgetSet.gForceRoundWidget = new Widget(143130624, 143139328, 143139329,
                context.getString(Strings.g_force),
                "style: round",
                Drawables.ic_preview_gforce_round,
                false);
        // Start of the timing group. Lap times and split ahead and behind use second value
        // 161026304, delta and event time use 161035008, and the sector widgets use 161030656.
        this.widgetSet.timingCategory = context.getString(Strings.timing);
        // Current, last and best lap times use the shorter Widget constructor without a subtitle
        // or trailing boolean, like the ERS widget.
        this.widgetSet.currentLapTimeWidget = new Widget(161021952, 161026304, 161026305,
                context.getString(Strings.current_lap_time),
                Drawables.ic_preview_timing_current_lap);
        this.widgetSet.lastLapTimeWidget = new Widget(161021952, 161026304, 161026306,
                context.getString(Strings.last_lap_time),
                Drawables.ic_preview_timing_last_lap);
        this.widgetSet.bestLapTimeWidget = new Widget(161021952, 161026304, 161026307,
                context.getString(Strings.best_lap_time),
                Drawables.ic_preview_timing_best_lap);
        this.widgetSet.lapDeltaWidget = new Widget(161021952, 161035008, 161035009,
                context.getString(Strings.lap_delta),
                context.getString(Strings.difference_to_best_lap),
                Drawables.ic_preview_timing_lap_diff,
                false);
        this.widgetSet.eventTimeWidget = new Widget(161021952, 161035008, 161035010,
                context.getString(Strings.event_time),
                context.getString(Strings.remain_or_elapsed),
                Drawables.ic_preview_timing_event,
                false);
        // Sector best and sector split widgets use the short constructor and take consecutive
        // third values from 161021953 to 161021958.
        this.widgetSet.sector1BestWidget = new Widget(161021952, 161030656, 161021953,
                context.getString(Strings.sector_1_best),
                Drawables.ic_preview_timing_best_sector_1);
        this.widgetSet.sector2BestWidget = new Widget(161021952, 161030656, 161021954,
                context.getString(Strings.sector_2_best),
                Drawables.ic_preview_timing_best_sector_2);
        this.widgetSet.sector3BestWidget = new Widget(161021952, 161030656, 161021955,
                context.getString(Strings.sector_3_best),
                Drawables.ic_preview_timing_best_sector_3);
        this.widgetSet.sector1SplitWidget = new Widget(161021952, 161030656, 161021956,
                context.getString(Strings.sector_1_best_split),
                Drawables.ic_preview_timing_split_sector_1);
        this.widgetSet.sector2SplitWidget = new Widget(161021952, 161030656, 161021957,
                context.getString(Strings.sector_2_best_split),
                Drawables.ic_preview_timing_split_sector_2);
        this.widgetSet.sector3SplitWidget = new Widget(161021952, 161030656, 161021958,
                context.getString(Strings.sector_3_best_split),
                Drawables.ic_preview_timing_split_sector_3);
        this.widgetSet.splitAheadWidget = new Widget(161021952, 161026304, 161026309,
                context.getString(Strings.split_ahead),
                context.getString(Strings.opponent_difference),
                Drawables.ic_preview_timing_ahead,
                false);
        this.widgetSet.splitBehindWidget = new Widget(161021952, 161026304, 161026310,
                context.getString(Strings.split_behind),
                context.getString(Strings.opponent_difference),
                Drawables.ic_preview_timing_behind,
                false);
        // Start of the session group. Lap and position widgets share a subtitle string and second
        // value.
        this.widgetSet.sessionCategory = context.getString(Strings.session);
        this.widgetSet.lapInfoWidget = new Widget(178913280, 178917632, 178917634,
                context.getString(Strings.lap),
                context.getString(Strings.current_max),
                Drawables.ic_preview_lap_info,
                false);
        this.widgetSet.positionInfoWidget = new Widget(178913280, 178917632, 178917633,
                context.getString(Strings.position),
                context.getString(Strings.current_max),
                Drawables.ic_preview_position_info,
                false);
        // Start of the weather group. Track and ambient temperature each get their own second
        // value.
        this.widgetSet.weatherCategory = context.getString(Strings.weather);
        this.widgetSet.trackTemperatureTextWidget = new Widget(214695936, 214700288, 214700289,
                context.getString(Strings.track_temperature),
                context.getString(Strings.style_text),
                Drawables.ic_preview_track_temperature_text,
                false);
        this.widgetSet.ambientTemperatureTextWidget = new Widget(214695936, 214704640, 214704641,
                context.getString(Strings.ambient_temperature),
                context.getString(Strings.style_text),
                Drawables.ic_preview_ambient_temperature_text,
                false);

        // Each Game takes a display name, a number, the shared data directory, a name string, the
        // context and a layout builder holding widgetSet. Any further arguments are handler
        // objects, and every handler is created with new, so no handler instance is shared between
        // games.
        assettoCorsaGame = new Game(assettoCorsaName, 657930, dataDirectory, assettoCorsaName, context,
                new SimpleLayoutBuilder(this.widgetSet),
                new StoppedFlag(),
                new PaceMultiplier(),
                new LapAverager(),
                new DeltaTracker());
        // Passes six handler objects after its preset, the most of any game here. Assetto Corsa,
        // GTR 2 and rFactor2 pass four, iRacing three and Dirt Rally none.
        raceRoomGame = new Game(raceRoomName, 723723, dataDirectory, raceRoomName, context,
                new FullPreset(this.widgetSet),
                new RaceRoomResetFlag(),
                new PaceMultiplier(),
                new LapAverager(),
                new DeltaTracker(),
                new SensorFlushHandler(),
                new DeltaTracker());
        gtr2Game  = new Game(gtr2Name, 789516, dataDirectory, gtr2Name, context,
                new StandardLayoutBuilder(this.widgetSet),
                new NeutralFlag(),
                new PaceMultiplier(),
                new LapAverager(),
                new DeltaTracker());
        // Both Project CARS entries pass projectCarsName as the fourth argument but differ in the
        // first argument's suffix, " (UDP)" or " (TR)", and in their number. They build identical
        // handler lists.
        projectCarsUdpGame = new Game(projectCarsName + " (UDP)", 855311, dataDirectory, projectCarsName, context,
                new FullLayoutBuilder(this.widgetSet),
                new ModeFlag(),
                new PaceReset(),
                new LapAverager(),
                new DeltaTracker(),
                new SensorReset());
        // If the two Project CARS entries ended up with equal name fields, the gamesByName loop
        // would keep only the one with the higher id, because the later put replaces the earlier.
        projectCarsTrGame = new Game(projectCarsName + " (TR)", 855309, dataDirectory, projectCarsName, context,
                new FullLayoutBuilder(this.widgetSet),
                new ModeFlag(),
                new PaceReset(),
                new LapAverager(),
                new DeltaTracker(),
                new SensorReset());
        race07Game = new Game(race07Name, 921102, dataDirectory, race07Name, context,
                new CompactPreset(this.widgetSet),
                new NeutralFlag(),
                new PaceMultiplier(),
                new LapAverager(),
                new DeltaTracker(),
                new SensorFlushHandler());
        // Passes three handlers: a ForwardStopFlag, a PaceAdjuster instead of the PaceMultiplier
        // or PaceReset used elsewhere, and a LapAverager. No DeltaTracker is passed.
        iRacingGame = new Game(iRacingName, 986895, dataDirectory, iRacingName, context,
                new StandardPreset(this.widgetSet),
                new ForwardStopFlag(),
                new PaceAdjuster(),
                new LapAverager());
        rFactor2Game  = new Game(rFactor2Name, 766139, dataDirectory, rFactor2Name, context,
                new LiteralPreset(this.widgetSet),
                new EdgeFlag(),
                new PaceMultiplier(),
                new LapAverager(),
                new DeltaTracker());
        // Receives only its layout builder and no handler objects, unlike every other game built
        // here.
        dirtRallyGame = new Game(dirtRallyName, 1044735, dataDirectory, dirtRallyName, context,
                new BasicLayoutBuilder(this.widgetSet));
        // Filled before gamesByName because the loop below walks this map's values to build the
        // name index.
        this.gamesById = new TreeMap<>();
        // Each game is stored under its own gameId field, so selectGame's fallback can look up the
        // Assetto Corsa entry by that same id.
        this.gamesById.put(assettoCorsaGame.gameId, assettoCorsaGame);
        this.gamesById.put(raceRoomGame.gameId, raceRoomGame);
        this.gamesById.put(gtr2Game.gameId, gtr2Game);
        this.gamesById.put(projectCarsUdpGame.gameId, projectCarsUdpGame);
        this.gamesById.put(projectCarsTrGame.gameId, projectCarsTrGame);
        this.gamesById.put(race07Game.gameId, race07Game);
        this.gamesById.put(iRacingGame.gameId, iRacingGame);
        this.gamesById.put(rFactor2Game.gameId, rFactor2Game);
        this.gamesById.put(dirtRallyGame.gameId, dirtRallyGame);
        // Starts empty and is filled only in the loop below. A game left out of gamesById never
        // reaches this map.
        this.gamesByName = new TreeMap<>();

        // Index each game by name and load its stored warning thresholds, falling back to defaults
        for (Game game : this.gamesById.values()) {
            // Iteration follows ascending id order, so if two games shared a name, the one with
            // the larger id would remain in this map.
            this.gamesByName.put(game.name, game);
            // Every game reads the same key names. Values differ between games only as far as each
            // game's thresholdSettings holds its own prefs object.
            ThresholdSettings thresholdSettings = game.thresholdSettings;
            // Defaults for oil temperature: a reading above 105 is high and above 115 critical, so
            // the high threshold sits below the critical one.
            thresholdSettings.thresholds.oil.tempHigh  = thresholdSettings.prefs.getInt("oilTempHighThreshold", 105);
            thresholdSettings.thresholds.oil.tempCrit  = thresholdSettings.prefs.getInt("oilTempCritThreshold", 115);
            // Oil pressure defaults form a window from 50 low to 400 high, and water pressure
            // below uses the same 50 and 400.
            thresholdSettings.thresholds.oil.pressureLow  = thresholdSettings.prefs.getInt("oilPressureLowThreshold", 50);
            thresholdSettings.thresholds.oil.pressureHigh  = thresholdSettings.prefs.getInt("oilPressureHighThreshold", 400);
            thresholdSettings.thresholds.water.tempHigh  = thresholdSettings.prefs.getInt("waterTempHighThreshold", 105);
            thresholdSettings.thresholds.water.tempCrit  = thresholdSettings.prefs.getInt("waterTempCritThreshold", 115);
            thresholdSettings.thresholds.water.pressureLow  = thresholdSettings.prefs.getInt("waterPressureLowThreshold", 50);
            thresholdSettings.thresholds.water.pressureHigh  = thresholdSettings.prefs.getInt("waterPressureHighThreshold", 400);
            // For fuel, lower values are worse, so the defaults reverse the order: level 15 is low
            // and 5 critical, and percentage uses the same 15 and 5.
            thresholdSettings.thresholds.fuel.levelLow  = thresholdSettings.prefs.getInt("fuelLevelLowThreshold", 15);
            thresholdSettings.thresholds.fuel.levelCrit  = thresholdSettings.prefs.getInt("fuelLevelCritThreshold", 5);
            thresholdSettings.thresholds.fuel.percentLow  = thresholdSettings.prefs.getInt("fuelPercentLowThreshold", 15);
            thresholdSettings.thresholds.fuel.percentCrit  = thresholdSettings.prefs.getInt("fuelPercentCritThreshold", 5);
            // Tire temperature defaults rise in five steps, 50, 70, 90, 110 and 125, from minimum
            // through critical.
            thresholdSettings.thresholds.tires.tempMin  = thresholdSettings.prefs.getInt("tireTempMinThreshold", 50);
            thresholdSettings.thresholds.tires.tempLow  = thresholdSettings.prefs.getInt("tireTempLowThreshold", 70);
            thresholdSettings.thresholds.tires.tempMid  = thresholdSettings.prefs.getInt("tireTempMidThreshold", 90);
            thresholdSettings.thresholds.tires.tempHigh  = thresholdSettings.prefs.getInt("tireTempHighThreshold", 110);
            thresholdSettings.thresholds.tires.tempCrit  = thresholdSettings.prefs.getInt("tireTempCritThreshold", 125);
            // Condition defaults also fall as they get worse: 80 marks low and 60 critical for
            // tires, suspension and brakes alike.
            thresholdSettings.thresholds.tires.condition.low = thresholdSettings.prefs.getInt("tireConditionLowThreshold", 80);
            thresholdSettings.thresholds.tires.condition.crit = thresholdSettings.prefs.getInt("tireConditionCritThreshold", 60);
            thresholdSettings.thresholds.suspension.low = thresholdSettings.prefs.getInt("suspensionConditionLowThreshold", 80);
            thresholdSettings.thresholds.suspension.crit = thresholdSettings.prefs.getInt("suspensionConditionCritThreshold", 60);
            // Brake temperature uses the same five-step shape as tires with higher defaults: 200,
            // 300, 350, 400 and 500.
            thresholdSettings.thresholds.brakes.tempMin  = thresholdSettings.prefs.getInt("brakeTemperatureMinThreshold", 200);
            thresholdSettings.thresholds.brakes.tempLow  = thresholdSettings.prefs.getInt("brakeTemperatureLowThreshold", 300);
            thresholdSettings.thresholds.brakes.tempMid  = thresholdSettings.prefs.getInt("brakeTemperatureMidThreshold", 350);
            thresholdSettings.thresholds.brakes.tempHigh  = thresholdSettings.prefs.getInt("brakeTemperatureHighThreshold", 400);
            thresholdSettings.thresholds.brakes.tempCrit  = thresholdSettings.prefs.getInt("brakeTemperatureCritThreshold", 500);
            thresholdSettings.thresholds.brakes.condition.low = thresholdSettings.prefs.getInt("brakeConditionLowThreshold", 80);
            thresholdSettings.thresholds.brakes.condition.crit = thresholdSettings.prefs.getInt("brakeConditionCritThreshold", 60);
            // Shift defaults of 95 for the upshift maximum and 75 for the downshift minimum keep
            // the upshift value above the downshift value.
            thresholdSettings.thresholds.shift.maximum = thresholdSettings.prefs.getInt("upShiftThreshold", 95);
            thresholdSettings.thresholds.shift.minimum = thresholdSettings.prefs.getInt("downShiftThreshold", 75);
            // Estimated laps of fuel defaults to 6 for low and 3 for critical. Each line here is
            // an independent assignment, so this fuel entry coming after the shift entries changes
            // no result.
            thresholdSettings.thresholds.fuel.lapsLow = thresholdSettings.prefs.getInt("estLapsLowThreshold", 6);
            thresholdSettings.thresholds.fuel.lapsCrit = thresholdSettings.prefs.getInt("estLapsCritThreshold", 3);
        }
    }

    /**
     * Passing the game that is already active does nothing. Passing null always switches to the
     * default entry and notifies the listener, even when that default is already current.
     */
    public final void selectGame(Game game) {
        // Enters the switch branch when nothing is active yet, when null is passed, or when the
        // ids differ. For example, with Race 07 current, selecting the Race 07 instance again
        // skips the branch, so nothing is saved and no listener call is made.
        if (this.currentGame == null || game == null || this.currentGame.gameId != game.gameId) {
            // Saves the outgoing game's thresholds before currentGame is reassigned below, after
            // which that game would no longer be reachable here. On the first call currentGame is
            // null and nothing is saved.
            if (this.currentGame != null) {
                this.currentGame.thresholdSettings.save();
            }

            this.currentGame = game;
            // Null input falls back to whatever gamesById holds under the Assetto Corsa game's id.
            // For example, with iRacing current, selectGame(null) saves iRacing's thresholds and
            // then makes Assetto Corsa current.
            if (this.currentGame == null) {
                this.currentGame = this.gamesById.get(this.assettoCorsaGame.gameId);
            }

            // Runs only inside the switch branch, so listeners see one update per actual change or
            // null fallback. A NullPointerException occurs here if gameListener has not been
            // assigned yet.
            this.gameListener.update(this.currentGame);
        }

    }
}
