package de.alnenor.core.params.port.modules.floats.level;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.core.port.Channel;

public final class LevelFloat extends Channel {

    public LevelFloat(FloatIntBoolReader r, FloatIntBoolWriter w, UnitConverter uc) {
        super(r, w, uc);
    }

    /**
     * This class only writes the last lap's fuel use at 2383; it has no getter for it.
     */
    public final void setLastLap(float f) {
        setFloat(2383, f);
    }
}
