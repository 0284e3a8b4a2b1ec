/*
 * Tests TelemetrySystem's input path: a real loopback UDP round trip, checks of the game id and
 * the two header tags, handling of truncated datagrams, the UdpConnection receiver thread after a
 * receive error, and the ring of three values each float key keeps. Apart from the UDP tests,
 * datagrams go straight to onData through TelemetryRig.send.
 */
package de.alnenor.telemetry;

import static de.alnenor.telemetry.TelemetryRig.datagram;
import static de.alnenor.telemetry.TelemetryRig.entry;
import static de.alnenor.telemetry.TelemetryRig.send;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.alnenor.android.udp.UdpConnection;
import de.alnenor.data.protocol.ProtocolParser;
import de.alnenor.core.registers.port.device.config.DeviceConfig;
import de.alnenor.data.core.settings.attr.StringAttr;
import de.alnenor.engine.core.settings.SettingsBase;
import de.alnenor.engine.core.settings.SettingsStore;
import de.alnenor.units.UnitConverter;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class TelemetrySystemTest {
    /**
     * The game id the systems here are built to expect.
     */
    private static final int AC = 657930;

    @Test
    public void headerDatagramOverUdpFillsTheStoreOfTheSelectedGame() throws Exception {
        TelemetrySystem system = TelemetryRig.system(new UnitConverter(), AC, null);
        ArrayList<SettingsBase> values = TelemetryRig.values();
        // Adds a 64-slot string attribute under 9001, so the string entry below has somewhere to
        // go.
        values.add(new StringAttr(9001, 64, "driver"));
        system.applyValues(values);
        AtomicInteger updates = new AtomicInteger();
        CountDownLatch seen = new CountDownLatch(1);
        system.observers.add(state -> {
            updates.incrementAndGet();
            seen.countDown();
        });
        int port;
        // Binds port 0 to get a free loopback port and closes it again, so UdpConnection can bind
        // that port.
        try (DatagramSocket probe = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            port = probe.getLocalPort();
        }
        system.addModule(new UdpConnection(port));
        system.start();
        try (DatagramSocket out = new DatagramSocket()) {
            // The first datagram carries another game id and must change nothing. The second
            // carries a float, an int, a string and three type-4 entries, whose flags the asserts
            // below check.
            for (byte[] d : new byte[][]{
                    datagram(723723, entry(1, 2296, 9000f)),
                    datagram(AC, entry(1, 2295, 6500f), entry(2, 2318, 3), entry(3, 9001, "Alex"),
                            entry(4, 2063, 0x21), entry(4, 2092, 0x2), entry(4, 2100, 0x4))}) {
                out.send(new DatagramPacket(d, d.length, InetAddress.getLoopbackAddress(), port));
            }
            // Waits up to five seconds for the first observer call; only the matching datagram is
            // expected to notify, so updates ends at 1.
            assertTrue(seen.await(5, TimeUnit.SECONDS));
        } finally {
            // Stops the system even when the wait fails, so its receiver does not outlive the
            // test.
            system.stop();
        }
        SettingsStore store = system.state.store;
        DeviceConfig switches = store.car.controls;
        assertEquals(1, updates.get());
        assertEquals(0f, store.getFloat(2296, -1f), 0f);
        assertEquals(6500f, store.car.engine.rpm.getValue(), 0f);
        assertEquals(3, store.getInt(2318, -1));
        assertEquals("Alex", store.strings.get(9001).text);
        assertTrue(switches.autoSwitch.getFlag() && switches.headlightSwitch.getFlag());
        assertFalse(switches.heatSwitch.getFlag());
        assertTrue(store.getBoolean(2092, false) && store.getBoolean(2094, false));
        assertTrue(store.getBoolean(2102, false) && !store.getBoolean(2101, true));
    }

    @Test
    public void headerTagsAreCheckedAndATruncatedDatagramKeepsItsWholeEntries() {
        TelemetrySystem system = TelemetryRig.system(new UnitConverter(), AC, null);
        SettingsStore store = system.state.store;
        byte[] good = datagram(AC, entry(1, 2295, 5000f), entry(1, 2296, 8000f));
        // Byte 0 is inside the "TELEMETRYBARZ" tag and byte 31 is the last byte of "DATD" (offsets
        // 28 to 31); either change is expected to drop the whole datagram.
        byte[] badHeader = good.clone();
        badHeader[0] = 'X';
        byte[] badData = good.clone();
        badData[31] = 'X';
        send(system, badHeader);
        send(system, badData);
        assertEquals(0f, store.getFloat(2295, -1f), 0f);
        // Cutting 2 bytes breaks only the last 7-byte float entry, so the first entry's 5000 is
        // stored and 2296 stays 0.
        send(system, Arrays.copyOf(good, good.length - 2));
        assertEquals(5000f, store.getFloat(2295, -1f), 0f);
        assertEquals(0f, store.getFloat(2296, -1f), 0f);
    }

    @Test
    public void aChunkShorterThanTheHeaderIsDropped() {
        TelemetrySystem system = TelemetryRig.system(new UnitConverter(), AC, null);
        // 20 bytes end inside the 8-byte long that follows the 13-byte tag, so no part of the data
        // header is present.
        byte[] cut = Arrays.copyOf(datagram(AC, entry(1, 2295, 5000f)), 20);
        send(system, cut);
        // Also hands the cut chunk straight to ProtocolParser; neither path may throw or store a
        // value.
        new ProtocolParser().process(cut, system.state.store);
        assertEquals(0f, system.state.store.getFloat(2295, -1f), 0f);
    }

    @Test
    public void aReceiveErrorOnAnOpenSocketLeavesOneReceiver() throws Exception {
        UdpConnection connection = new UdpConnection(0);
        assertTrue(connection.open());
        AtomicInteger receives = new AtomicInteger();
        // The first receive throws and later ones read normally, so the loop must go on after an
        // error.
        DatagramSocket failing = new DatagramSocket(0, InetAddress.getLoopbackAddress()) {
            @Override
            public void receive(DatagramPacket p) throws IOException {
                if (receives.incrementAndGet() == 1) {
                    throw new IOException("receive failed");
                }
                super.receive(p);
            }
        };
        java.lang.reflect.Field socket = UdpConnection.class.getDeclaredField("socket");
        socket.setAccessible(true);
        ((DatagramSocket) socket.get(connection)).close();
        socket.set(connection, failing);
        connection.start();
        // Waits up to five seconds for the second receive, then a further 300 ms for any extra
        // thread to appear.
        for (int i = 0; i < 50 && receives.get() < 2; i++) {
            Thread.sleep(100);
        }
        Thread.sleep(300);
        // Counts threads whose stack passes through the stub socket's class; exactly one thread
        // may be receiving.
        long receivers = Thread.getAllStackTraces().values().stream().filter(trace -> Arrays.stream(trace)
                .anyMatch(e -> e.getClassName().equals(failing.getClass().getName()))).count();
        connection.stop();
        connection.close();
        assertEquals(1, receivers);
    }

    @Test
    public void valuesKeepARingOfThreeAndUnregisteredKeysAreDropped() {
        SettingsStore store = TelemetryRig.system(new UnitConverter(), AC, null).state.store;
        // Four writes into the same key: 1, 2, 3 and 4.
        for (float f = 1f; f <= 4f; f++) {
            store.setFloat(6200, f);
        }
        // Only three slots are kept, so 1 has been overwritten; slot 1 holds the newest value and
        // slot 0 the one before it.
        assertArrayEquals(new float[]{3f, 4f, 2f}, store.getFloatAttr(6200).floats, 0f);
        assertEquals(4f, store.getFloatAttr(6200).latestFloat(), 0f);
        assertEquals(3f, store.getFloatAttr(6200).previousFloat(), 0f);
        // 4242 was never registered, so setFloat returns false and reads fall back to the given
        // default, -7.
        assertFalse(store.setFloat(4242, 1f));
        assertEquals(-7f, store.getFloat(4242, -7f), 0f);
    }
}
