/*
 * Brake channel that FadeAnimators holds as front right. Its start, mid and end ids are 2119, 2123
 * and 2127, each one above the front left ids, and temperature uses the end id.
 */
package de.alnenor.core.port.channel.group.fade.level;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

public final class LevelMid extends LevelAnimator {

    public LevelMid(FloatIntBoolReader store, FloatIntBoolWriter setter, UnitConverter unitConverter) {
        super(store, setter, unitConverter);
    }

    @Override
    protected final int getStartId() {
        return 2119;
    }

    @Override
    protected final int getEndId() {
        return 2127;
    }

    @Override
    protected final int getMidId() {
        return 2123;
    }

}
