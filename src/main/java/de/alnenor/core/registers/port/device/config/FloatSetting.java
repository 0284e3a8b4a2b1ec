/*
 * Base for a setting kept in one float register, which a subclass picks through valueId and
 * getValue reads.
 */
package de.alnenor.core.registers.port.device.config;

import de.alnenor.core.port.Channel;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.units.UnitConverter;

public abstract class FloatSetting extends Channel {

    /**
     * valueId runs here, before any subclass field is set, so it must return a constant.
     */
    private int valueRegister = valueId();

    public FloatSetting(FloatIntBoolReader floatIntBoolReader, FloatIntBoolWriter floatIntBoolWriter, UnitConverter unitConverter) {
        super(floatIntBoolReader, floatIntBoolWriter, unitConverter);
    }

    protected abstract int valueId();

    public final float getValue(){
        return getFloat(valueRegister,-1f);
    }
}
