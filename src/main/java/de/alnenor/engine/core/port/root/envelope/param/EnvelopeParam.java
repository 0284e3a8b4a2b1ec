package de.alnenor.engine.core.port.root.envelope.param;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.port.Channel;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * Base for the attack, decay and release params; subclasses supply only the key ids.
 */
public abstract class EnvelopeParam extends Channel {

    private final int attackKey;
    private final int decayKey;
    private final int releaseKey;
    private final int sustainKey;
    private final int releaseKeyAlt;

    EnvelopeParam(FloatIntBoolReader pvs, FloatIntBoolWriter bvs, UnitConverter uc) {
        super(pvs, bvs, uc);

        // These calls run before any subclass constructor body, so overrides must not read
        // subclass fields.
        attackKey = attackKeyId();
        decayKey = decayKeyId();
        releaseKey = releaseKeyId();
        sustainKey = sustainKeyId();
        releaseKeyAlt = releaseKeyAltId();
    }

    /**
     * The id is read once at construction; changing it later has no effect on this instance.
     */
    protected abstract int attackKeyId();

    protected abstract int decayKeyId();

    protected abstract int releaseKeyId();

    protected abstract int sustainKeyId();

    protected abstract int releaseKeyAltId();

    public final void setAttack(float f) {
        setFloat(attackKey, f);
    }

    public final float getDecay() {
        // Returns -1 when the key has no value, which is the fallback passed here.
        return getFloat(decayKey, -1f);
    }

    public final void setDecay(float f) {
        setFloat(releaseKey, f);
    }

    public final float getRelease() {
        return getFloat(releaseKey, -1f);
    }

    public final void setRelease(float f) {
        setFloat(releaseKeyAlt, f);
    }

    public final float getSustain() {
        return getFloat(releaseKeyAlt, -1f);
    }

    // Stores attack minus release in the alternate release slot when both values are set.
    public final void adjustRelease() {
        // A missing key yields -1, which fails the > 0 check below and leaves the slot untouched.
        float attack = getFloat(attackKey, -1f);
        float r = getRelease();

        // Example: attack 0.5 and release 0.2 store 0.3; a zero or missing value skips the write.
        if (attack > 0 && r > 0) {
            setRelease(attack - r);
        }
    }
}
