/*
 * Feeds one hand-built datagram through TelemetryRig.send into a telemetry system whose
 * ChunkParser pairs a TableReader with the StateApplier under test. The decoded values are then
 * read back from the system's SettingsStore. The first test checks a full-length packet field by
 * field; the second shows that a shorter datagram is not decoded.
 */
package de.alnenor.hud_dash.decoder.apply;

import static de.alnenor.telemetry.TelemetryRig.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.alnenor.core.params.port.modules.indexed.IndexedSetting;
import de.alnenor.core.port.channel.group.ScaleGroup;
import de.alnenor.data.chunk.ChunkParser;
import de.alnenor.engine.core.settings.SettingsStore;
import de.alnenor.hud_dash.decoder.table.TableReader;
import de.alnenor.telemetry.TelemetryRig;
import de.alnenor.telemetry.TelemetrySystem;
import de.alnenor.units.UnitConverter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StateApplierTest {

    /** A packet of game 855311 (gaps/core.md 6.2) with the viewed participant 30 of 40. */
    private static byte[] packet() {
        // allocate zeroes every byte, so offsets not written stay 0; the absolute puts leave the
        // position alone, and array() returns all 1367 bytes in little-endian order.
        ByteBuffer b = ByteBuffer.allocate(1367).order(ByteOrder.LITTLE_ENDIAN);
        b.put(3, (byte) 0x52).put(4, (byte) 30).put(5, (byte) 40);
        b.putFloat(12, 95.5f).putFloat(16, 97.25f).putFloat(20, 30f);
        b.put(110, (byte) 0x01).put(111, (byte) 100).putFloat(116, 0.4f).putFloat(120, 50f);
        b.putShort(124, (short) 7200).putShort(126, (short) 9000).put(128, (byte) 0x64);
        b.putFloat(184, 9.80665f).putFloat(192, 19.6133f).putFloat(252, 3f).putFloat(256, 4f);
        // Bytes 276 to 279 hold 80 to 83, which the test later expects as tires 0 to 3 in that
        // order.
        for (int w = 0; w < 4; w++) {
            b.put(276 + w, (byte) (80 + w));
        }
        b.putShort(944, (short) 120).putShort(950, (short) 1500).put(954, (byte) 7);
        return b.array();
    }

    private static TelemetrySystem pcars() {
        return TelemetryRig.system(new UnitConverter(), 855311,
                new ChunkParser(new TableReader(), new StateApplier()));
    }

    @Test
    public void chunkPacketFillsTheStore() {
        TelemetrySystem system = pcars();
        send(system, packet());
        SettingsStore store = system.state.store;
        ScaleGroup car = store.car;
        assertEquals(7200f, car.engine.rpm.getValue(), 0f);
        // Progress 0.8 equals 7200 divided by the 9000 written at offset 126.
        assertEquals(0.8f, car.engine.rpm.getProgress(), 1e-6f);
        assertEquals(4, store.getInt(2318, -9));
        assertEquals(6, store.getInt(2319, -9));
        assertEquals(180f, car.motion.tripleGroup.getSpeed(), 1e-3f);
        assertEquals(40f, car.fuel.tank.getAmount(), 1e-4f);
        for (int w = 0; w < 4; w++) {
            assertEquals(80f + w, car.wheels.getTire(w).primaryPart.getValue(), 0f);
        }
        // The float 4 written at offset 256 comes back unchanged here.
        assertEquals(4f, store.getFloat(car.wheels.tireRearRight.extraPart.tireBlockRegister, -1f), 0f);
        // The floats written at offsets 12 and 16 come back unchanged under keys 6200 and 6199.
        assertEquals(95.5f, store.getFloat(6200, -1f), 0f);
        assertEquals(97.25f, store.driver.laps.base.getFloat(6199, -1f), 0f);
        assertEquals(2, store.getInt(10274, -9));
        assertEquals(5, store.getInt(10248, -9));
        assertTrue(car.controls.headlightSwitch.getFlag());
        // The shorts at offsets 950 and 944 and the byte at offset 954 come back unchanged as
        // 1500, 120 and 7.
        assertEquals(1500f, store.getFloat(2107, -1f), 0f);
        assertEquals(120f, store.getFloat(2349, -1f), 0f);
        assertEquals(7, store.getInt(6192, -9));
        // acceleration stays in m/s², as the g-force widget converts it for every game
        IndexedSetting axes = car.motion.pairGroup.acceleration;
        assertEquals(9.80665f, axes.getFloat(axes.firstIndex, 0f), 1e-4f);
        // The second axis comes back negated relative to the 19.6133 written at offset 192.
        assertEquals(-19.6133f, axes.getFloat(axes.secondIndex, 0f), 1e-4f);
    }

    @Test
    public void aDatagramOfAnotherLengthIsNotParsed() {
        TelemetrySystem system = pcars();
        // Arrays.copyOf cuts the same packet to 1000 bytes, and the test expects 0 for key 2295
        // rather than the -1 fallback it passes.
        send(system, Arrays.copyOf(packet(), 1000));
        assertEquals(0f, system.state.store.getFloat(2295, -1f), 0f);
    }
}
