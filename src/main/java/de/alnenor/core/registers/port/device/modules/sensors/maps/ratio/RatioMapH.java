package de.alnenor.core.registers.port.device.modules.sensors.maps.ratio;

import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.units.UnitConverter;

/**
 * Value 2184. The samples run 2194 down to 2192, with sample A always the highest id.
 */
public final class RatioMapH extends RatioRegisterMap {
    public RatioMapH(FloatIntBoolReader floatIntBoolReader, FloatIntBoolWriter floatIntBoolWriter, UnitConverter unitConverter) {
        super(floatIntBoolReader, floatIntBoolWriter, unitConverter);
    }

    /**
     * Because 2184 is below 2202, reads go through convertTemperature; a zero or negative sample
     * in 2194 to 2192 makes updateMean leave 2184 unchanged.
     */
    @Override
    protected final int valueId() {
        return 2184;
    }

    @Override
    protected final int sampleAId() {
        return 2194;
    }

    @Override
    protected final int sampleBId() {
        return 2193;
    }

    @Override
    protected final int sampleCId() {
        return 2192;
    }
}
