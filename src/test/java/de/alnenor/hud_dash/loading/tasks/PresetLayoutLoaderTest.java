/*
 * Provides start(), the shared setup that the other loader and preset tests call. It also checks
 * that PresetLayoutLoader gives every game one saved preset layout on a first start.
 */
package de.alnenor.hud_dash.loading.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import de.alnenor.android.resources.expansion.ExpansionFileHelper;
import de.alnenor.hud_dash.app.AppGlobals;
import de.alnenor.hud_dash.core.game.Game;
import de.alnenor.hud_dash.game.manager.HudGameManager;
import de.alnenor.hud_dash.layout.Layout;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.widget.factory.WidgetFactory;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PresetLayoutLoaderTest {

    /** Builds what AppActivity.onCreate and FormatInitializer hand to the loaders. */
    public static Activity start() {
        // get() returns the activity without running its lifecycle, so only the globals set below
        // prepare the loaders.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Context context = activity.getApplicationContext();
        // The order matters: dataDir is set before HudGameManager is built from it, the expansion
        // helper fields are set before ResourceManager is created, and the resource manager exists
        // before WidgetFactory takes it.
        AppGlobals.dataDir = context.getFilesDir();
        AppGlobals.settings = new HudGameManager(context, AppGlobals.dataDir);
        ExpansionFileHelper.mainVersion = 163L;
        ExpansionFileHelper.initialized = true;
        AppGlobals.resourceManager = new ResourceManager(context, 1);
        AppGlobals.widgetRegistry = new WidgetFactory(AppGlobals.resourceManager);
        return activity;
    }

    @Test
    public void firstStartSeedsAndSavesOnePresetLayoutPerGame() {
        new PresetLayoutLoader(start(), null).run();
        // Each game gets exactly one layout; its file exists under game.directory, and the layout
        // is not marked modified after the save.
        for (Game game : AppGlobals.settings.gamesById.values()) {
            assertEquals(1, game.getLayouts().size());
            Layout layout = game.getLayouts().get(0);
            assertEquals("Preconfigured Layout", layout.name);
            // The locked "LCD 1" preset: LCD background, gear and the LED bar.
            assertEquals(3, layout.widgets.size());
            assertEquals(AppGlobals.settings.widgetSet.lcdFlat1Widget.type, layout.widgets.get(0).type);
            assertTrue(game.name, new File(game.directory, "Preconfigured Layout.layout").isFile());
            assertEquals(false, layout.modified);
        }
    }
}
