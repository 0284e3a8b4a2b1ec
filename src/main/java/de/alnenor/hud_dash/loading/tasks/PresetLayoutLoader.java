/*
 * Gives every game one starter layout copied from the first preset of the locked LCD category and
 * appends it to the game's existing layouts. The layouts are all added in a first pass, and each
 * game is saved in a second pass.
 */
package de.alnenor.hud_dash.loading.tasks;

import android.app.Activity;
import android.graphics.Color;

import de.alnenor.hud_dash.app.AppGlobals;
import de.alnenor.hud_dash.core.game.Game;
import de.alnenor.hud_dash.layout.Layout;
import de.alnenor.hud_dash.layout.io.LayoutSaver;
import de.alnenor.hud_dash.preset.PresetCategories;
import de.alnenor.hud_dash.layout.placed.PlacedWidget;
import de.alnenor.hud_dash.core.settings.general.GeneralSettings;
import de.alnenor.hud_dash.widget.BaseWidget;
import de.alnenor.hud_dash.widget.factory.WidgetFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class PresetLayoutLoader implements Runnable {
	private Activity activity;
	private GeneralSettings generalSettings;
	private LayoutSaver layoutSaver;
	
	public PresetLayoutLoader(Activity activity, GeneralSettings generalSettings) {
		this.activity = activity;
		this.generalSettings = generalSettings;
		this.layoutSaver = new LayoutSaver();
	}
	
	@Override
	public final void run() {
	    Collection<Game> games = AppGlobals.settings.gamesById.values();
	    
		Iterator<Game> gameIterator = games.iterator();
		while (gameIterator.hasNext()) {
			Game game = gameIterator.next();
			Layout layout = new Layout(new ArrayList<BaseWidget>(), "Preconfigured Layout", game,
					Color.rgb(34, 34, 34));
			layout.modified = true;
			WidgetFactory widgetFactory = new WidgetFactory(AppGlobals.resourceManager);
			// The presets are rebuilt and a new WidgetFactory is created on each game's pass, so
			// each pass reads freshly built presets.
			PresetCategories.buildPresets(this.activity.getApplicationContext());
			
			Iterator<PlacedWidget> placedIterator = 
					PresetCategories.lockedLcdCategory.presets.get(0).elements.iterator();
			while (placedIterator.hasNext()) {
				layout.addWidget(widgetFactory.createWidget(placedIterator.next()));
			}
			// getLayouts creates the list when layouts is still null, so the append works even if
			// no loader has set a list.
			game.getLayouts().add(layout);
		}
		
		Iterator<Game> savedIterator = games.iterator();
		while (savedIterator.hasNext()) {
			Game game = savedIterator.next();
			LayoutSaver.save(game);
		}
	}
}
