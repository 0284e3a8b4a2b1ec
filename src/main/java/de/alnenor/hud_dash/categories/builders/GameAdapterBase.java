/*
 * Every field is public and mutable, and none is set here, so each reads as null until it is
 * assigned. The fields come in eleven groups, each made of one String title followed by the Widget
 * fields declared together with it.
 */
package de.alnenor.hud_dash.categories.builders;

import android.content.Context;

import de.alnenor.hud_dash.ui.dashboard.widget.config.model.Widget;

/**
 * The shared widget catalog: HudGameManager fills every field once, before any layout builder or
 * preset reads it. Each group title is followed by the widgets of that group.
 */
public class GameAdapterBase {
    /**
     * The only field outside the catalog; like the rest, this class never assigns it.
     */
    public Context context;

    /**
     * Title of the background group, followed by its nine widget fields.
     */
    public String backgroundCategory;
    /**
     * Each group's widgets are declared in one statement; a name added to such a list stays null
     * until HudGameManager assigns it as well.
     */
    public Widget
            removeBackgroundWidget,
            lcdFlat1Widget,
            lcdFlat2Widget,
            lcdFlat1FlashWidget,
            lcdFlat2FlashWidget,
            backgroundFlashWidget,
            lcdDisplay1Widget,
            lcdDisplay2Widget,
            lcdDisplay3Widget;

    /**
     * Car group title; thirteen widget fields follow.
     */
    public String carCategory;
    public Widget
            headlightWidget,
            oilWarningWidget,
            waterWarningWidget,
            fuelWarningWidget,
            tireWarningWidget,
            espIndicatorWidget,
            engineWarningWidget,
            pitLimiterLightWidget,
            absIndicatorWidget,
            pitLimiterTextWidget,
            absPercentWidget,
            tractionControlPercentWidget,
            aeroDamageTextWidget;

    /**
     * Engine group title; ten widget fields follow, with ersWidget last.
     */
    public String engineCategory;
    public Widget
            oilTempTextWidget,
            waterTempTextWidget,
            oilTempAnalogWidget,
            waterTempAnalogWidget,
            oilPressureTextWidget,
            waterPressureTextWidget,
            oilPressureAnalogWidget,
            engineConditionTextWidget,
            engineVoltageTextWidget,
            ersWidget;

    /**
     * Transmission is the largest group with nineteen fields, most of them Right and Left variants
     * in 15 and 7 sizes.
     */
    public String transmissionCategory;
    public Widget
            gearTextWidget,
            gearShiftFlashWidget,
            rpmTextWidget,
            rpmAnalog1Widget,
            rpmAnalog2Widget,
            rpmAnalog3Widget,
            rectLed15RightWidget,
            rectLed15LeftWidget,
            rectLed7RightWidget,
            rectLed7LeftWidget,
            rectLedDisplayWidget,
            roundLed15RightWidget,
            roundLed15LeftWidget,
            roundLed7RightWidget,
            roundLed7LeftWidget,
            roundLedDisplayWidget,
            rpmTripleColorBarWidget,
            rpmScaledBarWidget,
            rpmCurvedBarWidget;

    /**
     * Fuel group title; seven widget fields follow.
     */
    public String fuelCategory;
    public Widget
            fuelLevelTextWidget,
            fuelPercentTextWidget,
            fuelPercentAnalogWidget,
            fuelLastLapWidget,
            fuelAvgLapWidget,
            estimatedLapsWidget,
            fuelPressureTextWidget;

    /**
     * Wheel group title; nine widget fields follow, and the last two are for brakes.
     */
    public String wheelCategory;
    public Widget
            tireTempTextWidget,
            tireConditionTextWidget,
            tireTempIndicatorWidget,
            tireTempTripleIndicatorWidget,
            tireCombinedIndicatorWidget,
            dirtLevelIndicatorWidget,
            tireBlockIndicatorWidget,
            brakeTempTextWidget,
            brakeTempIndicatorWidget;

    /**
     * Suspension group title; it has only two widget fields.
     */
    public String suspensionCategory;
    public Widget
            suspensionConditionTextWidget,
            camberTextWidget;

    /**
     * Physics group title; seven widget fields follow.
     */
    public String physicsCategory;
    public Widget
            speedTextWidget,
            speedAnalog1Widget,
            speedAnalog2Widget,
            throttleInputBarWidget,
            brakeInputBarWidget,
            clutchInputBarWidget,
            gForceRoundWidget;

    /**
     * Timing group title; thirteen widget fields follow, including a best and a split field for
     * each of three sectors.
     */
    public String timingCategory;
    public Widget
            currentLapTimeWidget,
            lastLapTimeWidget,
            bestLapTimeWidget,
            lapDeltaWidget,
            eventTimeWidget,
            sector1BestWidget,
            sector2BestWidget,
            sector3BestWidget,
            sector1SplitWidget,
            sector2SplitWidget,
            sector3SplitWidget,
            splitAheadWidget,
            splitBehindWidget;

    /**
     * Session group title; two widget fields follow.
     */
    public String sessionCategory;
    public Widget
            lapInfoWidget,
            positionInfoWidget;

    /**
     * Weather group title, the last of the eleven groups, with two widget fields.
     */
    public String weatherCategory;
    public Widget
            trackTemperatureTextWidget,
            ambientTemperatureTextWidget;
}
