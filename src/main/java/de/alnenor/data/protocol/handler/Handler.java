package de.alnenor.data.protocol.handler;

import de.alnenor.engine.core.settings.SettingsStore;

/**
 * Callback method for handling flag values read from the protocol.
 */
public interface Handler
{
    /**
     * Handler for processing boolean mode values.
     * 
     * @param value Integer value from the protocol interpreted as flags
     * @param store Data object to modify
     */
	public void handle(int value, SettingsStore store);
}
