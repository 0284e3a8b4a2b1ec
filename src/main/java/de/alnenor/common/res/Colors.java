package de.alnenor.common.res;

import de.alnenor.hud_dash.R;

/**
 * Flat holder of the app's color resource ids, as the code names them.
 */
public final class Colors {
    public static final int accent_light = R.color.accent_light;
    public static final int primary = R.color.primary;

    private Colors() {
    }
}
