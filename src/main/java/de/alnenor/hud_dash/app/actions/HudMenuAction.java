package de.alnenor.hud_dash.app.actions;

import de.alnenor.android.menu.MenuHolder;
import de.alnenor.telemetry.TelemetrySystem;
import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.app.fragments.main.WidgetFragment;
import de.alnenor.hud_dash.core.settings.general.GeneralSettings;

public final class HudMenuAction implements MenuHolder.MenuAction {
    private MenuHolder menu;
    private TelemetrySystem callback;
    private GeneralSettings state;
    private WidgetFragment fragment;

    public HudMenuAction(MenuHolder menu,
                         TelemetrySystem callback,
                         WidgetFragment fragment,
                         GeneralSettings state) {
        this.menu = menu;
        this.callback = callback;
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public boolean invoke() {
        // Inflates the HUD menu on every call, before edit mode is toggled.
        menu.inflateMenu(R.menu.hud_menu);
        // Telemetry starts only when a callback exists and live edit is off; state is read only if
        // callback is non-null.
        if (callback != null && !state.liveEdit) callback.start();
        fragment.toggleEditMode();
        return true;
    }
}
