/*
 * Base for the four brake channels. The constructor asks the subclass once for a start, end and
 * mid id and keeps them in final fields. Of the three, only the end id is used here, and
 * temperature is read and written through it.
 */
package de.alnenor.core.port.channel.group.fade.level;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.port.Channel;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

public abstract class LevelAnimator extends Channel {

    private final int startId;
    private final int endId;
    private final int midId;

    public LevelAnimator(FloatIntBoolReader store, FloatIntBoolWriter setter, UnitConverter unitConverter) {
        super(store, setter, unitConverter);
        startId = getStartId();
        endId = getEndId();
        midId = getMidId();
    }

    protected abstract int getStartId();

    protected abstract int getEndId();

    protected abstract int getMidId();

    public final float getTemperature() {
        return units.convertTemperature(getFloat(endId, -1f));
    }

    public final void setTemperature(float value) {
        // Writes the value as given, and only getTemperature passes a value through the unit
        // converter.
        setFloat(endId, value);
    }

}
