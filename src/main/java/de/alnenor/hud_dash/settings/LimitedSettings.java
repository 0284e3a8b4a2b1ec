package de.alnenor.hud_dash.settings;

import android.content.Context;

import de.alnenor.android.version.VersionTracker;

/**
 * Settings based on the stored version information of {@link VersionTracker}.
 */
public final class LimitedSettings extends VersionTracker {

    /**
     * Creates a {@link LimitedSettings} instance.
     *
     * @param context the {@link Context} instance to communicate with Android
     */
    public LimitedSettings(Context context) {
        super(context);
    }

    /**
     * Checks the upgrade flag together with the saved version code: versions below 200 are the
     * beta builds.
     *
     * @return {@code true} if the upgrade flag is set and the saved version code is below 200,
     * {@code false} otherwise
     */
    public final boolean isUpgradeFromBeta() {
        // Both conditions must hold. A saved version code of 200 or more gives false even when the
        // upgraded flag is set.
        return upgraded && savedVersionCode < 200;
    }
}
