package de.alnenor.hud_dash.app.actions;

import de.alnenor.android.menu.MenuHolder;
import de.alnenor.telemetry.TelemetrySystem;
import de.alnenor.hud_dash.ui.views.WidgetView;

public final class RefreshWidgetAction implements MenuHolder.MenuAction {
    private TelemetrySystem source;
    private WidgetView view;

    public RefreshWidgetAction(TelemetrySystem source, WidgetView view) {
        this.source = source;
        this.view = view;
    }

    @Override
    public boolean invoke() {
        // Reset first, so the view receives source.state as it stands after the reset.
        source.resetState();
        view.setCurrentValues(source.state);
        return true;
    }
}
