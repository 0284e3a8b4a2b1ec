package de.alnenor.core.registers.port.device.modules.sensors.maps.ratio;

import de.alnenor.core.port.Channel;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.units.UnitConverter;

/**
 * Same construction rule as the other maps: the id methods run inside the constructor chain and
 * must return constants.
 */
public abstract class RatioRegisterMap extends Channel {
    private final int valueRegister = valueId();


    public final int sampleARegister = sampleAId();

    public final int sampleBRegister = sampleBId();

    public final int sampleCRegister = sampleCId();

    RatioRegisterMap(FloatIntBoolReader floatIntBoolReader, FloatIntBoolWriter floatIntBoolWriter, UnitConverter unitConverter) {
        super(floatIntBoolReader, floatIntBoolWriter, unitConverter);
    }

    protected abstract int sampleCId();

    protected abstract int sampleBId();

    protected abstract int sampleAId();

    protected abstract int valueId();


    public final void setValue(float x) {
        setFloat(valueRegister, x);
    }

    public final float getValue() {
        // The tyre temperatures (values 2182-2185) are converted on read only, because setValue
        // stores its argument as given; the wear values (2202-2205) are fractions and stay as
        // stored.
        float value = getFloat(valueRegister, -1f);
        return valueRegister < 2202 ? units.convertTemperature(value) : value;
    }

    // The value becomes the mean of the three samples, but only when all of them are positive.
    public final void updateMean() {
        // The -1 fallback is not positive, so a sample read as -1 blocks the update below.
        float sampleA = getFloat(sampleARegister, -1f);
        float sampleB = getFloat(sampleBRegister, -1f);
        float sampleC = getFloat(sampleCRegister, -1f);
        // Example: samples 2, 3 and 4 give a value of 3. Samples 2, 0 and 4 write nothing. A NaN
        // sample fails the comparison and also leaves the value unchanged.
        if (sampleA > 0 && sampleB > 0 && sampleC > 0) {
            setValue((sampleA + sampleB + sampleC) / 3f);
        }
    }
}
