package de.alnenor.telemetry;

import android.util.Log;
import android.util.SparseArray;

import de.alnenor.android.connection.AbstractConnection;
import de.alnenor.android.udp.UdpConnection;
import de.alnenor.android.udp.UdpInfo;
import de.alnenor.counters.Stats;
import de.alnenor.units.UnitConverter;
import de.alnenor.core.Dispatcher;
import de.alnenor.engine.core.settings.SettingsBase;
import de.alnenor.engine.core.settings.SettingsStore;
import de.alnenor.telemetry.handler.HandlerRegistry;
import de.alnenor.telemetry.handler.TelemetryHandler;
import de.alnenor.data.chunk.ChunkHandler;
import de.alnenor.data.chunk.ChunkParser;
import de.alnenor.data.protocol.ProtocolParser;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Receives packets from its connections, parses them into the shared state under the lock, then
 * informs handlers and observers.
 */
public final class TelemetrySystem implements AbstractConnection.DataListener {
    public Dispatcher state;
    public SparseArray<ChunkParser> parsers;
    /**
     * Guards the state during value changes, resets, parsing and notification.
     */
    public final Object lock = new Object();
    public int expectedFormat;
    public HashSet<TelemetryObserver> observers;
    private ArrayList<SettingsBase> pendingValues;
    private ProtocolParser packetBuffer;
    private ArrayList<AbstractConnection> modules;
    private UnitConverter connection;
    private Stats codec;
    public HandlerRegistry listenerRegistry;

    public TelemetrySystem(final UnitConverter conv, final Stats parser) {
        connection = conv;
        codec = parser;
        observers = new HashSet<>();
        parsers = new SparseArray<>();
        state = new Dispatcher(conv, parser);
        listenerRegistry = new HandlerRegistry();
        modules = new ArrayList<>();
        packetBuffer = new ProtocolParser();
    }

    private TelemetrySystem() {
        this(new UnitConverter(), new Stats());
    }

    /**
     * Runs only with the lock held. HashSet order is unspecified, and changing the observer set
     * during update throws ConcurrentModificationException.
     */
    private void notifyObservers() {
        for (final TelemetryObserver ob : observers) {
            ob.update(state);
        }
    }

    /**
     * The module list is emptied, so start does nothing until modules are added again.
     */
    public final void stop() {
        stopModules();
        modules.clear();
    }

    public final void addModule(final AbstractConnection ports) {
        // The listener is set before the duplicate check, so a dropped module still reports here
        // if it is started.
        ports.listener = this;

        // Every module must be a UdpConnection, or this cast throws ClassCastException. A module
        // matching an existing one in both port and reuse flag is dropped: port 5000 with reuse
        // true added twice keeps only the first.
        final UdpInfo info = (( UdpConnection) ports).createInfo();
        boolean reuseAddress = info.reuseAddress;
        int port = info.port;

        for(final AbstractConnection aUsedPort : modules) {
            if(aUsedPort instanceof UdpConnection) {
                final UdpInfo infoOfUsedPort = ((UdpConnection) aUsedPort).createInfo();
                boolean reuseAddressOfPort = infoOfUsedPort.reuseAddress;
                int portNummberOfUsedPort = infoOfUsedPort.port;

                if(port == portNummberOfUsedPort && reuseAddress == reuseAddressOfPort) {
                    System.out.println("Not necessary to add the same configuration.");
                    return;
                }
            }
        }
        modules.add(ports);
    }

    /**
     * Replaces all values. The list is kept, not copied, so resetState can register it again.
     */
    public final void applyValues(final ArrayList<SettingsBase> att) {
        synchronized (lock) {
            state.resetAll();
            pendingValues = att;
            for (final SettingsBase settingsBase : pendingValues) {
                state.register(settingsBase);
            }
        }
    }

    @Override
    public final void onData(final byte[] data, final int id) {
        ProtocolParser pp = packetBuffer;
        // Wrap the buffer anew only when a different array arrives.
        if(pp.rawData != data || pp.rawData.length != data.length) {
            pp.buffer = null;
            pp.rawData = data;
            pp.buffer = ByteBuffer.wrap(pp.rawData).order(pp.byteOrder);
        }
        // A readable header sends the packet to the protocol parser, but only in expectedFormat;
        // other formats are dropped. Otherwise the chunk parser for this id handles it, and
        // unknown ids are dropped.
        if (pp.header.readHeader(pp.buffer)) {
            if (packetBuffer.header.length == expectedFormat) {
                synchronized (lock) {
                    // Parsing happens before dispatch and notification, so handlers and observers
                    // see the updated state.
                    packetBuffer.process(data, state.store);
                    listenerRegistry.dispatch(state.store);
                    notifyObservers();
                }
            }
        } else {
            final ChunkHandler pc = parsers.get(id);
            if (pc != null) {
                synchronized (lock) {
                    final SettingsStore store = state.store;
                    pc.process(data, store);
                    listenerRegistry.dispatch(store);
                    notifyObservers();
                }
            }
        }
    }

    public final void start() {
        if(modules != null && packetBuffer != null) {
            for (final AbstractConnection module :  modules) {
                // Modules that fail to open are skipped and not started.
                if(module.open()) {
                    module.start();
                }
            }
        } else {
            Log.e(getClass().getSimpleName(), "TelemetrySystem could not start.");
            Log.e(getClass().getSimpleName(), String.format("Connection ok: %s. Parser ok: %s", modules != null, parsers != null && parsers.size() > 0));
        }
    }

    public final void stopModules() {
        for (final AbstractConnection module : modules) {
            // Only connected modules are stopped and closed.
            if(module.connected) {
                module.stop();
                module.close();
            }
        }
    }

    /**
     * Clears the state, lets each handler reset, then registers the values from the last
     * applyValues call again, so the configured settings survive the reset.
     */
    public final void resetState() {
        synchronized (lock) {
            state.resetAll();
            final HandlerRegistry registry = listenerRegistry;
            final SettingsStore store = state.store;
            for (final HashSet<TelemetryHandler> ep : registry.handlers.values()) {
                for (final TelemetryHandler telemetryHandler : ep) {
                    telemetryHandler.reset(store);
                }
            }
            if (pendingValues != null) {
                for (final SettingsBase settingsBase : pendingValues) {
                    state.register(settingsBase);
                }
            }
        }
    }
}
