/*
 * Test helpers that build a TelemetrySystem the way the app does at startup and feed it hand-made
 * datagrams. values copies the "values" database and reads its three tables. system applies those
 * rows, installs an optional parser and files each handler under every sensor id it reports.
 * datagram writes the little-endian packet layout, entry builds its entries, and send passes a
 * whole array straight to onData without a socket.
 */
package de.alnenor.telemetry;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import de.alnenor.counters.Stats;
import de.alnenor.data.chunk.ChunkParser;
import de.alnenor.engine.core.settings.SettingsBase;
import de.alnenor.hud_dash.app.DatabaseCopier;
import de.alnenor.telemetry.handler.TelemetryHandler;
import de.alnenor.units.UnitConverter;
import de.alnenor.viewsystem.data.database.ViewSystemDatabaseHelper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;

/** Builds the telemetry system the way AppActivity does (onCreate, finishStartup, update(Game)). */
public final class TelemetryRig {

    /** The rows of the three values tables, read as finishStartup reads them. */
    public static ArrayList<SettingsBase> values() {
        Context context = RuntimeEnvironment.getApplication();
        // Copies the "values" database in first, so the three tables exist before they are
        // queried.
        new DatabaseCopier("values", context).run();
        ViewSystemDatabaseHelper.CursorValueReader reader = new ViewSystemDatabaseHelper(context).valueReader;
        ArrayList<SettingsBase> all = new ArrayList<>();
        for (String table : new String[]{"values_car", "values_driver", "values_session"}) {
            // Each table gets its own database handle; the cursor is closed before the database.
            SQLiteDatabase db = reader.helper.getReadableDatabase();
            Cursor c = db.query(table, null, null, null, null, null, null);
            all.addAll(ViewSystemDatabaseHelper.CursorValueReader.readValues(c));
            c.close();
            db.close();
        }
        return all;
    }

    /** A system for one game: its parser under key 1367 and its handlers by sensor id. */
    public static TelemetrySystem system(UnitConverter units, int gameId, ChunkParser parser,
                                         TelemetryHandler... handlers) {
        TelemetrySystem system = new TelemetrySystem(units, new Stats());
        // Applies the database rows before anything else, so stored keys are registered before
        // datagrams arrive.
        system.applyValues(values());
        // With a null parser, nothing is put under 1367.
        if (parser != null) {
            system.parsers.put(1367, parser);
        }
        // Datagrams carrying another game id are expected to be ignored; TelemetrySystemTest sends
        // one with 723723 and checks that its value was not stored.
        system.expectedFormat = gameId;
        for (TelemetryHandler h : handlers) {
            for (int id : h.getSensorIds()) {
                // Handlers share a HashSet per sensor id, so one id can feed several handlers and
                // a handler listed twice for an id is added once.
                HashSet<TelemetryHandler> set = system.listenerRegistry.handlers.get(id);
                if (set == null) {
                    set = new HashSet<>();
                    system.listenerRegistry.handlers.put(id, set);
                }
                set.add(h);
            }
        }
        return system;
    }

    /** A "TELEMETRYBARZ" datagram; entries are {type, id, value} with a Float, Integer or String. */
    public static byte[] datagram(int gameId, Object[]... entries) {
        // Layout: 13-byte tag, 8-byte zero long, 2-byte entry count, 4-byte game id, one zero
        // byte, then "DATD" at offsets 28 to 31. The fixed 1024 bytes throw
        // BufferOverflowException if the entries do not fit.
        ByteBuffer b = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
        b.put("TELEMETRYBARZ".getBytes(StandardCharsets.US_ASCII)).putLong(0L)
                .putChar((char) entries.length).putInt(gameId).put((byte) 0)
                .put("DATD".getBytes(StandardCharsets.US_ASCII));
        for (Object[] e : entries) {
            // Each entry is a 1-byte type and a 2-byte id followed by a 4-byte float or int, or by
            // a 4-byte length and the UTF-8 bytes; a float entry is 7 bytes.
            b.put(((Integer) e[0]).byteValue()).putChar((char) ((Integer) e[1]).intValue());
            if (e[2] instanceof Float) {
                b.putFloat((Float) e[2]);
            } else if (e[2] instanceof String) {
                byte[] s = ((String) e[2]).getBytes(StandardCharsets.UTF_8);
                b.putInt(s.length).put(s);
            } else {
                b.putInt((Integer) e[2]);
            }
        }
        // Only the bytes written so far are returned, not the whole 1024-byte buffer.
        byte[] out = new byte[b.position()];
        System.arraycopy(b.array(), 0, out, 0, out.length);
        return out;
    }

    public static Object[] entry(int type, int id, Object value) {
        // type and id must be Integers, because datagram casts them; the class of value picks the
        // encoding.
        return new Object[]{type, id, value};
    }

    /** Hands a datagram to the system as UdpConnection.deliver does. */
    public static void send(TelemetrySystem system, byte[] data) {
        // Passes the whole array as the received length.
        system.onData(data, data.length);
    }
}
