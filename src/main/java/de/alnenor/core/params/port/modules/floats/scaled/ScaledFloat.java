package de.alnenor.core.params.port.modules.floats.scaled;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.core.port.Channel;

public final class ScaledFloat extends Channel {
    public ScaledFloat(FloatIntBoolReader r, FloatIntBoolWriter w, UnitConverter uc) {
        super(r, w, uc);
    }

    public final float getAmount() {
        return getFloat(2323, -1f);
    }

    public final void setFraction(float f) {
        setFloat(2322, f);
    }

    public final float getFraction() {
        return getFloat(2322, -1f);
    }

    public final void setCapacity(float f) {
        setFloat(2324, f);
    }

    public final float getCapacity() {
        return getFloat(2324, -1f);
    }

    /**
     * Stores capacity times fraction under 2323, and getAmount reads it back. It stays stale
     * until this runs again after either input changes. Fraction 4 and capacity 2.5 give 10.
     */
    public final void updateAmount() {
        setFloat(2323, getCapacity() * getFraction());
    }
}
