/*
 * Builds the preset catalog from the widget set's context after PresetLayoutLoaderTest.start has
 * prepared the globals. It then checks the category counts and that every locked preset has at
 * most three elements. It also checks that every game supports each element of the first locked
 * LCD preset.
 */
package de.alnenor.hud_dash.preset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.alnenor.hud_dash.app.AppGlobals;
import de.alnenor.hud_dash.core.game.Game;
import de.alnenor.hud_dash.layout.placed.PlacedWidget;
import de.alnenor.hud_dash.loading.tasks.PresetLayoutLoaderTest;
import de.alnenor.hud_dash.ui.selection.category.SelectionCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PresetCategoriesTest {

    @Test
    public void lockedPresetsStayWithinTheFreeLimitAndEveryGameSupportsTheFirst() {
        PresetLayoutLoaderTest.start();
        // buildPresets fills static fields on PresetCategories, and the counts below are read from
        // those fields.
        PresetCategories.buildPresets(AppGlobals.settings.widgetSet.context);
        assertEquals(5, PresetCategories.categories.size());
        assertEquals(2, PresetCategories.lockedCategories.size());
        for (SelectionCategory c : PresetCategories.lockedCategories) {
            for (Preset p : c.presets) {
                assertTrue(p.name, p.elements.size() <= 3);
            }
        }
        for (Game game : AppGlobals.settings.gamesById.values()) {
            for (PlacedWidget w : PresetCategories.lockedLcdCategory.presets.get(0).elements) {
                assertTrue(game.name, game.supports(w.type));
            }
        }
    }
}
