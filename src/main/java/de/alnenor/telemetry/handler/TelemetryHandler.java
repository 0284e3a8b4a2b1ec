package de.alnenor.telemetry.handler;

import de.alnenor.engine.core.settings.SettingsStore;

public interface TelemetryHandler {
    void handle(SettingsStore state);

    /**
     * Called when the telemetry state is reset.
     */
    void reset(SettingsStore state);

    int[] getSensorIds();
}
