/*
 * Concrete AbstractEntry with no behaviour of its own; its constructor hands the store, setter and
 * converter straight to Channel.
 */
package de.alnenor.device.core.port.control.panel.entry;

import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.units.UnitConverter;

public final class LargeEntry extends AbstractEntry {

    public LargeEntry(FloatIntBoolReader store, FloatIntBoolWriter setter, UnitConverter unitConverter) {
        super(store, setter, unitConverter);
    }
}
