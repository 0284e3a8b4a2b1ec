/*
 * Pairs a game's threshold preference file with a Stats object and writes every threshold from
 * that object into the file when save is called. The Stats instance handed in is the one kept, so
 * changes made to its groups between calls are what the next save stores.
 */
package de.alnenor.hud_dash.core.settings.thresholds;

import android.content.SharedPreferences;

import de.alnenor.android.prefs.PrefsBase;
import de.alnenor.counters.Stats;

public final class ThresholdSettings extends PrefsBase {
	/**
	 * Only the reference is final. save reads the groups inside it at call time, so changes to
	 * them before save are what gets stored.
	 */
	public final Stats thresholds;
	
	public ThresholdSettings(SharedPreferences preferences,
			Stats thresholds) {
		super(preferences);
		this.thresholds = thresholds;
	}
	
	/**
	 * Each value is stored as an int under a fixed key string. Changing a key leaves the value
	 * under the old key behind in the file.
	 */
	public final void save() {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putInt("oilTempHighThreshold",
				this.thresholds.oil.tempHigh);
		editor.putInt("oilTempCritThreshold",
				this.thresholds.oil.tempCrit);
		editor.putInt("oilPressureLowThreshold",
				this.thresholds.oil.pressureLow);
		editor.putInt("oilPressureHighThreshold",
				this.thresholds.oil.pressureHigh);
		editor.putInt("waterTempHighThreshold",
				this.thresholds.water.tempHigh);
		editor.putInt("waterTempCritThreshold",
				this.thresholds.water.tempCrit);
		editor.putInt("waterPressureLowThreshold",
				this.thresholds.water.pressureLow);
		editor.putInt("waterPressureHighThreshold",
				this.thresholds.water.pressureHigh);
		editor.putInt("fuelLevelLowThreshold",
				this.thresholds.fuel.levelLow);
		editor.putInt("fuelLevelCritThreshold",
				this.thresholds.fuel.levelCrit);
		editor.putInt("fuelPercentLowThreshold",
				this.thresholds.fuel.percentLow);
		editor.putInt("fuelPercentCritThreshold",
				this.thresholds.fuel.percentCrit);
		editor.putInt("tireTempMinThreshold",
				this.thresholds.tires.tempMin);
		editor.putInt("tireTempLowThreshold",
				this.thresholds.tires.tempLow);
		editor.putInt("tireTempMidThreshold",
				this.thresholds.tires.tempMid);
		editor.putInt("tireTempHighThreshold",
				this.thresholds.tires.tempHigh);
		editor.putInt("tireTempCritThreshold",
				this.thresholds.tires.tempCrit);
		editor.putInt("tireConditionLowThreshold",
				this.thresholds.tires.condition.low);
		editor.putInt("tireConditionCritThreshold",
				this.thresholds.tires.condition.crit);
		editor.putInt("suspensionConditionLowThreshold",
				this.thresholds.suspension.low);
		editor.putInt("suspensionConditionCritThreshold",
				this.thresholds.suspension.crit);
		editor.putInt("brakeTemperatureMinThreshold",
				this.thresholds.brakes.tempMin);
		editor.putInt("brakeTemperatureLowThreshold",
				this.thresholds.brakes.tempLow);
		editor.putInt("brakeTemperatureMidThreshold",
				this.thresholds.brakes.tempMid);
		editor.putInt("brakeTemperatureHighThreshold",
				this.thresholds.brakes.tempHigh);
		editor.putInt("brakeTemperatureCritThreshold",
				this.thresholds.brakes.tempCrit);
		editor.putInt("brakeConditionLowThreshold",
				this.thresholds.brakes.condition.low);
		editor.putInt("brakeConditionCritThreshold",
				this.thresholds.brakes.condition.crit);
		// The upshift key is stored from shift.maximum and the downshift key from shift.minimum.
		editor.putInt("upShiftThreshold",
				this.thresholds.shift.maximum);
		editor.putInt("downShiftThreshold",
				this.thresholds.shift.minimum);
		// The lap estimate limits belong to the fuel group but are written last, after the shift
		// values.
		editor.putInt("estLapsLowThreshold",
				this.thresholds.fuel.lapsLow);
		editor.putInt("estLapsCritThreshold",
				this.thresholds.fuel.lapsCrit);
		// apply queues the disk write in the background, so the call returns before the file is
		// written and does not report an error.
		editor.apply();
	}
}
