package de.alnenor.hud_dash.app.actions;

import de.alnenor.android.menu.MenuHolder;
import de.alnenor.telemetry.TelemetrySystem;
import de.alnenor.hud_dash.ui.views.WidgetView;

public final class RefreshWidgetAction implements MenuHolder.MenuAction {
    private TelemetrySystem telemetry;
    private WidgetView view;

    public RefreshWidgetAction(TelemetrySystem telemetry, WidgetView view) {
        this.telemetry = telemetry;
        this.view = view;
    }

    @Override
    public boolean invoke() {
        // Reset first, so the view receives telemetry.state as it stands after the reset.
        telemetry.resetState();
        view.setCurrentValues(telemetry.state);
        return true;
    }
}
