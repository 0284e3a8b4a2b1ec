/*
 * Receives raw packets from the connections that addModule registers, because addModule makes this
 * object their listener. A packet with a readable header goes to the protocol parser, but only
 * when its format equals expectedFormat. Any other packet goes to the chunk parser stored for its
 * length. Under one lock the parser writes into state.store, the registered handlers run, and then
 * the observers are notified. applyValues and resetState clear the state and re-register the
 * settings under the same lock. Modules are added, then started, and stop closes them and empties
 * the list.
 */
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

public final class TelemetrySystem implements AbstractConnection.DataListener {
    public Dispatcher state;
    /**
     * Keyed by packet length, which is the length argument of onData. Nothing in this class fills
     * it.
     */
    public SparseArray<ChunkParser> parsers;
    /**
     * Guards state, pendingValues and dispatch, so a reset cannot interleave with a packet being
     * processed.
     */
    public final Object lock = new Object();
    /**
     * Only headed packets whose format equals this value are processed. It defaults to 0.
     */
    public int expectedFormat;
    /**
     * Because this is a set, an observer added twice is notified only once per packet.
     */
    public HashSet<TelemetryObserver> observers;
    private ArrayList<SettingsBase> pendingValues;
    private ProtocolParser protocolParser;
    private ArrayList<AbstractConnection> modules;
    private UnitConverter unitConverter;
    private Stats stats;
    public HandlerRegistry listenerRegistry;

    public TelemetrySystem(final UnitConverter unitConverter, final Stats stats) {
        this.unitConverter = unitConverter;
        this.stats = stats;
        observers = new HashSet<>();
        parsers = new SparseArray<>();
        state = new Dispatcher(unitConverter, stats);
        listenerRegistry = new HandlerRegistry();
        modules = new ArrayList<>();
        protocolParser = new ProtocolParser();
    }

    private TelemetrySystem() {
        this(new UnitConverter(), new Stats());
    }

    private void notifyObservers() {
        for (final TelemetryObserver ob : observers) {
            ob.update(state);
        }
    }

    /**
     * After the clear, start does nothing until modules are added again.
     */
    public final void stop() {
        stopModules();
        modules.clear();
    }

    /**
     * The listener is set before the duplicate check, so a rejected connection still reports to
     * this object. A connection that is not a UdpConnection fails the cast with
     * ClassCastException.
     */
    public final void addModule(final AbstractConnection connection) {
        connection.listener = this;

        final UdpInfo info = (( UdpConnection) connection).createInfo();
        boolean reuseAddress = info.reuseAddress;
        int port = info.port;

        for(final AbstractConnection module : modules) {
            if(module instanceof UdpConnection) {
                final UdpInfo moduleInfo = ((UdpConnection) module).createInfo();
                boolean moduleReuseAddress = moduleInfo.reuseAddress;
                int modulePort = moduleInfo.port;

                // For example, a second connection on port 5000 with the same reuse flag is
                // dropped, while port 5000 with the other flag is added.
                if(port == modulePort && reuseAddress == moduleReuseAddress) {
                    System.out.println("Not necessary to add the same configuration.");
                    return;
                }
            }
        }
        modules.add(connection);
    }

    /**
     * Clears the state before registering the values, and keeps the list so resetState can
     * register it again.
     */
    public final void applyValues(final ArrayList<SettingsBase> values) {
        synchronized (lock) {
            state.resetAll();
            pendingValues = values;
            for (final SettingsBase settingsBase : pendingValues) {
                state.register(settingsBase);
            }
        }
    }

    @Override
    public final void onData(final byte[] data, final int length) {
        ProtocolParser parser = protocolParser;
        // Wrap the buffer anew only when a different array arrives.
        if(parser.rawData != data || parser.rawData.length != data.length) {
            // The whole array is wrapped. The length argument only selects the chunk parser.
            parser.buffer = null;
            parser.rawData = data;
            // The parser's byte order is applied so the header fields read correctly.
            parser.buffer = ByteBuffer.wrap(parser.rawData).order(parser.byteOrder);
        }
        // A readable header sends the packet to the protocol parser, but only in expectedFormat;
        // other formats are dropped. Otherwise the chunk parser for this length handles it, and
        // unknown lengths are dropped.
        if (parser.header.readHeader(parser.buffer)) {
            if (protocolParser.header.format == expectedFormat) {
                synchronized (lock) {
                    protocolParser.process(data, state.store);
                    // Handlers run after the store has been written and before observers, so both
                    // see the updated values.
                    listenerRegistry.dispatch(state.store);
                    notifyObservers();
                }
            }
        } else {
            final ChunkHandler chunkParser = parsers.get(length);
            if (chunkParser != null) {
                synchronized (lock) {
                    final SettingsStore store = state.store;
                    chunkParser.process(data, store);
                    listenerRegistry.dispatch(store);
                    notifyObservers();
                }
            }
        }
    }

    /**
     * A module whose open fails is skipped without any log entry.
     */
    public final void start() {
        if(modules != null && protocolParser != null) {
            for (final AbstractConnection module :  modules) {
                if(module.open()) {
                    module.start();
                }
            }
        } else {
            Log.e(getClass().getSimpleName(), "TelemetrySystem could not start.");
            Log.e(getClass().getSimpleName(), String.format("Connection ok: %s. Parser ok: %s", modules != null, parsers != null && parsers.size() > 0));
        }
    }

    /**
     * Only connected modules are stopped and then closed. Unlike stop, the list is kept, so start
     * can reopen them.
     */
    public final void stopModules() {
        for (final AbstractConnection module : modules) {
            if(module.connected) {
                module.stop();
                module.close();
            }
        }
    }

    /**
     * Clears the state and lets each handler reset against the store, then registers the last
     * applied values again. If applyValues was never called, the state stays empty.
     */
    public final void resetState() {
        synchronized (lock) {
            state.resetAll();
            final SettingsStore store = state.store;
            for (final HashSet<TelemetryHandler> handlers : listenerRegistry.handlers.values()) {
                for (final TelemetryHandler telemetryHandler : handlers) {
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
