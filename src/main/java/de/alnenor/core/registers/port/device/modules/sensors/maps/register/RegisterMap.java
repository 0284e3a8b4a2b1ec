/*
 * Base for a map of fourteen register ids that a subclass supplies through the abstract id
 * methods. The field initializers call each method once, from enableId down to scaleId. This
 * happens after the Channel constructor and before the subclass constructor body, so every
 * override must return a constant without reading subclass fields.
 */
package de.alnenor.core.registers.port.device.modules.sensors.maps.register;

import de.alnenor.core.port.Channel;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.units.UnitConverter;

public abstract class RegisterMap extends Channel {
    /**
     * Final and captured once, so later results of the id methods cannot move the registers this
     * object uses.
     */
    private final int enableRegister = enableId();

    private final int flagRegister = flagId();

    /**
     * dirtRegister and tireBlockRegister are public so callers can read these two ids; the other
     * twelve stay private.
     */
    public final int dirtRegister = dirtId();

    private final int stopRegister = stopId();

    private final int resetRegister = resetId();

    private final int pauseRegister = pauseId();

    private final int clearRegister = clearId();

    private final int statusRegister = statusId();

    private final int countRegister = countId();

    private final int limitRegister = limitId();

    public final int tireBlockRegister = tireBlockId();

    private final int thresholdRegister = thresholdId();

    private final int offsetRegister = offsetId();

    private final int scaleRegister = scaleId();

    /**
     * Package-private, so only classes in this package can extend RegisterMap.
     */
    RegisterMap(FloatIntBoolReader floatIntBoolReader, FloatIntBoolWriter floatIntBoolWriter, UnitConverter unitConverter) {
        super(floatIntBoolReader, floatIntBoolWriter, unitConverter);
    }

    protected abstract int scaleId();

    protected abstract int offsetId();

    protected abstract int thresholdId();

    protected abstract int tireBlockId();

    protected abstract int limitId();

    protected abstract int countId();

    protected abstract int statusId();

    protected abstract int clearId();

    protected abstract int pauseId();

    protected abstract int resetId();

    protected abstract int stopId();

    protected abstract int dirtId();

    protected abstract int flagId();

    protected abstract int enableId();

    /**
     * Writes x unchanged to this map's tire block register, with no range check.
     */
    public final void setTireBlock(float x) {
        setFloat(tireBlockRegister, x);
    }
}
