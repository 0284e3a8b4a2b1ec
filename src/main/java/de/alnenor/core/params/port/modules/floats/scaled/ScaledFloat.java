package de.alnenor.core.params.port.modules.floats.scaled;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.core.port.Channel;

public final class ScaledFloat extends Channel {
    public ScaledFloat(FloatIntBoolReader r, FloatIntBoolWriter w, UnitConverter uc) {
        super(r, w, uc);
    }

    public final float getScaledValue() {
        return getFloat(2323, -1f);
    }

    public final void setBaseValue(float f) {
        setFloat(2322, f);
    }

    public final float getBaseValue() {
        return getFloat(2322, -1f);
    }

    public final void setFactor(float f) {
        setFloat(2324, f);
    }

    public final float getFactor() {
        return getFloat(2324, -1f);
    }

    /**
     * Stores factor times base under 2323, and getScaledValue reads it back. It stays stale until
     * this runs again after either input changes. Base 4 and factor 2.5 give 10.
     */
    public final void applyFactor() {
        setFloat(2323, getFactor() * getBaseValue());
    }
}
