package de.alnenor.hud_dash.app.actions;

import de.alnenor.android.menu.MenuHolder;
import de.alnenor.telemetry.TelemetrySystem;
import de.alnenor.hud_dash.app.fragments.main.WidgetFragment;
import de.alnenor.hud_dash.core.settings.general.GeneralSettings;

public final class WidgetUpdateAction implements MenuHolder.MenuAction {
    private TelemetrySystem telemetry;
    private WidgetFragment fragment;
    private GeneralSettings settings;

    public WidgetUpdateAction(TelemetrySystem telemetry, WidgetFragment fragment,
                              GeneralSettings settings) {
        this.telemetry = telemetry;
        this.fragment = fragment;
        this.settings = settings;
    }

    @Override
    public boolean invoke() {
        // Modules stop only when telemetry exists and live edit is off; with a null telemetry,
        // settings is never read.
        if (telemetry != null && !settings.liveEdit) telemetry.stopModules();
        fragment.toggleEditMode();
        return true;
    }
}
