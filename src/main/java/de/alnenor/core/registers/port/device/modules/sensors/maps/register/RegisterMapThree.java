/*
 * Fixed register ids for the third of four maps, each two above the matching id of RegisterMapOne;
 * for example, status 2250 there becomes 2252 here.
 */
package de.alnenor.core.registers.port.device.modules.sensors.maps.register;

import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.units.UnitConverter;

public final class RegisterMapThree extends RegisterMap {
    public RegisterMapThree(FloatIntBoolReader floatIntBoolReader, FloatIntBoolWriter floatIntBoolWriter, UnitConverter unitConverter) {
        super(floatIntBoolReader, floatIntBoolWriter, unitConverter);
    }

    /**
     * RegisterMap's field initializers read these constants before this constructor body runs, so
     * none may depend on instance state.
     */
    @Override
    protected final int enableId() {
        return 2280;
    }

    @Override
    protected final int flagId() {
        return 2284;
    }

    @Override
    protected final int dirtId() {
        return 2276;
    }

    @Override
    protected final int stopId() {
        return 2240;
    }

    @Override
    protected final int resetId() {
        return 2244;
    }

    /**
     * Pause 2372 and offset 2368 come from the run 2366 to 2373, where the offset ids precede the
     * pause ids.
     */
    @Override
    protected final int pauseId() {
        return 2372;
    }

    @Override
    protected final int clearId() {
        return 2248;
    }

    @Override
    protected final int statusId() {
        return 2252;
    }

    /**
     * Count 2200 is the third slot of the block 2198 to 2201.
     */
    @Override
    protected final int countId() {
        return 2200;
    }

    @Override
    protected final int limitId() {
        return 2236;
    }

    /**
     * Tire block ids 2254 to 2257, third slot.
     */
    @Override
    protected final int tireBlockId() {
        return 2256;
    }

    @Override
    protected final int thresholdId() {
        return 2260;
    }

    @Override
    protected final int offsetId() {
        return 2368;
    }

    @Override
    protected final int scaleId() {
        return 2264;
    }
}
