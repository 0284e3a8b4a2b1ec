/*
 * A final Channel subtype with no members of its own; its constructor only passes the reader,
 * writer and unit converter to Channel.
 */
package de.alnenor.engine.core.port.filter.mix;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.port.Channel;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

public final class MixFilter extends Channel {

    public MixFilter(FloatIntBoolReader pvs, FloatIntBoolWriter bvs, UnitConverter uc) {
        super(pvs, bvs, uc);
    }
}
