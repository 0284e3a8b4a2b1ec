package de.alnenor.data.chunk.storage;

import de.alnenor.data.chunk.extract.Extractor;
import de.alnenor.core.params.port.root.RootGroup;

/**
 * Interface for storing a root group.
 */
public interface ChunkStorage
{
    /**
     * Stores the data from the extractor instance in the root group.
     * 
     * @param rootGroup RootGroup
     * @param extractor Extractor providing the currently extracted data
     */
	public void store(final RootGroup rootGroup, final Extractor extractor);
}
