/*
 * Fixes the front left wheel's register maps and pressure register; the reading and writing itself
 * lives in AbstractLayout and Channel.
 */
package de.alnenor.device.core.port.control.panel.layout;

import de.alnenor.core.registers.port.device.modules.sensors.maps.ratio.RatioMapF;
import de.alnenor.core.registers.port.device.modules.sensors.maps.ratio.RatioMapA;
import de.alnenor.core.registers.port.device.modules.sensors.maps.register.RegisterMapOne;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.units.UnitConverter;

/**
 * The front left wheel.
 */
public final class StandardLayout extends AbstractLayout {

    public StandardLayout(FloatIntBoolReader store, FloatIntBoolWriter setter, UnitConverter unitConverter) {
        // RatioMapF, RatioMapA and RegisterMapOne become primaryPart, auxPart and extraPart, in
        // that order, all over the same store and setter.
        super(store, setter, unitConverter, new RatioMapF(store, setter, unitConverter),
                new RatioMapA(store, setter, unitConverter), new RegisterMapOne(store, setter, unitConverter));
    }

    @Override
    protected final int pressureId() {
        // The lowest of the four wheel pressure registers; setPressure writes here.
        return 2218;
    }
}
