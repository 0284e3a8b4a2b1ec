package de.alnenor.core.registers.port.device.modules.sensors.maps.ratio;

import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.units.UnitConverter;

/**
 * Value 2202 opens the block 2202 to 2205 shared by maps A to D. The samples count downward: A
 * 2208, B 2207, C 2206.
 */
public final class RatioMapA extends RatioRegisterMap {
    public RatioMapA(FloatIntBoolReader floatIntBoolReader, FloatIntBoolWriter floatIntBoolWriter, UnitConverter unitConverter) {
        super(floatIntBoolReader, floatIntBoolWriter, unitConverter);
    }

    @Override
    protected final int valueId() {
        return 2202;
    }

    @Override
    protected final int sampleAId() {
        return 2208;
    }

    @Override
    protected final int sampleBId() {
        return 2207;
    }

    @Override
    protected final int sampleCId() {
        return 2206;
    }
}
