/*
 * Holds the app-wide preferences as public fields, writes them back in one batch through save, and
 * turns the stored speed, temperature and pressure choices into unit codes on its UnitConverter.
 * No field is loaded in this class. Each apply method reads its choice field at call time, so it
 * must run after that field is set for the converter to match.
 */
package de.alnenor.hud_dash.core.settings.general;

import android.content.SharedPreferences;

import de.alnenor.android.prefs.PrefsBase;
import de.alnenor.units.UnitConverter;

public final class GeneralSettings extends PrefsBase {
	public boolean externalStorage;
	public int connectionPort;
	public int speed;
	public int temperature;
	public int pressure;
	public boolean clock;
	public boolean antiAliasing;
	public int lastGame;
	public int fontUsed;
	public boolean hudFirstStart;
	public boolean editorFirstStart;
	public boolean settingsFirstStart;
	public boolean connectionFirstStart;
	public boolean liveEdit;
	public int fuel;
	public UnitConverter unitConverter;
	
	public GeneralSettings(SharedPreferences preferences) {
		super(preferences);
		this.unitConverter = new UnitConverter();
	}
	
	/**
	 * Uses apply, which updates memory at once and writes to disk in the background, so save
	 * returns without waiting and reports no failure.
	 */
	public final void save() {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putBoolean("prefExternalStorage",
				this.externalStorage);
		editor.putInt("prefConnectionPort", this.connectionPort);
		editor.putInt("prefFuel", this.fuel);
		editor.putInt("prefSpeed", this.speed);
		editor.putInt("prefTemperature", this.temperature);
		editor.putInt("prefPressure", this.pressure);
		editor.putBoolean("prefClock", this.clock);
		editor.putBoolean("prefAntiAliasing", this.antiAliasing);
		editor.putInt("prefLastGame", this.lastGame);
		editor.putInt("prefFontUsed", this.fontUsed);
		editor.putBoolean("prefHUDFirstStart", this.hudFirstStart);
		editor.putBoolean("prefEditorFirstStart",
				this.editorFirstStart);
		editor.putBoolean("prefSettingsFirstStart",
				this.settingsFirstStart);
		editor.putBoolean("prefLiveEdit", this.liveEdit);
		// Written to the same key as settingsFirstStart, so this value wins
		editor.putBoolean("prefSettingsFirstStart",
				this.connectionFirstStart);
		editor.apply();
	}
	
	/**
	 * Stores the inverse: passing true marks the editor intro as seen by setting editorFirstStart
	 * to false.
	 */
	public final void clearEditorFirstStart(boolean seen) {
		this.editorFirstStart = !seen;
	}
	
	public final void applySpeedUnit() {
		// Choices 0 and 1 map to their own codes. Any other value, including a negative one, falls
		// to the third code.
		switch (this.speed) {
		case 0:
			this.unitConverter.setSpeedUnit(2560);
			break;
		case 1:
			this.unitConverter.setSpeedUnit(2561);
			break;
		default:
			this.unitConverter.setSpeedUnit(2562);
			break;
		}

	}
	
	public final void applyTemperatureUnit() {
		// Unlike speed, 0 shares the default branch here, so any value other than 1 or 2 selects
		// the same code as 0.
		switch (this.temperature) {
		case 1:
			this.unitConverter.setTemperatureUnit(2817);
			break;
		case 2:
			this.unitConverter.setTemperatureUnit(2818);
			break;
		default:
			this.unitConverter.setTemperatureUnit(2816);
			break;
		}

	}
	
	public final void applyPressureUnit() {
		switch (this.pressure) {
		case 1:
			this.unitConverter.setPressureUnit(3073);
			break;
		case 2:
			this.unitConverter.setPressureUnit(3074);
			break;
		default:
			this.unitConverter.setPressureUnit(3072);
			break;
		}
	}
}
