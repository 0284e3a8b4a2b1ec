/*
 * Declares typed reads by int key, each with a fallback alt that SettingsStore returns for
 * unregistered keys.
 */
package de.alnenor.engine.core.settings;

public interface FloatIntBoolReader {

    float getFloat(int key, float alt);

    int getInt(int key, int alt);

    boolean getBoolean(int key, boolean alt);
}
