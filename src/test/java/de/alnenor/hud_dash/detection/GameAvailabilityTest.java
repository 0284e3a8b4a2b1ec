package de.alnenor.hud_dash.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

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

/** The unlock as the app runs it: AppActivity checks the companion packages on every resume. */
@RunWith(RobolectricTestRunner.class)
public class GameAvailabilityTest {
    private static final Signature APP = new Signature("0a0b0c"), OTHER = new Signature("0d0e0f");
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowPackageManager packages = shadowOf(context.getPackageManager());
    private ActivityController<AppActivity> app;

    @Before
    public void start() {
        packages.getInternalMutablePackageInfo(context.getPackageName()).signatures = new Signature[] {APP};
        app = Robolectric.buildActivity(AppActivity.class).setup();
    }

    private void install(String name, Signature signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = "example.hudmaker." + name;
        info.signatures = new Signature[] {signature};
        packages.installPackage(info);
    }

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
        install("race_hud_dash", APP);
        assertEquals(3, unlockedAfterResume());
        assertTrue(AppGlobals.settings.race07Game.rememberLayout && AppGlobals.settings.gtr2Game.rememberLayout);
        packages.removePackage("example.hudmaker.race_hud_dash");
        assertEquals(0, unlockedAfterResume());
    }

    @Test
    public void bundlesUnlockSeveralGamesAndForeignSignaturesNothing() {
        install("iracing_hud_dash", OTHER);
        install("complete_hud_dash", OTHER);
        assertEquals(0, unlockedAfterResume());
        install("new_gen_hud_dash", APP);
        assertEquals(3, unlockedAfterResume());
        assertFalse(AppGlobals.settings.iRacingGame.rememberLayout);
        install("designer_hud_dash", APP);
        assertEquals(9, unlockedAfterResume());
    }
}
