/*
 * Classifies app starts by comparing a stored version code with the installed one. start() forces
 * the installed code to 210, may store an earlier code, then builds LimitedSettings and calls
 * update(). The preferences persist between calls within a test, so the four cases must run in
 * this order.
 */
package de.alnenor.hud_dash.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LimitedSettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the app with the given stored version code (0: none) while version 210 is installed. */
    private LimitedSettings start(int stored) {
        // Mode 0 is MODE_PRIVATE, and commit() writes synchronously, so the stored code is in
        // place before LimitedSettings is built.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 210;
        if (stored > 0) {
            context.getSharedPreferences(context.getPackageName(), 0).edit().putInt("prefVersionCode", stored).commit();
        }
        LimitedSettings settings = new LimitedSettings(context);
        settings.update();
        return settings;
    }

    @Test
    public void tellsTheFourKindsOfStartApart() {
        // This case must come first: a stored value of 0 writes nothing, so a later call would see
        // the code stored by an earlier update.
        LimitedSettings first = start(0);
        assertTrue(first.isFirstLaunch());
        assertFalse(first.isUpgradeFromBeta() || first.upgraded || first.isUnchanged());

        LimitedSettings beta = start(150);
        assertTrue(beta.isUpgradeFromBeta());
        assertEquals(150, beta.savedVersionCode);
        assertFalse(beta.isFirstLaunch() || beta.isUnchanged());

        LimitedSettings update = start(200);
        assertTrue(update.upgraded);
        assertFalse(update.isUpgradeFromBeta() || update.isFirstLaunch() || update.isUnchanged());

        // The start above stored 210, so the next one is unchanged.
        LimitedSettings same = new LimitedSettings(context);
        same.update();
        assertTrue(same.isUnchanged());
        assertFalse(same.isUpgradeFromBeta() || same.upgraded || same.isFirstLaunch());
    }
}
