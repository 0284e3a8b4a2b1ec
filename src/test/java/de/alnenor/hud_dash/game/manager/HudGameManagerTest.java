/*
 * Exercises HudGameManager built over the application's files directory. The tests cover its
 * catalog of nine games with handlers, picker groups, supported widgets and default thresholds.
 * They also cover the selectGame switch, which saves the outgoing game's thresholds and notifies
 * gameListener, and a save-and-reload round trip of every threshold field. Each manager() call
 * builds a fresh instance that reads what earlier instances wrote to the same directory, which is
 * how persistence is checked.
 */
package de.alnenor.hud_dash.game.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import de.alnenor.counters.Stats;
import de.alnenor.hud_dash.core.game.Game;
import de.alnenor.hud_dash.ui.dashboard.widget.config.model.Widget;
import de.alnenor.hud_dash.ui.selection.Category;
import de.alnenor.hud_dash.ui.selection.Subcategory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HudGameManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private HudGameManager manager() {
        return new HudGameManager(context, context.getFilesDir());
    }

    @Test
    public void buildsTheNineGamesWithCatalogHandlersAndDefaultThresholds() {
        HudGameManager m = manager();
        assertEquals(9, m.gamesById.size());
        assertEquals(9, m.gamesByName.size());
        assertEquals(4, m.assettoCorsaGame.handlers.length);
        assertEquals(6, m.raceRoomGame.handlers.length);
        assertEquals(0, m.dirtRallyGame.handlers.length);
        // Each widget in a category's subcategories must carry that category's id in slot and a
        // type its game supports; messages name the game so a failure shows which one broke.
        for (Game g : m.gamesById.values()) {
            // Every picker category holds only widgets of its own family, each one supported.
            assertFalse(g.name, g.layoutBuilder.groups.isEmpty());
            for (Category c : g.layoutBuilder.groups) {
                for (Subcategory s : c.subcategories) {
                    for (Widget w : s.widgets) {
                        assertEquals(g.name + " " + w.text, c.id, w.slot);
                        assertTrue(g.supports(w.type));
                    }
                }
            }
            // The first-run layout needs the background, the gear and the LEDs everywhere.
            assertTrue(g.supports(m.widgetSet.lcdFlat1Widget.type));
            assertTrue(g.supports(m.widgetSet.gearTextWidget.type));
            assertTrue(g.supports(m.widgetSet.rectLed15RightWidget.type));
            // These default thresholds are expected to be identical for every game.
            Stats t = g.thresholdSettings.thresholds;
            assertEquals(105, t.oil.tempHigh);
            assertEquals(400, t.water.pressureHigh);
            assertEquals(3, t.fuel.lapsCrit);
            assertEquals(125, t.tires.tempCrit);
            assertEquals(60, t.brakes.condition.crit);
            assertEquals(95, t.shift.maximum);
            assertEquals(75, t.shift.minimum);
        }
        assertEquals(11, m.projectCarsUdpGame.layoutBuilder.groups.size());
    }

    @Test
    public void selectGameSavesTheOutgoingThresholdsAndNotifiesTheListener() {
        HudGameManager m = manager();
        final List<Game> told = new ArrayList<>();
        m.gameListener = told::add;
        // Changing the shift maximum to 88 and then selecting away must persist it, which a fresh
        // manager reads back.
        m.selectGame(m.assettoCorsaGame);
        m.assettoCorsaGame.thresholdSettings.thresholds.shift.maximum = 88;
        m.selectGame(m.iRacingGame);
        // Selecting the already current game again does not notify, so the listener was told only
        // twice.
        m.selectGame(m.iRacingGame);
        assertEquals(2, told.size());
        assertSame(m.iRacingGame, told.get(1));
        assertSame(m.iRacingGame, m.currentGame);
        assertEquals(88, manager().assettoCorsaGame.thresholdSettings.thresholds.shift.maximum);
        // A null selection does not clear currentGame; the test expects the first game selected
        // above, not the one current before the call.
        m.selectGame(null);
        assertSame(m.assettoCorsaGame, m.currentGame);
    }

    /** Each value ThresholdSettings.save writes comes back into the same field on the next load. */
    @Test
    public void everyThresholdLoadsBackWhatWasSaved() throws Exception {
        HudGameManager m = manager();
        Stats saved = m.race07Game.thresholdSettings.thresholds;
        // Distinct values from 1000 upward go into every public int field, so a value loaded into
        // the wrong field fails the comparison below.
        int value = 1000;
        for (Object group : groups(saved)) {
            for (Field f : group.getClass().getFields()) {
                if (f.getType() == int.class) {
                    f.setInt(group, value++);
                }
            }
        }
        m.race07Game.thresholdSettings.save();
        // Both lookups build fresh managers that read from disk; the other game keeping its
        // default 105 shows that the save was per game.
        Game other = manager().gtr2Game;
        Stats loaded = manager().race07Game.thresholdSettings.thresholds;
        List<Object> a = groups(saved), b = groups(loaded);
        // Both lists come from groups, in the same order and of the same classes, so each field
        // taken from a also applies to the matching object in b.
        for (int i = 0; i < a.size(); i++) {
            for (Field f : a.get(i).getClass().getFields()) {
                if (f.getType() == int.class) {
                    assertEquals(f.getName(), f.getInt(a.get(i)), f.getInt(b.get(i)));
                }
            }
        }
        assertEquals(105, other.thresholdSettings.thresholds.oil.tempHigh);
    }

    /**
     * Lists the seven threshold groups and then the nested tire and brake condition groups, in a
     * fixed order, so saved and loaded groups line up by index.
     */
    private static List<Object> groups(Stats s) {
        List<Object> list = new ArrayList<>();
        for (Object o : new Object[] {s.oil, s.water, s.fuel, s.tires, s.brakes, s.suspension, s.shift}) {
            list.add(o);
        }
        list.add(s.tires.condition);
        list.add(s.brakes.condition);
        return list;
    }
}
