/*
 * Brake channel that FadeAnimators holds as rear right. Its start, mid and end ids are 2121, 2125
 * and 2129, the highest of the four brakes, and its end id holds temperature.
 */
package de.alnenor.core.port.channel.group.fade.level;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

public final class LevelPeak extends LevelAnimator {

    public LevelPeak(FloatIntBoolReader store, FloatIntBoolWriter setter, UnitConverter unitConverter) {
        super(store, setter, unitConverter);
    }

    @Override
    protected final int getStartId() {
        return 2121;
    }

    @Override
    protected final int getEndId() {
        return 2129;
    }

    @Override
    protected final int getMidId() {
        return 2125;
    }

}
