/*
 * Supplies the ids that FadeAnimators reaches as suspension index 2. Each getter is called once by
 * the ColorAnimator constructor, while this subclass is not yet initialised, so each getter
 * returns a fixed number and touches no instance field.
 */
package de.alnenor.core.port.channel.group.fade.color;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * Offset 2 in every block: camber 2132, condition 2136, and slots 2140 to 2160 in steps of four,
 * one above each ColorCool id.
 */
public final class ColorSoft extends ColorAnimator {

    public ColorSoft(FloatIntBoolReader store, FloatIntBoolWriter setter, UnitConverter unitConverter) {
        super(store, setter, unitConverter);
    }

    @Override
    protected final int getCamberId() {
        return 2132;
    }

    @Override
    protected final int getConditionId() {
        return 2136;
    }

    @Override
    protected final int getColorSlot1() {
        return 2140;
    }

    @Override
    protected final int getColorSlot2() {
        return 2144;
    }

    @Override
    protected final int getColorSlot3() {
        return 2148;
    }

    @Override
    protected final int getColorSlot4() {
        return 2152;
    }

    @Override
    protected final int getColorSlot5() {
        return 2156;
    }

    @Override
    protected final int getColorSlot6() {
        // 2160 is 2132 plus seven steps of four, the last id held for this wheel.
        return 2160;
    }

}
