/*
 * Fixed register ids for the last map of the A to D group, captured by RatioRegisterMap at
 * construction.
 */
package de.alnenor.core.registers.port.device.modules.sensors.maps.ratio;

import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.units.UnitConverter;

/**
 * Value 2205 closes the A to D value block. The samples run 2217 down to 2215.
 */
public final class RatioMapD extends RatioRegisterMap {
    public RatioMapD(FloatIntBoolReader floatIntBoolReader, FloatIntBoolWriter floatIntBoolWriter, UnitConverter unitConverter) {
        super(floatIntBoolReader, floatIntBoolWriter, unitConverter);
    }

    @Override
    protected final int valueId() {
        return 2205;
    }

    /**
     * With this triple, maps A to D fill 2206 to 2217 without gaps; 2205 is not below 2202, so
     * getValue returns the read float unconverted.
     */
    @Override
    protected final int sampleAId() {
        return 2217;
    }

    @Override
    protected final int sampleBId() {
        return 2216;
    }

    @Override
    protected final int sampleCId() {
        return 2215;
    }
}
