package de.alnenor.core.registers.port.device.modules.sensors.maps.ratio;

import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.units.UnitConverter;

/**
 * Value 2182 opens the block 2182 to 2185 shared by maps F to I. The samples run 2188 down to 2186.
 */
public final class RatioMapF extends RatioRegisterMap {
    public RatioMapF(FloatIntBoolReader floatIntBoolReader, FloatIntBoolWriter floatIntBoolWriter, UnitConverter unitConverter) {
        super(floatIntBoolReader, floatIntBoolWriter, unitConverter);
    }

    /**
     * 2182 is below 2202, so getValue passes the read float through units.convertTemperature,
     * while updateMean stores the raw mean of 2188 to 2186.
     */
    @Override
    protected final int valueId() {
        return 2182;
    }

    @Override
    protected final int sampleAId() {
        return 2188;
    }

    @Override
    protected final int sampleBId() {
        return 2187;
    }

    @Override
    protected final int sampleCId() {
        return 2186;
    }
}
