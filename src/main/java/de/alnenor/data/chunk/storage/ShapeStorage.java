package de.alnenor.data.chunk.storage;

import de.alnenor.data.chunk.extract.Extractor;
import de.alnenor.engine.core.port.filter.Session;

/**
 * Interface for storing a filter group.
 */
public interface ShapeStorage
{
	/**
     * Stores the data from the extractor instance in the filter group.
     *
     * @param filterGroup Session
     * @param extractor Extractor providing the currently extracted data
     */
	public void store(final Session filterGroup, final Extractor extractor);
}
