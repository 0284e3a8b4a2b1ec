package de.alnenor.core.port.channel.group.fade.color;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.port.Channel;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * Eight ids per wheel, one in each block of four starting at 2130. A wheel's camber, condition
 * and six slot ids lie four apart.
 */
public abstract class ColorAnimator extends Channel {

    public final int camberRegister;
    public final int conditionRegister;
    private final int colorSlot1;
    private final int colorSlot2;
    private final int colorSlot3;
    private final int colorSlot4;
    private final int colorSlot5;
    private final int colorSlot6;

    /**
     * Package-private, so only classes in this package can extend it. The getters run before
     * subclass fields exist.
     */
    ColorAnimator(FloatIntBoolReader store, FloatIntBoolWriter setter, UnitConverter unitConverter) {
        super(store, setter, unitConverter);
        camberRegister = getCamberId();
        conditionRegister = getConditionId();
        colorSlot1 = getColorSlot1();
        colorSlot2 = getColorSlot2();
        colorSlot3 = getColorSlot3();
        colorSlot4 = getColorSlot4();
        colorSlot5 = getColorSlot5();
        colorSlot6 = getColorSlot6();
    }

    protected abstract int getCamberId();

    protected abstract int getConditionId();

    protected abstract int getColorSlot1();

    protected abstract int getColorSlot2();

    protected abstract int getColorSlot3();

    protected abstract int getColorSlot4();

    protected abstract int getColorSlot5();

    protected abstract int getColorSlot6();

    // the condition slot holds one minus the damage
    public final void setDamage(float value) {
        // For example, 0.25 is stored as 0.75.
        setFloat(conditionRegister, 1f - value);
    }


}
