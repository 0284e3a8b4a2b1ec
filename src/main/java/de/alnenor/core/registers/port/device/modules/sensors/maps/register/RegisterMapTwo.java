/*
 * Fixed register ids for the second of four maps; each id is one more than the matching id of
 * RegisterMapOne, so count 2198 there becomes 2199 here.
 */
package de.alnenor.core.registers.port.device.modules.sensors.maps.register;

import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.units.UnitConverter;

public final class RegisterMapTwo extends RegisterMap {
    public RegisterMapTwo(FloatIntBoolReader floatIntBoolReader, FloatIntBoolWriter floatIntBoolWriter, UnitConverter unitConverter) {
        super(floatIntBoolReader, floatIntBoolWriter, unitConverter);
    }

    /**
     * The enable, flag and dirt ids come from the range 2274 to 2285, laid out in blocks of four
     * in the order dirt, enable, flag.
     */
    @Override
    protected final int enableId() {
        return 2279;
    }

    @Override
    protected final int flagId() {
        return 2283;
    }

    @Override
    protected final int dirtId() {
        return 2275;
    }

    /**
     * Stop 2239 lies in the run 2234 to 2265 that holds the limit, stop, reset, clear, status,
     * tire block, threshold and scale blocks.
     */
    @Override
    protected final int stopId() {
        return 2239;
    }

    @Override
    protected final int resetId() {
        return 2243;
    }

    @Override
    protected final int pauseId() {
        return 2371;
    }

    @Override
    protected final int clearId() {
        return 2247;
    }

    @Override
    protected final int statusId() {
        return 2251;
    }

    @Override
    protected final int countId() {
        return 2199;
    }

    @Override
    protected final int limitId() {
        return 2235;
    }

    /**
     * setTireBlock on this map writes its float to 2255.
     */
    @Override
    protected final int tireBlockId() {
        return 2255;
    }

    @Override
    protected final int thresholdId() {
        return 2259;
    }

    @Override
    protected final int offsetId() {
        return 2367;
    }

    @Override
    protected final int scaleId() {
        return 2263;
    }
}
