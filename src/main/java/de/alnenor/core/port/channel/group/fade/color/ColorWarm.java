/*
 * Supplies the ids that FadeAnimators reaches as suspension index 0. The ColorAnimator constructor
 * copies these constants into final fields during superclass construction, so any getter here must
 * give its value without reading state of this class.
 */
package de.alnenor.core.port.channel.group.fade.color;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * Offset 0 in every block: camber 2130, condition 2134, and slots 2138 to 2158 in steps of
 * four. The other wheels take offsets 1 to 3.
 */
public final class ColorWarm extends ColorAnimator {

    public ColorWarm(FloatIntBoolReader store, FloatIntBoolWriter setter, UnitConverter unitConverter) {
        super(store, setter, unitConverter);
    }

    @Override
    protected final int getCamberId() {
        return 2130;
    }

    @Override
    protected final int getConditionId() {
        return 2134;
    }

    @Override
    protected final int getColorSlot1() {
        return 2138;
    }

    @Override
    protected final int getColorSlot2() {
        return 2142;
    }

    @Override
    protected final int getColorSlot3() {
        return 2146;
    }

    @Override
    protected final int getColorSlot4() {
        return 2150;
    }

    @Override
    protected final int getColorSlot5() {
        return 2154;
    }

    @Override
    protected final int getColorSlot6() {
        // 2158 is 2130 plus seven steps of four, the last of this wheel's eight ids.
        return 2158;
    }

}
