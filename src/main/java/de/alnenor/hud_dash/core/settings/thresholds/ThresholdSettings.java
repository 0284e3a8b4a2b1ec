package de.alnenor.hud_dash.core.settings.thresholds;

import android.content.SharedPreferences;

import de.alnenor.android.prefs.PrefsBase;
import de.alnenor.counters.Stats;

/**
 * Keeps the given Stats by reference, so changes made to that object elsewhere are what save()
 * writes.
 */
public final class ThresholdSettings extends PrefsBase {
	public final Stats thresholds;
	
	public ThresholdSettings(SharedPreferences preferences,
			Stats thresholds) {
		super(preferences);
		this.thresholds = thresholds;
	}
	
	/**
	 * The key names are what the values are stored under. Renaming a key leaves the old value
	 * behind under its former name.
	 */
	public final void save() {
		SharedPreferences.Editor editor = this.prefs.edit();
		// The keys tie first to oil, second to water, metrics to fuel and lap estimates,
		// firstSummary to tires, span to suspension, secondSummary to brakes and bounds to gear
		// shifts.
		editor.putInt("oilTempHighThreshold",
				this.thresholds.first.tempHigh);
		editor.putInt("oilTempCritThreshold",
				this.thresholds.first.tempCrit);
		editor.putInt("oilPressureLowThreshold",
				this.thresholds.first.pressureLow);
		editor.putInt("oilPressureHighThreshold",
				this.thresholds.first.pressureHigh);
		editor.putInt("waterTempHighThreshold",
				this.thresholds.second.tempHigh);
		editor.putInt("waterTempCritThreshold",
				this.thresholds.second.tempCrit);
		editor.putInt("waterPressureLowThreshold",
				this.thresholds.second.pressureLow);
		editor.putInt("waterPressureHighThreshold",
				this.thresholds.second.pressureHigh);
		editor.putInt("fuelLevelLowThreshold",
				this.thresholds.metrics.levelLow);
		editor.putInt("fuelLevelCritThreshold",
				this.thresholds.metrics.levelCrit);
		editor.putInt("fuelPercentLowThreshold",
				this.thresholds.metrics.percentLow);
		editor.putInt("fuelPercentCritThreshold",
				this.thresholds.metrics.percentCrit);
		editor.putInt("tireTempMinThreshold",
				this.thresholds.firstSummary.tempMin);
		editor.putInt("tireTempLowThreshold",
				this.thresholds.firstSummary.tempLow);
		editor.putInt("tireTempMidThreshold",
				this.thresholds.firstSummary.tempMid);
		editor.putInt("tireTempHighThreshold",
				this.thresholds.firstSummary.tempHigh);
		editor.putInt("tireTempCritThreshold",
				this.thresholds.firstSummary.tempCrit);
		editor.putInt("tireConditionLowThreshold",
				this.thresholds.firstSummary.condition.low);
		editor.putInt("tireConditionCritThreshold",
				this.thresholds.firstSummary.condition.crit);
		editor.putInt("suspensionConditionLowThreshold",
				this.thresholds.span.low);
		editor.putInt("suspensionConditionCritThreshold",
				this.thresholds.span.crit);
		editor.putInt("brakeTemperatureMinThreshold",
				this.thresholds.secondSummary.tempMin);
		editor.putInt("brakeTemperatureLowThreshold",
				this.thresholds.secondSummary.tempLow);
		editor.putInt("brakeTemperatureMidThreshold",
				this.thresholds.secondSummary.tempMid);
		editor.putInt("brakeTemperatureHighThreshold",
				this.thresholds.secondSummary.tempHigh);
		editor.putInt("brakeTemperatureCritThreshold",
				this.thresholds.secondSummary.tempCrit);
		editor.putInt("brakeConditionLowThreshold",
				this.thresholds.secondSummary.condition.low);
		editor.putInt("brakeConditionCritThreshold",
				this.thresholds.secondSummary.condition.crit);
		editor.putInt("upShiftThreshold",
				this.thresholds.bounds.upShift);
		editor.putInt("downShiftThreshold",
				this.thresholds.bounds.downShift);
		editor.putInt("estLapsLowThreshold",
				this.thresholds.metrics.lapsLow);
		editor.putInt("estLapsCritThreshold",
				this.thresholds.metrics.lapsCrit);
		// apply() returns before the disk write finishes and reports no result.
		editor.apply();
	}
}
