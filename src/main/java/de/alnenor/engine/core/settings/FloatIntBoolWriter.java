/*
 * Declares typed writes by int key; SettingsStore returns false for an unregistered key and true
 * once stored.
 */
package de.alnenor.engine.core.settings;

public interface FloatIntBoolWriter {

    boolean setFloat(int key, float value);

    boolean setInt(int key, int value);

    boolean setBoolean(int key, boolean value);
}
