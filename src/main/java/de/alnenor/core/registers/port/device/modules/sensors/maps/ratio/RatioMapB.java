/*
 * Supplies one ratio map's register ids, which RatioRegisterMap reads once while its own fields
 * are set, so each override returns a constant.
 */
package de.alnenor.core.registers.port.device.modules.sensors.maps.ratio;

import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.units.UnitConverter;

/**
 * Value 2203. The sample triple 2211 down to 2209 directly follows the triple of RatioMapA.
 */
public final class RatioMapB extends RatioRegisterMap {
    public RatioMapB(FloatIntBoolReader floatIntBoolReader, FloatIntBoolWriter floatIntBoolWriter, UnitConverter unitConverter) {
        super(floatIntBoolReader, floatIntBoolWriter, unitConverter);
    }

    /**
     * 2203 is not below 2202, so getValue returns the stored float unconverted; updateMean writes
     * the mean of 2211, 2210 and 2209 here.
     */
    @Override
    protected final int valueId() {
        return 2203;
    }

    @Override
    protected final int sampleAId() {
        return 2211;
    }

    @Override
    protected final int sampleBId() {
        return 2210;
    }

    @Override
    protected final int sampleCId() {
        return 2209;
    }
}
