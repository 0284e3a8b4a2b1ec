/*
 * Builds each game's layout list from the files in its folder. Each file is read into one string
 * and parsed by LayoutJsonReader into file information, layout information and widgets, which are
 * wrapped in a Layout. Layouts whose name has a stored position come first in position order and
 * the rest follow in read order; the list replaces game.layouts. The widget registry must already
 * exist, since the folder helper is created from it.
 */
package de.alnenor.hud_dash.loading.tasks;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import de.alnenor.hud_dash.app.AppGlobals;
import de.alnenor.hud_dash.core.game.Game;
import de.alnenor.hud_dash.layout.Layout;
import de.alnenor.hud_dash.layout.io.LayoutFolder;
import de.alnenor.hud_dash.layout.io.json.LayoutJsonReader;
import de.alnenor.hud_dash.core.layout.io.json.info.FileInformation;
import de.alnenor.hud_dash.core.layout.io.json.info.LayoutInformation;
import de.alnenor.hud_dash.widget.BaseWidget;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

public final class LayoutLoader implements Runnable {
	private final Activity activity;
	private final AppGlobals app;
	
	public LayoutLoader(Activity activity, AppGlobals app) {
		this.app = app;
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		LayoutFolder layoutFolder = new LayoutFolder(this.activity, AppGlobals.widgetRegistry);
		Iterator<Game> gameIterator = AppGlobals.settings.gamesByName.values()
				.iterator();
		while (gameIterator.hasNext()) {
			Game game = gameIterator.next();
			SharedPreferences preferences = game.preferences;
			TreeMap<Integer, Layout> positionedLayouts = new TreeMap<Integer, Layout>();
			ArrayList<Layout> unpositionedLayouts = new ArrayList<Layout>();
			// listFiles returns null when the folder cannot be listed, and its order is not fixed,
			// which matters when only the first file is kept.
			File[] layouts = game.directory.listFiles(layoutFolder.new LayoutFileFilter());
			if ((layouts != null) && (layouts.length > 0)) {
				// Without a remembered layout only the first file is loaded
				if (!game.rememberLayout) {
					layouts = new File[] {layouts[0] };
				}
				for (File file : layouts) {
					if (file.exists())
						try {
							BufferedReader br = new BufferedReader(new FileReader(file));
							StringBuilder sb = new StringBuilder();
							String line;
							try {
								while ((line = br.readLine()) != null) {
									// Lines are joined without separators, so line breaks inside
									// the file are dropped.
									sb.append(line);
								}
							} finally {
								br.close();
							}
							LayoutJsonReader reader = new LayoutJsonReader(sb.toString());
							if (reader.json != null) {
								FileInformation meta = reader.readFileInformation();
								LayoutInformation info = reader.readLayoutInfo();
								ArrayList<BaseWidget> widgets = reader.readWidgets(
										layoutFolder.widgetFactory, game);

								Layout layout = new Layout(widgets, meta.name,
										file, AppGlobals.settings.gamesById.get(meta.gameId), info.background);
								
								// Positions are keyed by layout name. If two layouts share a
								// position, only the later one read stays in the map.
								int pos = preferences.getInt(meta.name, -1);
								if (pos < 0) {
									unpositionedLayouts.add(layout);
								} else {
									positionedLayouts.put(pos, layout);
								}
							} else {
								Log.e("LayoutReader", "Error while reading layout " + file.getName() 
									+ " for game " + game.name);
								// A file the reader cannot parse is renamed with a .corrupted
								// suffix and skipped.
								file.renameTo(new File(game.directory, file.getName() + ".corrupted"));
							}
						} catch (IOException e) {
							// A read error skips just this file, and the loop goes on with the
							// next one.
							Log.e("LayoutReader", e.getMessage());
						}
				}
			}
			// Layouts with a stored position come first, ordered by it; the rest follow
			ArrayList<Layout> result = new ArrayList<Layout>();
			for (Layout layout : positionedLayouts.values()) {
				result.add(layout);
			}
			for (Layout layout : unpositionedLayouts) {
				result.add(layout);
			}
			game.layouts = result;
			// Read with a default of 0, so a game with no stored index starts at the first layout
			// when rememberLayout is set.
			game.lastUsedLayoutIndex = preferences.getInt("lastUsedLayoutIndex", 0);
		}
	}
}
