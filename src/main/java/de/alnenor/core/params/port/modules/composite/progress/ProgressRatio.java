/*
 * Reads a current value from key 2295 and a maximum from key 2296, then divides them into a
 * progress ratio. Both getters pass -1 to getFloat as their fallback, which the guard in
 * getProgress turns into 0.
 */
package de.alnenor.core.params.port.modules.composite.progress;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.core.port.Channel;

public final class ProgressRatio extends Channel {
    public ProgressRatio(FloatIntBoolReader r, FloatIntBoolWriter w, UnitConverter uc) {
        super(r, w, uc);
    }

    public final float getValue() {
        return getFloat(2295, -1f);
    }

    public final float getMaximum() {
        return getFloat(2296, -1f);
    }

    public final float getProgress() {
        final float val = getValue(), max = getMaximum();

        // Written negated so that NaN values also yield 0
        if (!(val >= 0 && max > 0)) return 0f;
        // The result is not clamped: value 3 over maximum 4 gives 0.75, while value 6 over 4 gives
        // 1.5.
        return val / max;
    }
}
