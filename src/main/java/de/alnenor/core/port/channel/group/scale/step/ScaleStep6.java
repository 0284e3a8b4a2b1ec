/*
 * Channel with no ids or methods of its own, whose constructor only forwards the shared reader,
 * writer and converter to Channel.
 */
package de.alnenor.core.port.channel.group.scale.step;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.port.Channel;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

public final class ScaleStep6 extends Channel {

    public ScaleStep6(FloatIntBoolReader store, FloatIntBoolWriter setter, UnitConverter unitConverter) {
        super(store, setter, unitConverter);
    }

}
