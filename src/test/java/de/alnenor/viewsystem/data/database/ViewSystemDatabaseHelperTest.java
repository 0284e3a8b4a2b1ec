/*
 * Checks two paths: applying the TelemetryRig values to a TelemetrySystem must register each
 * listed key in its settings store under the int, float or boolean kind, and CursorValueReader
 * must turn cursor rows into typed attributes, keeping row order and skipping types it does not
 * take. Robolectric supplies the Android MatrixCursor off a device.
 */
package de.alnenor.viewsystem.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.alnenor.counters.Stats;
import de.alnenor.data.core.settings.attr.BoolAttr;
import de.alnenor.data.core.settings.attr.FloatAttr;
import de.alnenor.data.core.settings.attr.IntAttr;
import de.alnenor.data.core.settings.attr.StringAttr;
import de.alnenor.engine.core.settings.SettingsBase;
import de.alnenor.engine.core.settings.SettingsStore;
import de.alnenor.telemetry.TelemetryRig;
import de.alnenor.telemetry.TelemetrySystem;
import de.alnenor.units.UnitConverter;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ViewSystemDatabaseHelperTest {

    @Test
    public void valuesTablesRegisterTheStoreKeys() {
        TelemetrySystem system = new TelemetrySystem(new UnitConverter(), new Stats());
        system.applyValues(TelemetryRig.values());
        SettingsStore store = system.state.store;
        for (int key : new int[]{2318, 6192, 10248, 10274}) {
            assertNotNull(store.getIntAttr(key));
        }
        for (int key : new int[]{2048, 2182, 2218, 2221, 2257, 2295, 2323, 2327, 2335, 6216, 6219, 10307}) {
            assertNotNull(store.getFloatAttr(key));
        }
        for (int key : new int[]{2063, 2094, 2105, 6239, 10314}) {
            assertNotNull(store.booleans.get(key));
        }
        // Key 2295 is registered as a float above, so an int lookup of the same key must come back
        // null.
        assertNull(store.getIntAttr(2295));
        // Setting a registered boolean key through the session is expected to report success.
        assertTrue(store.session.setBoolean(10314, true));
    }

    @Test
    public void eachRowBecomesTheAttributeOfItsTypeAndOtherTypesAreSkipped() {
        MatrixCursor rows = new MatrixCursor(new String[]{"key", "size", "label", "type"});
        String[] types = {"float", "integer", "double", "string", "bool"};
        for (int i = 0; i < types.length; i++) {
            // Row i gets key 100 + i, so each row's key shows its place in the types array.
            rows.addRow(new Object[]{100 + i, 4, "v" + i, types[i]});
        }
        ArrayList<SettingsBase> read = ViewSystemDatabaseHelper.CursorValueReader.readValues(rows);
        // Five rows go in and four come out, because the "double" row is skipped.
        assertEquals(4, read.size());
        assertTrue(read.get(0) instanceof FloatAttr && read.get(1) instanceof IntAttr
                && read.get(2) instanceof StringAttr && read.get(3) instanceof BoolAttr);
        // The "string" row is types[3] with key 103; once the "double" row before it is skipped,
        // it moves up to list index 2.
        assertEquals(103, read.get(2).key);
    }
}
