package de.alnenor.data.chunk;

import de.alnenor.engine.core.settings.SettingsStore;

/**
 * Base class for handlers that process chunks of raw data.
 */
public abstract class ChunkHandler
{
	/**
	 * Enabled state.
	 */
	private boolean enabled;
	
	
	/**
	 * Creates new handler base class.
	 */
	protected ChunkHandler()
	{
		// Every handler starts out enabled.
		this.enabled = true;
	}
	
	
	/**
	 * Processes a chunk of raw data.
	 * 
	 * @param data Chunk of bytes with raw data
	 * @param store Settings store to update
	 */
	public abstract void process(byte[] data, final SettingsStore store);
}
