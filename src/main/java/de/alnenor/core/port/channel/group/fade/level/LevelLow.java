/*
 * Brake channel that FadeAnimators holds as front left. Its start, mid and end ids are 2118, 2122
 * and 2126, the lowest of the four brakes, and the end id carries temperature.
 */
package de.alnenor.core.port.channel.group.fade.level;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

public final class LevelLow extends LevelAnimator {

    public LevelLow(FloatIntBoolReader store, FloatIntBoolWriter setter, UnitConverter unitConverter) {
        super(store, setter, unitConverter);
    }

    @Override
    protected final int getStartId() {
        return 2118;
    }

    @Override
    protected final int getEndId() {
        return 2126;
    }

    @Override
    protected final int getMidId() {
        return 2122;
    }

}
