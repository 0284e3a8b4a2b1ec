/*
 * Checks game unlocking through a real AppActivity. The shadow package manager installs or removes
 * companion packages, and after each pause and resume the games with rememberLayout set are
 * counted. Only companions installed with a second argument of true unlock anything.
 */
package de.alnenor.hud_dash.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import de.alnenor.hud_dash.app.AppGlobals;
import de.alnenor.hud_dash.app.activity.AppActivity;
import de.alnenor.hud_dash.core.game.Game;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import de.alnenor.hud_dash.app.activity.PhoneHost;

/** The unlock as the app runs it: AppActivity checks the companion packages on every resume. */
@RunWith(RobolectricTestRunner.class)
public class GameAvailabilityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowPackageManager packages = shadowOf(context.getPackageManager());
    private ActivityController<AppActivity> app;

    @Before
    public void start() {
        // setup() runs create, start and resume, and JUnit builds a new instance per test, so each
        // test starts from a fresh resumed activity.
        app = Robolectric.buildActivity(AppActivity.class).setup();
    }

    /**
     * The count reflects only the state after this latest resume, summed over every game in
     * gamesById.
     */
    private int unlockedAfterResume() {
        app.pause().resume();
        int count = 0;
        for (Game game : AppGlobals.settings.gamesById.values()) {
            count += game.rememberLayout ? 1 : 0;
        }
        return count;
    }

    @Test
    public void aCompanionSignedLikeTheAppUnlocksItsGames() {
        assertEquals(0, unlockedAfterResume());
        PhoneHost.installCompanion("race_hud_dash", true);
        assertEquals(3, unlockedAfterResume());
        assertTrue(AppGlobals.settings.race07Game.rememberLayout && AppGlobals.settings.gtr2Game.rememberLayout);
        // Removing the package locks its games again at the next resume, so an unlock is not kept
        // once the companion is gone.
        packages.removePackage("example.hudmaker.race_hud_dash");
        assertEquals(0, unlockedAfterResume());
    }

    @Test
    public void bundlesUnlockSeveralGamesAndForeignSignaturesNothing() {
        PhoneHost.installCompanion("iracing_hud_dash", false);
        PhoneHost.installCompanion("complete_hud_dash", false);
        assertEquals(0, unlockedAfterResume());
        // Only this companion counts; the game checked next stays locked because its own companion
        // was installed with false.
        PhoneHost.installCompanion("new_gen_hud_dash", true);
        assertEquals(3, unlockedAfterResume());
        assertFalse(AppGlobals.settings.iRacingGame.rememberLayout);
        PhoneHost.installCompanion("designer_hud_dash", true);
        // Nine is the whole gamesById size that HudGameManagerTest asserts, so after this install
        // no game is locked.
        assertEquals(9, unlockedAfterResume());
    }
}
