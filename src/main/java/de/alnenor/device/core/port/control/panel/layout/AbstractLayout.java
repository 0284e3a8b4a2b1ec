package de.alnenor.device.core.port.control.panel.layout;

import de.alnenor.core.port.Channel;
import de.alnenor.core.registers.port.device.modules.sensors.maps.ratio.RatioRegisterMap;
import de.alnenor.core.registers.port.device.modules.sensors.maps.register.RegisterMap;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.units.UnitConverter;

/**
 * The registers of one wheel: primaryPart holds the tyre temperature, auxPart the wear, extraPart
 * the tyre block, and pressureRegister the air pressure.
 */
public abstract class AbstractLayout extends Channel {

    public final RatioRegisterMap primaryPart;
    public final RatioRegisterMap auxPart;
    public final RegisterMap extraPart;
    public final int pressureRegister;

    AbstractLayout(FloatIntBoolReader store, FloatIntBoolWriter setter, UnitConverter unitConverter,
                   RatioRegisterMap primaryPart, RatioRegisterMap auxPart, RegisterMap extraPart) {
        super(store, setter, unitConverter);
        this.primaryPart = primaryPart;
        this.auxPart = auxPart;
        this.extraPart = extraPart;
        // Called during construction, so overrides must return a constant.
        pressureRegister = pressureId();
    }

    protected abstract int pressureId();

    public final void setPressure(float value) {
        setFloat(pressureRegister, value);
    }
}
