/*
 * Callback that receives the shared Dispatcher after each processed packet.
 */
package de.alnenor.telemetry;

import de.alnenor.core.Dispatcher;

public interface TelemetryObserver {
    void update(Dispatcher state);
}
