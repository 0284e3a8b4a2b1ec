/*
 * A memberless Channel subtype whose constructor is package-private, so only code in this package,
 * such as EnvelopeGroup, can create it.
 */
package de.alnenor.engine.core.port.root.envelope;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.port.Channel;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

public final class EnvelopeBase extends Channel {

    EnvelopeBase(FloatIntBoolReader pvs, FloatIntBoolWriter bvs, UnitConverter uc) {
        super(pvs, bvs, uc);

    }
}
