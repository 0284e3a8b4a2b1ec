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
    private final int gainRegister = gainId();


    public final int sampleARegister = sampleAId();

    public final int sampleBRegister = sampleBId();

    public final int sampleCRegister = sampleCId();

    RatioRegisterMap(FloatIntBoolReader floatIntBoolReader, FloatIntBoolWriter floatIntBoolWriter, UnitConverter unitConverter) {
        super(floatIntBoolReader, floatIntBoolWriter, unitConverter);
    }

    protected abstract int sampleCId();

    protected abstract int sampleBId();

    protected abstract int sampleAId();

    protected abstract int gainId();


    public final void setGain(float x) {
        setFloat(gainRegister, x);
    }

    public final float readGain() {
        // The tyre temperatures (gains 2182-2185) are converted on read only, because setGain
        // stores its argument as given; the wear gains (2202-2205) are fractions and stay as stored.
        float gain = getFloat(gainRegister, -1f);
        return gainRegister < 2202 ? units.convertTemperature(gain) : gain;
    }

    // The gain becomes the mean of the three samples, but only when all of them are positive.
    public final void updateGain() {
        // The -1 fallback is not positive, so a sample read as -1 blocks the update below.
        float sampleA = getFloat(sampleARegister, -1f);
        float sampleB = getFloat(sampleBRegister, -1f);
        float sampleC = getFloat(sampleCRegister, -1f);
        // Example: samples 2, 3 and 4 give a gain of 3. Samples 2, 0 and 4 write nothing. A NaN
        // sample fails the comparison and also leaves the gain unchanged.
        if (sampleA > 0 && sampleB > 0 && sampleC > 0) {
            setGain((sampleA + sampleB + sampleC) / 3f);
        }
    }
}
