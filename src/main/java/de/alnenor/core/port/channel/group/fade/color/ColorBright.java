/*
 * Supplies the ids that FadeAnimators reaches as suspension index 3. The ColorAnimator constructor
 * calls each getter once to fill its final fields. That works only because each getter returns a
 * constant and reads no field of this class, since such fields are still unset while the
 * superclass constructor runs.
 */
package de.alnenor.core.port.channel.group.fade.color;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * Offset 3 in every block: camber 2133, condition 2137, and slots 2141 to 2161. Its last slot
 * closes the range that the brake ids open at 2118.
 */
public final class ColorBright extends ColorAnimator {

    public ColorBright(FloatIntBoolReader store, FloatIntBoolWriter setter, UnitConverter unitConverter) {
        super(store, setter, unitConverter);
    }

    @Override
    protected final int getCamberId() {
        return 2133;
    }

    @Override
    protected final int getConditionId() {
        // This is the camber id plus four, and setDamage stores one minus the damage here.
        return 2137;
    }

    @Override
    protected final int getColorSlot1() {
        return 2141;
    }

    @Override
    protected final int getColorSlot2() {
        return 2145;
    }

    @Override
    protected final int getColorSlot3() {
        return 2149;
    }

    @Override
    protected final int getColorSlot4() {
        return 2153;
    }

    @Override
    protected final int getColorSlot5() {
        return 2157;
    }

    @Override
    protected final int getColorSlot6() {
        return 2161;
    }

}
