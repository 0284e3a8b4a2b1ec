/*
 * Supplies the fixed key ids that EnvelopeParam uses for the second sector. Time, last and best
 * take 6206 to 6208, directly after AttackParam's ids. Because the base constructor caches the
 * results, each method must return a constant.
 */
package de.alnenor.engine.core.port.root.envelope.param;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * Key ids for the second sector; none overlap AttackParam's or ReleaseParam's.
 */
public final class DecayParam extends EnvelopeParam {

    public DecayParam(FloatIntBoolReader pvs, FloatIntBoolWriter bvs, UnitConverter uc) {
        super(pvs, bvs, uc);
    }

    @Override
    protected final int timeKeyId() {
        return 6206;
    }

    @Override
    protected final int lastKeyId() {
        return 6207;
    }

    @Override
    protected final int bestKeyId() {
        return 6208;
    }

    @Override
    protected final int sustainKeyId() {
        return 6214;
    }


    @Override
    protected final int splitKeyId() {
        return 6217;
    }
}
