/*
 * Supplies the fixed key ids that EnvelopeParam uses for the first sector's time, last, best,
 * sustain and split values. The EnvelopeParam constructor calls each of these methods once and
 * caches the result, so each method must return a constant that needs no field of this class.
 */
package de.alnenor.engine.core.port.root.envelope.param;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * Key ids for the first sector; none overlap DecayParam's or ReleaseParam's.
 */
public final class AttackParam extends EnvelopeParam {

    public AttackParam(FloatIntBoolReader pvs, FloatIntBoolWriter bvs, UnitConverter uc) {
        super(pvs, bvs, uc);
    }

    @Override
    protected final int timeKeyId() {
        return 6203;
    }

    @Override
    protected final int lastKeyId() {
        return 6204;
    }

    @Override
    protected final int bestKeyId() {
        return 6205;
    }

    @Override
    protected final int sustainKeyId() {
        return 6213;
    }

    @Override
    protected final int splitKeyId() {
        return 6216;
    }
}
