package de.alnenor.core.registers.port.device.modules.sensors.maps.ratio;

import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.units.UnitConverter;

/**
 * Value 2183. The samples run 2191 down to 2189, directly after the triple of RatioMapF.
 */
public final class RatioMapG extends RatioRegisterMap {
    public RatioMapG(FloatIntBoolReader floatIntBoolReader, FloatIntBoolWriter floatIntBoolWriter, UnitConverter unitConverter) {
        super(floatIntBoolReader, floatIntBoolWriter, unitConverter);
    }

    /**
     * 2183 is below 2202, so getValue applies convertTemperature; samples 30, 31 and 32 make
     * updateMean store 31, which getValue then converts.
     */
    @Override
    protected final int valueId() {
        return 2183;
    }

    @Override
    protected final int sampleAId() {
        return 2191;
    }

    @Override
    protected final int sampleBId() {
        return 2190;
    }

    @Override
    protected final int sampleCId() {
        return 2189;
    }
}
