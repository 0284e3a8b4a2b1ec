package de.alnenor.data.chunk.storage;

/**
 * Base implementation for storage strategies.
 */
public abstract class BaseStorage implements StorageStrategy, ChunkStorage, ShapeStorage
{
	/** Ready flag */
	private boolean ready = false;
}
