package de.alnenor.core.registers.port.device.modules.sensors.maps.ratio;

import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.units.UnitConverter;

public final class RatioMapI extends RatioRegisterMap {
    public RatioMapI(FloatIntBoolReader floatIntBoolReader, FloatIntBoolWriter floatIntBoolWriter, UnitConverter unitConverter) {
        super(floatIntBoolReader, floatIntBoolWriter, unitConverter);
    }

    /**
     * 2185 is below 2202, so getValue applies convertTemperature.
     */
    @Override
    protected final int valueId() {
        return 2185;
    }

    @Override
    protected final int sampleAId() {
        return 2197;
    }

    @Override
    protected final int sampleBId() {
        return 2196;
    }

    @Override
    protected final int sampleCId() {
        return 2195;
    }
}
