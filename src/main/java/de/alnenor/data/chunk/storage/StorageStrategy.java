package de.alnenor.data.chunk.storage;

import de.alnenor.data.chunk.extract.Extractor;
import de.alnenor.d.c.a.a.composite.Composite;
import de.alnenor.core.registers.port.device.config.DeviceConfig;
import de.alnenor.core.params.port.modules.floats.FloatGroup;
import de.alnenor.core.params.port.modules.indexed.IndexGroup;
import de.alnenor.core.port.channel.group.scale.ScaleSteps;
import de.alnenor.core.port.channel.group.fade.FadeAnimators;

/**
 * Interface for common storing operations.
 */
public interface StorageStrategy
{
    /**
     * Stores the data from the extractor instance in the given group.
     * 
     * @param stateGroup Group
     * @param extractor Extractor providing the currently extracted data
     */
	public void store(final ScaleSteps stateGroup, final Extractor extractor);
    
	/**
     * Stores the data from the extractor instance in the given group.
     *
     * @param valueGroup Group
     * @param extractor Extractor providing the currently extracted data
     */
	public void store(final FadeAnimators valueGroup, final Extractor extractor);
    
	/**
     * Stores the data from the extractor instance in the given configuration.
     * 
     * @param deviceConfig Configuration
     * @param extractor Extractor providing the currently extracted data
     */
	public void store(final DeviceConfig deviceConfig, final Extractor extractor);
    
    /**
     * Stores the data from the extractor instance in the given composite.
     * 
     * @param composite Composite
     * @param extractor Extractor providing the currently extracted data
     */
	public void store(final Composite composite, final Extractor extractor);
    
    /**
     * Stores the data from the extractor instance in the given group.
     * 
     * @param floatGroup Group
     * @param extractor Extractor providing the currently extracted data
     */
	public void store(final FloatGroup floatGroup, final Extractor extractor);
    
    /**
     * Stores the data from the extractor instance in the given group.
     * 
     * @param indexGroup Group
     * @param extractor Extractor providing the currently extracted data
     */    
	public void store(final IndexGroup indexGroup, final Extractor extractor);
}
