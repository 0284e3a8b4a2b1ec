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
				this.thresholds.first.left);
		editor.putInt("oilTempCritThreshold",
				this.thresholds.first.top);
		editor.putInt("oilPressureLowThreshold",
				this.thresholds.first.right);
		editor.putInt("oilPressureHighThreshold",
				this.thresholds.first.bottom);
		editor.putInt("waterTempHighThreshold",
				this.thresholds.second.left);
		editor.putInt("waterTempCritThreshold",
				this.thresholds.second.top);
		editor.putInt("waterPressureLowThreshold",
				this.thresholds.second.right);
		editor.putInt("waterPressureHighThreshold",
				this.thresholds.second.bottom);
		editor.putInt("fuelLevelLowThreshold",
				this.thresholds.metrics.minimum);
		editor.putInt("fuelLevelCritThreshold",
				this.thresholds.metrics.maximum);
		editor.putInt("fuelPercentLowThreshold",
				this.thresholds.metrics.average);
		editor.putInt("fuelPercentCritThreshold",
				this.thresholds.metrics.median);
		editor.putInt("tireTempMinThreshold",
				this.thresholds.firstSummary.speed);
		editor.putInt("tireTempLowThreshold",
				this.thresholds.firstSummary.distance);
		editor.putInt("tireTempMidThreshold",
				this.thresholds.firstSummary.duration);
		editor.putInt("tireTempHighThreshold",
				this.thresholds.firstSummary.energy);
		editor.putInt("tireTempCritThreshold",
				this.thresholds.firstSummary.power);
		editor.putInt("tireConditionLowThreshold",
				this.thresholds.firstSummary.span.start);
		editor.putInt("tireConditionCritThreshold",
				this.thresholds.firstSummary.span.end);
		editor.putInt("suspensionConditionLowThreshold",
				this.thresholds.span.start);
		editor.putInt("suspensionConditionCritThreshold",
				this.thresholds.span.end);
		editor.putInt("brakeTemperatureMinThreshold",
				this.thresholds.secondSummary.speed);
		editor.putInt("brakeTemperatureLowThreshold",
				this.thresholds.secondSummary.distance);
		editor.putInt("brakeTemperatureMidThreshold",
				this.thresholds.secondSummary.duration);
		editor.putInt("brakeTemperatureHighThreshold",
				this.thresholds.secondSummary.energy);
		editor.putInt("brakeTemperatureCritThreshold",
				this.thresholds.secondSummary.power);
		editor.putInt("brakeConditionLowThreshold",
				this.thresholds.secondSummary.span.start);
		editor.putInt("brakeConditionCritThreshold",
				this.thresholds.secondSummary.span.end);
		editor.putInt("upShiftThreshold",
				this.thresholds.bounds.maximum);
		editor.putInt("downShiftThreshold",
				this.thresholds.bounds.minimum);
		editor.putInt("estLapsLowThreshold",
				this.thresholds.metrics.first);
		editor.putInt("estLapsCritThreshold",
				this.thresholds.metrics.last);
		// apply() returns before the disk write finishes and reports no result.
		editor.apply();
	}
}
