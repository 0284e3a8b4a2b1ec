/*
 * Adds flag and reset register ids to the value register of FloatSetting: setFlag and getFlag both
 * use the flag register, and clearFlag writes false to the reset register.
 */
package de.alnenor.core.registers.port.device.config;

import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.units.UnitConverter;

public abstract class BooleanSetting extends FloatSetting {
    /**
     * flagId and resetId run before any subclass field is set, so their overrides must return
     * constants.
     */
    public int resetRegister = resetId();

    private int flagRegister = flagId();

    public BooleanSetting(FloatIntBoolReader floatIntBoolReader, FloatIntBoolWriter floatIntBoolWriter, UnitConverter unitConverter) {
        super(floatIntBoolReader, floatIntBoolWriter, unitConverter);
    }

    public final void setFlag(boolean value) {
        setBoolean(flagRegister, value);
    }

    protected abstract int flagId();

    public final boolean getFlag(){
        return  getBoolean(flagRegister,false);
    }

    public final void clearFlag() {
        setBoolean(resetRegister, false);
    }

    protected abstract int resetId();
}
