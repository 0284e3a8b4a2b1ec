/*
 * Menu action that toggles fullscreen through FullscreenHelper's static call and returns true.
 */
package de.alnenor.hud_dash.app.actions;

import de.alnenor.android.fullscreen.FullscreenHelper;
import de.alnenor.android.menu.MenuHolder;

public final class ResetAction implements MenuHolder.MenuAction {

    @Override
    public boolean invoke() {
        FullscreenHelper.toggleFullscreen();
        return true;
    }
}
