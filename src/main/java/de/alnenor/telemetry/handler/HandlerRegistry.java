/*
 * Holds telemetry handlers in sets keyed by an integer. dispatch passes one store to every handler
 * in every set.
 */
package de.alnenor.telemetry.handler;

import de.alnenor.engine.core.settings.SettingsStore;

import java.util.HashMap;
import java.util.HashSet;

public final class HandlerRegistry {
    /**
     * HashMap and HashSet iteration has no fixed order, so handlers run in an unspecified order. A
     * handler placed in two sets is called twice per dispatch.
     */
    public HashMap<Integer, HashSet<TelemetryHandler>> handlers;

    public HandlerRegistry() {
        handlers = new HashMap<>();
    }

    public final void flush() {
        for (final HashSet<TelemetryHandler> handlerSet : handlers.values()) {
            for (TelemetryHandler telemetryHandler : handlerSet) {
            }
        }
    }

    /**
     * Notifies all registered handlers.
     *
     * @param state is the state object which holds all attributes actually recorded.
     */
    public final void dispatch(final SettingsStore state) {
        for (final HashSet<TelemetryHandler> handlerSet : handlers.values()) {
            for (TelemetryHandler telemetryHandler : handlerSet) {
                telemetryHandler.handle(state);
            }
        }
    }
}
