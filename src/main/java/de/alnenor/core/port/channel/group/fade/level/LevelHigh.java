/*
 * Brake channel that FadeAnimators holds as rear left. Its start, mid and end ids are 2120, 2124
 * and 2128, four apart, and the end id is where temperature is stored.
 */
package de.alnenor.core.port.channel.group.fade.level;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

public final class LevelHigh extends LevelAnimator {

    public LevelHigh(FloatIntBoolReader store, FloatIntBoolWriter setter, UnitConverter unitConverter) {
        super(store, setter, unitConverter);
    }

    @Override
    protected final int getStartId() {
        return 2120;
    }

    @Override
    protected final int getEndId() {
        return 2128;
    }

    @Override
    protected final int getMidId() {
        return 2124;
    }

}
