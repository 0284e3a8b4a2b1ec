/*
 * Fixes the rear right wheel's register maps and its pressure register; AbstractLayout's
 * constructor stores both and supplies setPressure.
 */
package de.alnenor.device.core.port.control.panel.layout;

import de.alnenor.core.registers.port.device.modules.sensors.maps.ratio.RatioMapI;
import de.alnenor.core.registers.port.device.modules.sensors.maps.ratio.RatioMapD;
import de.alnenor.core.registers.port.device.modules.sensors.maps.register.RegisterMapFour;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.units.UnitConverter;

/**
 * The rear right wheel.
 */
public final class TallLayout extends AbstractLayout {

    public TallLayout(FloatIntBoolReader store, FloatIntBoolWriter setter, UnitConverter unitConverter) {
        // RatioMapI becomes primaryPart, RatioMapD auxPart and RegisterMapFour extraPart, each
        // built over the caller's store, setter and converter.
        super(store, setter, unitConverter, new RatioMapI(store, setter, unitConverter),
                new RatioMapD(store, setter, unitConverter), new RegisterMapFour(store, setter, unitConverter));
    }

    @Override
    protected final int pressureId() {
        // The highest of the four wheel pressure registers.
        return 2221;
    }
}
