/*
 * Abstract base for panel entries that adds nothing to Channel, passing its reader, writer and
 * unit converter straight through.
 */
package de.alnenor.device.core.port.control.panel.entry;

import de.alnenor.core.port.Channel;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.units.UnitConverter;

public abstract class AbstractEntry extends Channel {

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    AbstractEntry(FloatIntBoolReader store, FloatIntBoolWriter setter, UnitConverter unitConverter) {
        super(store, setter, unitConverter);
    }
}
