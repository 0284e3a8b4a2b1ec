package de.alnenor.data.chunk.storage;

import de.alnenor.data.chunk.extract.Extractor;
import de.alnenor.core.params.port.root.Driver;

/**
 * Interface for storing a root group.
 */
public interface ChunkStorage
{
    /**
     * Stores the data from the extractor instance in the root group.
     * 
     * @param rootGroup Driver
     * @param extractor Extractor providing the currently extracted data
     */
	public void store(final Driver rootGroup, final Extractor extractor);
}
