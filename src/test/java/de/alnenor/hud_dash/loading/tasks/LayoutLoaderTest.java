/*
 * Round-trips layouts through LayoutSaver and LayoutLoader, using the globals prepared by
 * PresetLayoutLoaderTest.start. saveFiveWidgets builds widgets from catalog entries, adds the
 * layout to a game and saves the game. Each test then runs a loader to rebuild the game's layouts
 * from the files. One test checks the JSON on disk and a faithful reload; the other checks what a
 * game without rememberLayout loads and how an unreadable file is handled.
 */
package de.alnenor.hud_dash.loading.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import de.alnenor.hud_dash.app.AppGlobals;
import de.alnenor.hud_dash.core.game.Game;
import de.alnenor.hud_dash.layout.Layout;
import de.alnenor.hud_dash.layout.io.LayoutSaver;
import de.alnenor.hud_dash.ui.dashboard.widget.config.model.Widget;
import de.alnenor.hud_dash.widget.BaseWidget;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutLoaderTest {

    /**
     * The float arguments change with i, so the five widgets differ, and a reordered reload would
     * fail the per-index comparison.
     */
    private Layout saveFiveWidgets(Game game, String name) {
        Widget[] catalog = {AppGlobals.settings.widgetSet.gearTextWidget, AppGlobals.settings.widgetSet.rpmTextWidget,
                AppGlobals.settings.widgetSet.speedTextWidget, AppGlobals.settings.widgetSet.currentLapTimeWidget,
                AppGlobals.settings.widgetSet.rectLed15RightWidget};
        ArrayList<BaseWidget> widgets = new ArrayList<>();
        for (int i = 0; i < catalog.length; i++) {
            widgets.add(AppGlobals.widgetRegistry.createWidget(catalog[i].slot, catalog[i].kind, catalog[i].type, .1f * i, .2f + .1f * i, 1f));
        }
        // The last constructor argument is read back later as background.
        Layout layout = new Layout(widgets, name, game, -14540254);
        layout.modified = true;
        game.getLayouts().add(layout);
        LayoutSaver.save(game);
        return layout;
    }

    @Test
    public void savedLayoutIsJsonAndLoadsBackIntoTheSameWidgets() throws Exception {
        Activity activity = PresetLayoutLoaderTest.start();
        Game game = AppGlobals.settings.assettoCorsaGame;
        game.rememberLayout = true;
        Layout saved = saveFiveWidgets(game, "Race");
        // The file is named after the layout with a .layout suffix inside game.directory, and it
        // parses as JSON with file_info and widgets sections.
        String text = new String(Files.readAllBytes(new File(game.directory, "Race.layout").toPath()), StandardCharsets.UTF_8);
        JSONObject json = new JSONObject(text);
        assertEquals(657930, json.getJSONObject("file_info").getInt("game_id"));
        assertEquals(71565312, json.getJSONArray("widgets").getJSONObject(0).getInt("class_id"));

        // With layouts cleared, the list after run() comes only from the files on disk.
        game.layouts = null;
        new LayoutLoader(activity, null).run();
        assertEquals(1, game.getLayouts().size());
        Layout loaded = game.getLayouts().get(0);
        assertEquals("Race", loaded.name);
        assertEquals(-14540254, loaded.background);
        assertEquals(5, loaded.widgets.size());
        for (int i = 0; i < 5; i++) {
            BaseWidget a = saved.widgets.get(i), b = loaded.widgets.get(i);
            assertEquals(a.getClass(), b.getClass());
            assertEquals(a.slot, b.slot);
            assertEquals(a.kind, b.kind);
            assertEquals(a.type, b.type);
            assertEquals(a.getRelX(), b.getRelX(), 1e-6);
            assertEquals(a.getRelY(), b.getRelY(), 1e-6);
            assertEquals(a.scale, b.scale, 1e-6);
        }
    }

    @Test
    public void lockedGameKeepsOneLayoutOfThreeWidgetsAndCorruptFilesAreSetAside() throws Exception {
        Activity activity = PresetLayoutLoaderTest.start();
        Game game = AppGlobals.settings.iRacingGame;
        // Both layouts are saved with five widgets, yet with rememberLayout false the loader
        // yields one layout of three widgets.
        saveFiveWidgets(game, "One");
        saveFiveWidgets(game, "Two");
        game.layouts = null;
        new LayoutLoader(activity, null).run();
        assertEquals(1, game.getLayouts().size());
        assertEquals(3, game.getLayouts().get(0).widgets.size());

        File bad = new File(game.directory, "Bad.layout");
        // A truncated JSON document that cannot be parsed.
        Files.write(bad.toPath(), "{\"widgets\":[".getBytes(StandardCharsets.UTF_8));
        // Once the game is unlocked, the next run lists both good layouts at full size and renames
        // the bad file with a .corrupted suffix instead of failing.
        game.rememberLayout = true;
        new LayoutLoader(activity, null).run();
        assertEquals(2, game.getLayouts().size());
        assertEquals(5, game.getLayouts().get(1).widgets.size());
        assertFalse(bad.exists());
        assertTrue(new File(game.directory, "Bad.layout.corrupted").exists());
    }
}
