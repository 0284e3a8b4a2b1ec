/*
 * Supplies the first slot of each four-id block that RegisterMap stores. Maps One to Four take
 * base, base+1, base+2 and base+3 in every block.
 */
package de.alnenor.core.registers.port.device.modules.sensors.maps.register;

import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.units.UnitConverter;

public final class RegisterMapOne extends RegisterMap {
    public RegisterMapOne(FloatIntBoolReader floatIntBoolReader, FloatIntBoolWriter floatIntBoolWriter, UnitConverter unitConverter) {
        super(floatIntBoolReader, floatIntBoolWriter, unitConverter);
    }

    @Override
    protected final int enableId() {
        return 2278;
    }

    @Override
    protected final int flagId() {
        return 2282;
    }

    @Override
    protected final int dirtId() {
        return 2274;
    }

    @Override
    protected final int stopId() {
        return 2238;
    }

    @Override
    protected final int resetId() {
        return 2242;
    }

    @Override
    protected final int pauseId() {
        return 2370;
    }

    @Override
    protected final int clearId() {
        return 2246;
    }

    @Override
    protected final int statusId() {
        return 2250;
    }

    /**
     * The count block 2198 to 2201 sits between 2197, the last sample of RatioMapI, and 2202, the
     * value of RatioMapA.
     */
    @Override
    protected final int countId() {
        return 2198;
    }

    @Override
    protected final int limitId() {
        return 2234;
    }

    /**
     * setTireBlock on this map writes to 2254, the lowest id of the 2254 to 2257 block.
     */
    @Override
    protected final int tireBlockId() {
        return 2254;
    }

    @Override
    protected final int thresholdId() {
        return 2258;
    }

    /**
     * The offset block 2366 to 2369 sits directly below the pause block 2370 to 2373.
     */
    @Override
    protected final int offsetId() {
        return 2366;
    }

    @Override
    protected final int scaleId() {
        return 2262;
    }
}
