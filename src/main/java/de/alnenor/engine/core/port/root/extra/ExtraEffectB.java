/*
 * A final Channel subtype with no members of its own; its constructor only passes the reader,
 * writer and unit converter to Channel.
 */
package de.alnenor.engine.core.port.root.extra;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.port.Channel;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

public final class ExtraEffectB extends Channel {

    public ExtraEffectB(FloatIntBoolReader pvs, FloatIntBoolWriter bvs, UnitConverter uc) {
        super(pvs, bvs, uc);
    }
}
