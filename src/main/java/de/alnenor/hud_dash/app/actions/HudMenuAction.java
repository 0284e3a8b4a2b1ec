/*
 * Menu action that, when invoked, inflates the hud_menu resource into the held menu, possibly
 * starts telemetry, then toggles edit mode on the widget fragment. All four collaborators come
 * from the constructor.
 */
package de.alnenor.hud_dash.app.actions;

import de.alnenor.android.menu.MenuHolder;
import de.alnenor.telemetry.TelemetrySystem;
import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.app.fragments.main.WidgetFragment;
import de.alnenor.hud_dash.core.settings.general.GeneralSettings;

public final class HudMenuAction implements MenuHolder.MenuAction {
    private MenuHolder menu;
    private TelemetrySystem telemetry;
    private GeneralSettings settings;
    private WidgetFragment fragment;

    public HudMenuAction(MenuHolder menu,
                         TelemetrySystem telemetry,
                         WidgetFragment fragment,
                         GeneralSettings settings) {
        this.menu = menu;
        this.telemetry = telemetry;
        this.fragment = fragment;
        this.settings = settings;
    }

    @Override
    public boolean invoke() {
        // The menu is inflated on every call, before the telemetry check.
        menu.inflateMenu(R.menu.hud_menu);
        // Telemetry starts only when it exists and live edit is off; settings is read only if
        // telemetry is non-null.
        if (telemetry != null && !settings.liveEdit) telemetry.start();
        // Edit mode toggles on each invocation, whether or not telemetry was started.
        fragment.toggleEditMode();
        return true;
    }
}
