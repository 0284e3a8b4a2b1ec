package de.alnenor.telemetry.handler.common.sensor;

import de.alnenor.device.core.port.control.panel.layout.AbstractLayout;
import de.alnenor.engine.core.settings.SettingsStore;
import de.alnenor.telemetry.handler.TelemetryHandler;

/**
 * Refreshes the content of the four layouts held by the state on every update.
 */
public final class SensorFlushHandler implements TelemetryHandler {
    /**
     * Reads all four tire layouts from state.car.wheels, then calls updateMean on each one's
     * primaryPart.
     */
    @Override
    public final void handle(final SettingsStore state) {
        AbstractLayout frontLeft = state.car.wheels.tireFrontLeft;
        AbstractLayout frontRight = state.car.wheels.tireFrontRight;
        AbstractLayout rearLeft = state.car.wheels.tireRearLeft;
        AbstractLayout rearRight = state.car.wheels.tireRearRight;

        frontLeft.primaryPart.updateMean();
        frontRight.primaryPart.updateMean();
        rearLeft.primaryPart.updateMean();
        rearRight.primaryPart.updateMean();
    }
    /**
     * Does nothing, so the means are not cleared when the telemetry state is reset.
     */
    @Override
    public final void reset(final SettingsStore state) {
    }

    @Override
    public final int[] getSensorIds() {
        // Returns a new twelve-element array on each call, so a caller can change it without
        // affecting other callers.
        return new int[]{2188, 2187, 2186, 2189, 2190, 2191, 2194,
        2193, 2192, 2195, 2196, 2197};
    }
}
