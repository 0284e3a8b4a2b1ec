/*
 * Fixes which register maps and which pressure register the front right wheel uses; everything
 * else, including setPressure, comes from AbstractLayout.
 */
package de.alnenor.device.core.port.control.panel.layout;

import de.alnenor.core.registers.port.device.modules.sensors.maps.ratio.RatioMapG;
import de.alnenor.core.registers.port.device.modules.sensors.maps.ratio.RatioMapB;
import de.alnenor.core.registers.port.device.modules.sensors.maps.register.RegisterMapTwo;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.units.UnitConverter;

/**
 * The front right wheel.
 */
public final class CompactLayout extends AbstractLayout {

    public CompactLayout(FloatIntBoolReader store, FloatIntBoolWriter setter, UnitConverter unitConverter) {
        // The three maps are built here and share the caller's store, setter and converter with
        // this layout.
        super(store, setter, unitConverter, new RatioMapG(store, setter, unitConverter),
                new RatioMapB(store, setter, unitConverter), new RegisterMapTwo(store, setter, unitConverter));
    }

    @Override
    protected final int pressureId() {
        // setPressure writes here; the four wheel layouts use 2218 to 2221, and this one takes the
        // second.
        return 2219;
    }
}
