package de.alnenor.data.chunk.storage;

import de.alnenor.data.chunk.extract.Extractor;
import de.alnenor.d.c.a.a.composite.Engine;
import de.alnenor.core.registers.port.device.config.Controls;
import de.alnenor.core.params.port.modules.floats.Fuel;
import de.alnenor.core.params.port.modules.indexed.Motion;
import de.alnenor.core.port.channel.group.scale.ScaleSteps;
import de.alnenor.core.port.channel.group.fade.Wheels;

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
	public void store(final Wheels valueGroup, final Extractor extractor);
    
	/**
     * Stores the data from the extractor instance in the given configuration.
     * 
     * @param deviceConfig Configuration
     * @param extractor Extractor providing the currently extracted data
     */
	public void store(final Controls deviceConfig, final Extractor extractor);
    
    /**
     * Stores the data from the extractor instance in the given composite.
     * 
     * @param composite Engine
     * @param extractor Extractor providing the currently extracted data
     */
	public void store(final Engine composite, final Extractor extractor);
    
    /**
     * Stores the data from the extractor instance in the given group.
     * 
     * @param floatGroup Group
     * @param extractor Extractor providing the currently extracted data
     */
	public void store(final Fuel floatGroup, final Extractor extractor);
    
    /**
     * Stores the data from the extractor instance in the given group.
     * 
     * @param indexGroup Group
     * @param extractor Extractor providing the currently extracted data
     */    
	public void store(final Motion indexGroup, final Extractor extractor);
}
