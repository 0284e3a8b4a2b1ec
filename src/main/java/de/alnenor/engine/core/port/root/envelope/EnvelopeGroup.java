package de.alnenor.engine.core.port.root.envelope;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.port.Channel;
import de.alnenor.engine.core.port.root.envelope.param.AttackParam;
import de.alnenor.engine.core.port.root.envelope.param.DecayParam;
import de.alnenor.engine.core.port.root.envelope.param.EnvelopeParam;
import de.alnenor.engine.core.port.root.envelope.param.ReleaseParam;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * Bundles the lap time channels and the three sectors, all sharing one reader, writer and
 * converter.
 */
public final class EnvelopeGroup extends Channel {

    public EnvelopeSimple simple;
    public EnvelopeBase base;

    public EnvelopeParam sector1;
    public EnvelopeParam sector2;
    public EnvelopeParam sector3;

    public EnvelopeGroup(FloatIntBoolReader pvs, FloatIntBoolWriter bvs, UnitConverter uc) {
        super(pvs, bvs, uc);

        simple = new EnvelopeSimple(pvs, bvs, uc);
        base = new EnvelopeBase(pvs, bvs, uc);

        // Each sector has its own key ids, so the three write to separate slots in the store.
        sector1 = new AttackParam(pvs, bvs, uc);
        sector2 = new DecayParam(pvs, bvs, uc);
        sector3 = new ReleaseParam(pvs, bvs, uc);
    }


}
