/*
 * Supplies the ids that FadeAnimators reaches as suspension index 1. The superclass constructor
 * reads these getters before this class's own constructor body runs, so each getter must stay a
 * plain constant and must not depend on any field declared here.
 */
package de.alnenor.core.port.channel.group.fade.color;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * Offset 1 in every block: camber 2131, condition 2135, and slots 2139 to 2159 in steps of four,
 * one above each ColorWarm id.
 */
public final class ColorCool extends ColorAnimator {

    public ColorCool(FloatIntBoolReader store, FloatIntBoolWriter setter, UnitConverter unitConverter) {
        super(store, setter, unitConverter);
    }

    @Override
    protected final int getCamberId() {
        return 2131;
    }

    @Override
    protected final int getConditionId() {
        return 2135;
    }

    @Override
    protected final int getColorSlot1() {
        return 2139;
    }

    @Override
    protected final int getColorSlot2() {
        return 2143;
    }

    @Override
    protected final int getColorSlot3() {
        return 2147;
    }

    @Override
    protected final int getColorSlot4() {
        return 2151;
    }

    @Override
    protected final int getColorSlot5() {
        return 2155;
    }

    @Override
    protected final int getColorSlot6() {
        // 2159 is 2131 plus seven steps of four, the eighth and last id of this wheel.
        return 2159;
    }

}
