/*
 * Fixes the rear left wheel's register maps and its pressure register, which AbstractLayout reads
 * once while constructing.
 */
package de.alnenor.device.core.port.control.panel.layout;

import de.alnenor.core.registers.port.device.modules.sensors.maps.ratio.RatioMapH;
import de.alnenor.core.registers.port.device.modules.sensors.maps.ratio.RatioMapC;
import de.alnenor.core.registers.port.device.modules.sensors.maps.register.RegisterMapThree;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.units.UnitConverter;

/**
 * The rear left wheel.
 */
public final class WideLayout extends AbstractLayout {

    public WideLayout(FloatIntBoolReader store, FloatIntBoolWriter setter, UnitConverter unitConverter) {
        // RatioMapH, RatioMapC and RegisterMapThree fill primaryPart, auxPart and extraPart; each
        // is a new instance owned by this layout alone.
        super(store, setter, unitConverter, new RatioMapH(store, setter, unitConverter),
                new RatioMapC(store, setter, unitConverter), new RegisterMapThree(store, setter, unitConverter));
    }

    @Override
    protected final int pressureId() {
        // setPressure on this wheel writes register 2220, one below the rear right wheel's.
        return 2220;
    }
}
