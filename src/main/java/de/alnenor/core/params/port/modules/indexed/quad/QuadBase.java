/*
 * Declares a Channel subclass with no members of its own; its constructor only forwards the
 * reader, writer and converter to Channel.
 */
package de.alnenor.core.params.port.modules.indexed.quad;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.core.port.Channel;

public final class QuadBase extends Channel {
    public QuadBase(FloatIntBoolReader r, FloatIntBoolWriter w, UnitConverter uc) {
        super(r, w, uc);
    }
}
