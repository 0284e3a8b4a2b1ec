/*
 * Supplies the fixed key ids that EnvelopeParam uses for the third sector. Time, last and best
 * take 6209 to 6211, and sustain and split take the last slot of their runs. Because the base
 * constructor caches the results, each method must return a constant.
 */
package de.alnenor.engine.core.port.root.envelope.param;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * Key ids for the third sector; none overlap AttackParam's or DecayParam's.
 */
public final class ReleaseParam extends EnvelopeParam {

    public ReleaseParam(FloatIntBoolReader pvs, FloatIntBoolWriter bvs, UnitConverter uc) {
        super(pvs, bvs, uc);
    }

    @Override
    protected final int timeKeyId() {
        return 6209;
    }

    @Override
    protected final int lastKeyId() {
        return 6210;
    }

    @Override
    protected final int bestKeyId() {
        return 6211;
    }

    @Override
    protected final int sustainKeyId() {
        return 6215;
    }

    @Override
    protected final int splitKeyId() {
        return 6218;
    }
}
