/*
 * Describes one game to the rest of the app. The constructor creates the game's layout folder
 * under the base directory, opens its preference files and builds its threshold settings from a
 * fresh Stats. Loaders fill layouts and lastUsedLayoutIndex from outside, and
 * getSelectedLayoutIndex reads the index back only when rememberLayout is set.
 */
package de.alnenor.hud_dash.core.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import de.alnenor.hud_dash.categories.builders.LayoutBuilder;
import de.alnenor.hud_dash.layout.Layout;
import de.alnenor.hud_dash.core.settings.thresholds.ThresholdSettings;
import de.alnenor.counters.Stats;
import de.alnenor.telemetry.handler.TelemetryHandler;

import java.io.File;
import java.util.ArrayList;

/**
 * One supported game: a folder of layout files, three preference files named from folderName, and
 * its telemetry handlers.
 */
public final class Game {
	public final String name;
	public final int gameId;
	public final LayoutBuilder layoutBuilder;
	public final File directory;
	private final String folderName;
	public boolean rememberLayout;
	/**
	 * Stays null until getLayouts is called or a loader assigns a list.
	 */
	public ArrayList<Layout> layouts;
	public int lastUsedLayoutIndex;
	public final SharedPreferences preferences;
	public final SharedPreferences settingsPreferences;
	public final ThresholdSettings thresholdSettings;
	public final TelemetryHandler[] handlers;
	
	public Game(String name, int gameId, File baseDirectory,
			String folderName, Context context,
			LayoutBuilder layoutBuilder,
			TelemetryHandler... handlers) {
		this.name = name;
		this.folderName = folderName;
		this.gameId = gameId;
		this.layoutBuilder = layoutBuilder;
		this.rememberLayout = false;
		this.directory = new File(baseDirectory, folderName);
		// mkdirs also returns false when the folder already exists, so this warning shows on every
		// run after the first and does not by itself mean failure.
		if (!this.directory.mkdirs()) {
			Log.w(folderName, "Could not create necessary folders");
		}
		// All three preference files start with folderName, so each game needs its own folder name.
		this.preferences = context.getSharedPreferences(folderName, Context.MODE_PRIVATE);
		this.settingsPreferences = context.getSharedPreferences(folderName + "_settings", Context.MODE_PRIVATE);
		SharedPreferences thresholdPreferences = 
				context.getSharedPreferences(folderName + "_thresholds", Context.MODE_PRIVATE);
		this.thresholdSettings = new ThresholdSettings(thresholdPreferences, new Stats());
		this.handlers = handlers;
	}
	
	/**
	 * Creates the list on first use, so callers can add to it before any loader has run.
	 */
	public final ArrayList<Layout> getLayouts() {
		if (this.layouts == null) {
			this.layouts = new ArrayList<Layout>();
		}
		return this.layouts;
	}
	
	public final boolean supports(int id) {
		return this.layoutBuilder.itemIds.contains(id);
	}
	
	/**
	 * With rememberLayout false the result is always 0. With it true and lastUsedLayoutIndex 3 the
	 * result is 3, with no check against the size of layouts.
	 */
	public final int getSelectedLayoutIndex() {
		if (this.rememberLayout) {
			return this.lastUsedLayoutIndex;
		}
		return 0;
	}
	
	@Override
	public final String toString() {
		return this.name;
	}
}
