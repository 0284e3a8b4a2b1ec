/*
 * Gives RatioRegisterMap one map's value id and three sample ids, read once during construction,
 * so each override is a fixed constant.
 */
package de.alnenor.core.registers.port.device.modules.sensors.maps.ratio;

import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.units.UnitConverter;

/**
 * Value 2204. The samples run 2214 down to 2212, with sample A always taking the highest id.
 */
public final class RatioMapC extends RatioRegisterMap {
    public RatioMapC(FloatIntBoolReader floatIntBoolReader, FloatIntBoolWriter floatIntBoolWriter, UnitConverter unitConverter) {
        super(floatIntBoolReader, floatIntBoolWriter, unitConverter);
    }

    /**
     * At 2204 the test valueRegister < 2202 fails and getValue skips convertTemperature; samples
     * 1, 2 and 3 make updateMean store 2 here.
     */
    @Override
    protected final int valueId() {
        return 2204;
    }

    @Override
    protected final int sampleAId() {
        return 2214;
    }

    @Override
    protected final int sampleBId() {
        return 2213;
    }

    @Override
    protected final int sampleCId() {
        return 2212;
    }
}
