/*
 * Serves as both reader and writer by keeping one SparseArray of attributes per value type, keyed
 * by int, and passes itself in both roles to the three groups it builds. A read returns the
 * attribute's current slot, or the caller's fallback when no attribute is registered under the
 * key. A write refuses an unregistered key; otherwise it stores the value in the next slot of the
 * attribute's three-slot ring and then advances the index. A key must be put into the matching
 * array before a read or write can reach it.
 */
package de.alnenor.engine.core.settings;

import android.util.SparseArray;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.port.channel.group.ScaleGroup;
import de.alnenor.engine.core.port.filter.FilterGroup;
import de.alnenor.core.params.port.root.RootGroup;
import de.alnenor.data.core.settings.attr.BoolAttr;
import de.alnenor.data.core.settings.attr.FloatAttr;
import de.alnenor.data.core.settings.attr.IntAttr;
import de.alnenor.data.core.settings.attr.StringAttr;

import java.util.HashMap;

public final class SettingsStore implements FloatIntBoolReader, FloatIntBoolWriter {

    public ScaleGroup car;
    public RootGroup driver;
    public FilterGroup session;

    /**
     * Maps setting keys to SettingsBase objects; none of the reads and writes below consult it,
     * since they go through the typed arrays.
     */
    public HashMap<Integer, SettingsBase> settingsByKey;

    public SparseArray<IntAttr> ints;
    public SparseArray<FloatAttr> floats;
    public SparseArray<BoolAttr> booleans;
    public SparseArray<StringAttr> strings;

    public SettingsStore(UnitConverter uc) {
        car = new ScaleGroup(this, this, uc);
        driver = new RootGroup(this, this, uc);
        session = new FilterGroup(this, this, uc);

        settingsByKey = new HashMap<>();

        ints = new SparseArray<>();
        floats = new SparseArray<>();
        booleans = new SparseArray<>();
        strings = new SparseArray<>();
    }


    @Override
    public float getFloat(int key, float alt) {
        FloatAttr flts = floats.get(key);
        // An unregistered key returns alt; a registered key returns the attribute's
        // latestFloat().
        return flts != null ? flts.latestFloat() : alt;
    }

    @Override
    public int getInt(int key, int alt) {
        IntAttr attr = ints.get(key);
        // Uses the same fallback rule as getFloat, with the value coming from latestInt().
        return attr != null ? attr.latestInt() : alt;
    }

    /**
     * Returns the attribute itself, or null for an unregistered key, which gives access to its
     * slot array and index rather than only the current value.
     */
    public IntAttr getIntAttr(int key) {
        return ints.get(key);
    }

    @Override
    public boolean getBoolean(int key, boolean alt) {
        BoolAttr flags = booleans.get(key);
        // Reads the flag at the attribute's current index, which is the slot the last successful
        // setBoolean moved to.
        return flags != null ? flags.flags[flags.index] : alt;
    }

    public FloatAttr getFloatAttr(int key) {
        return floats.get(key);
    }

    public boolean setFloat(int key, float value) {
        FloatAttr attr = floats.get(key);
        // An unregistered key stores nothing; no attribute is created on demand, and false reports
        // the miss.
        if (attr == null) {
            return false;
        }
        // Example: with index 2, the value goes into slot (2 + 1) % 3 = 0 and index becomes 0,
        // while slots 1 and 2 keep the two earlier values.
        int nxt = attr.nextIndex();

        attr.floats[nxt] = value;
        // index moves only after the slot is written, so the current slot never points at a slot
        // that has not yet been filled by this call.
        attr.index = nxt;
        return true;
    }

    /**
     * Uses the ints map, the same one that getInt and getIntAttr read.
     */
    public boolean setInt(int key, int value) {
        IntAttr attr = ints.get(key);
        if (attr == null) {
            return false;
        }
        // Uses the same ring step as setFloat: write the next slot, then move index onto it.
        int nxt = attr.nextIndex();

        attr.ints[nxt] = value;
        attr.index = nxt;
        return true;
    }

    public boolean setBoolean(int key, boolean value) {
        BoolAttr attr = booleans.get(key);
        if (attr == null) {
            return false;
        }
        // Uses the same ring step as setFloat, so getBoolean sees the new flag as soon as index is
        // updated.
        int nxt = attr.nextIndex();

        attr.flags[nxt] = value;
        attr.index = nxt;
        return true;
    }
}
