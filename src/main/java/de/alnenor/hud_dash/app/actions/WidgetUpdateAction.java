package de.alnenor.hud_dash.app.actions;

import de.alnenor.android.menu.MenuHolder;
import de.alnenor.telemetry.TelemetrySystem;
import de.alnenor.hud_dash.app.fragments.main.WidgetFragment;
import de.alnenor.hud_dash.core.settings.general.GeneralSettings;

public final class WidgetUpdateAction implements MenuHolder.MenuAction {
    private TelemetrySystem source;
    private WidgetFragment fragment;
    private GeneralSettings state;

    public WidgetUpdateAction(TelemetrySystem source, WidgetFragment fragment,
                              GeneralSettings state) {
        this.source = source;
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public boolean invoke() {
        // Modules stop only when a source exists and live edit is off; with a null source, state
        // is never read.
        if (source != null && !state.liveEdit) source.stopModules();
        fragment.toggleEditMode();
        return true;
    }
}
