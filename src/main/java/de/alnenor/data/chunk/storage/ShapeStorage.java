package de.alnenor.data.chunk.storage;

import de.alnenor.data.chunk.extract.Extractor;
import de.alnenor.engine.core.port.filter.FilterGroup;

/**
 * Interface for storing a filter group.
 */
public interface ShapeStorage
{
	/**
     * Stores the data from the extractor instance in the filter group.
     *
     * @param filterGroup FilterGroup
     * @param extractor Extractor providing the currently extracted data
     */
	public void store(final FilterGroup filterGroup, final Extractor extractor);
}
