package de.alnenor.engine.core.port.root.envelope.param;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.port.Channel;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * Base for the three sector params; subclasses supply only the key ids.
 */
public abstract class EnvelopeParam extends Channel {

    private final int timeKey;
    private final int lastKey;
    private final int bestKey;
    private final int sustainKey;
    private final int splitKey;

    EnvelopeParam(FloatIntBoolReader pvs, FloatIntBoolWriter bvs, UnitConverter uc) {
        super(pvs, bvs, uc);

        // These calls run before any subclass constructor body, so overrides must not read
        // subclass fields.
        timeKey = timeKeyId();
        lastKey = lastKeyId();
        bestKey = bestKeyId();
        sustainKey = sustainKeyId();
        splitKey = splitKeyId();
    }

    /**
     * The id is read once at construction; changing it later has no effect on this instance.
     */
    protected abstract int timeKeyId();

    protected abstract int lastKeyId();

    protected abstract int bestKeyId();

    protected abstract int sustainKeyId();

    protected abstract int splitKeyId();

    public final void setTime(float f) {
        setFloat(timeKey, f);
    }

    public final float getLast() {
        // Returns -1 when the key has no value, which is the fallback passed here.
        return getFloat(lastKey, -1f);
    }

    public final void setBest(float f) {
        setFloat(bestKey, f);
    }

    public final float getBest() {
        return getFloat(bestKey, -1f);
    }

    public final void setSplit(float f) {
        setFloat(splitKey, f);
    }

    public final float getSplit() {
        return getFloat(splitKey, -1f);
    }

    // Stores the time minus the best time in the split slot when both values are set.
    public final void updateSplit() {
        // A missing key yields -1, which fails the > 0 check below and leaves the slot untouched.
        float time = getFloat(timeKey, -1f);
        float best = getBest();

        // Example: time 0.5 and best 0.2 store 0.3; a zero or missing value skips the write.
        if (time > 0 && best > 0) {
            setSplit(time - best);
        }
    }
}
