/*
 * Runs TelemetrySystem with each game's handler set and checks the values it derives from lap and
 * sector datagrams: lap delta, fuel per lap, laps left, tank capacity, sector splits, and the
 * reset flag at the end of a session. lap sends one lap's numbers as a datagram, and the asserts
 * follow the store after each step.
 */
package de.alnenor.telemetry.handler;

import static de.alnenor.telemetry.TelemetryRig.datagram;
import static de.alnenor.telemetry.TelemetryRig.entry;
import static de.alnenor.telemetry.TelemetryRig.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.alnenor.delta.DeltaTracker;
import de.alnenor.delta.SensorReset;
import de.alnenor.engine.core.port.root.envelope.EnvelopeGroup;
import de.alnenor.engine.core.settings.SettingsStore;
import de.alnenor.flag.ModeFlag;
import de.alnenor.flag.StoppedFlag;
import de.alnenor.pace.LapAverager;
import de.alnenor.pace.PaceMultiplier;
import de.alnenor.pace.PaceReset;
import de.alnenor.telemetry.TelemetryRig;
import de.alnenor.telemetry.TelemetrySystem;
import de.alnenor.units.UnitConverter;

/** The games' data sources as HudGameManager lists them, run by TelemetrySystem. */
@RunWith(RobolectricTestRunner.class)
public class HandlerRegistryTest {
    /**
     * Game ids; each system is built to expect one and ignores datagrams with the other.
     */
    private static final int AC = 657930;
    private static final int PCARS_TR = 855309;

    /**
     * The handler set used for this game; each handler reads the sensor ids it reports.
     */
    private static TelemetrySystem assettoCorsa() {
        return TelemetryRig.system(new UnitConverter(), AC, null,
                new StoppedFlag(), new PaceMultiplier(), new LapAverager(), new DeltaTracker());
    }

    private static void lap(TelemetrySystem system, int lap, float fuel, float last, float best) {
        // Sends the fuel as an amount and as amount / 80; the two together are expected to give a
        // tank capacity of 80.
        send(system, datagram(AC, entry(2, 6192, lap), entry(1, 2323, fuel), entry(1, 2322, fuel / 80f),
                entry(1, 6199, last), entry(1, 6200, best)));
    }

    @Test
    public void lapDeltaFuelPerLapAndLapsLeft() {
        TelemetrySystem system = assettoCorsa();
        SettingsStore store = system.state.store;
        lap(system, 1, 50f, 0f, 0f);
        // Last lap 92 against best 91 is expected to give 6219 = 1.
        lap(system, 2, 47f, 92f, 91f);
        assertEquals(1f, store.getFloat(6219, 0f), 1e-5f);
        // Last lap 90 against the earlier best of 91 is expected to give -1, and fuel going from
        // 47 to 44 gives 3 per lap in 2383.
        lap(system, 3, 44f, 90f, 90f);
        assertEquals(-1f, store.getFloat(6219, 0f), 1e-5f);
        assertEquals(3f, store.getFloat(2383, 0f), 1e-5f);
        // 44 to 40 makes 2383 read 4; 2327 is expected to be 3.5, and 2384 to be the 40 left
        // divided by 3.5, about 11.43.
        lap(system, 4, 40f, 91f, 90f);
        assertEquals(4f, store.getFloat(2383, 0f), 1e-5f);
        assertEquals(3.5f, store.getFloat(2327, 0f), 1e-5f);
        assertEquals(40f / 3.5f, store.getFloat(2384, 0f), 1e-4f);
        assertEquals(80f, store.car.fuel.tank.getCapacity(), 1e-3f);
    }

    @Test
    public void sectorSplits() {
        TelemetrySystem system = TelemetryRig.system(new UnitConverter(), PCARS_TR, null,
                new ModeFlag(), new PaceReset(), new LapAverager(), new DeltaTracker(), new SensorReset());
        // Pairs of sector times: 31.5 against 30 gives a split of 1.5 and 40 against 38 gives 2,
        // while sector 3 gets no data and stays 0.
        send(system, datagram(PCARS_TR, entry(1, 6203, 31.5f), entry(1, 6205, 30f),
                entry(1, 6206, 40f), entry(1, 6208, 38f)));
        EnvelopeGroup splits = system.state.store.driver.laps;
        assertEquals(1.5f, splits.sector1.getSplit(), 1e-5f);
        assertEquals(2f, splits.sector2.getSplit(), 1e-5f);
        assertEquals(0f, splits.sector3.getSplit(), 0f);
        // After a reset every split reads -1.
        system.resetState();
        assertEquals(-1f, splits.sector1.getSplit(), 0f);
    }

    @Test
    public void sessionEndRaisesTheResetFlagAndResetClearsTheState() {
        TelemetrySystem system = assettoCorsa();
        SettingsStore store = system.state.store;
        lap(system, 1, 50f, 0f, 0f);
        lap(system, 2, 47f, 92f, 91f);
        // A nonzero value in 10274 leaves the 10314 flag false; going back to 0 is expected to
        // raise it.
        send(system, datagram(AC, entry(2, 10274, 5)));
        assertTrue(!store.session.getBoolean(10314, true));
        send(system, datagram(AC, entry(2, 10274, 0)));
        assertTrue(store.session.getBoolean(10314, false));
        system.resetState();
        // After a reset the delta and best lap read 0, 2327 reads -1 and the lap count reads 0;
        // the lap key stays registered, so setInt still succeeds.
        assertEquals(0f, store.getFloat(6219, -9f), 0f);
        assertEquals(0f, store.getFloat(6200, -9f), 0f);
        assertEquals(-1f, store.getFloat(2327, -9f), 0f);
        assertEquals(0, store.getInt(6192, -9));
        assertTrue(store.setInt(6192, 1));
    }
}
