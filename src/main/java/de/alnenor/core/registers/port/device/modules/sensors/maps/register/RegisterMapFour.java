/*
 * Fixed register ids for the fourth of four maps: each is three above the matching id of
 * RegisterMapOne and is the highest id of its four-id block.
 */
package de.alnenor.core.registers.port.device.modules.sensors.maps.register;

import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.units.UnitConverter;

public final class RegisterMapFour extends RegisterMap {
    public RegisterMapFour(FloatIntBoolReader floatIntBoolReader, FloatIntBoolWriter floatIntBoolWriter, UnitConverter unitConverter) {
        super(floatIntBoolReader, floatIntBoolWriter, unitConverter);
    }

    @Override
    protected final int enableId() {
        return 2281;
    }

    /**
     * Flag 2285 is the top of the run 2274 to 2285 shared by the dirt, enable and flag blocks.
     */
    @Override
    protected final int flagId() {
        return 2285;
    }

    @Override
    protected final int dirtId() {
        return 2277;
    }

    @Override
    protected final int stopId() {
        return 2241;
    }

    @Override
    protected final int resetId() {
        return 2245;
    }

    @Override
    protected final int pauseId() {
        return 2373;
    }

    @Override
    protected final int clearId() {
        return 2249;
    }

    @Override
    protected final int statusId() {
        return 2253;
    }

    /**
     * Count 2201 is the last id before 2202, the value of RatioMapA.
     */
    @Override
    protected final int countId() {
        return 2201;
    }

    @Override
    protected final int limitId() {
        return 2237;
    }

    /**
     * setTireBlock on this map writes to 2257, the last id of the tire block.
     */
    @Override
    protected final int tireBlockId() {
        return 2257;
    }

    @Override
    protected final int thresholdId() {
        return 2261;
    }

    /**
     * Offset 2369 is directly followed by 2370, the first id of the pause block.
     */
    @Override
    protected final int offsetId() {
        return 2369;
    }

    @Override
    protected final int scaleId() {
        return 2265;
    }
}
