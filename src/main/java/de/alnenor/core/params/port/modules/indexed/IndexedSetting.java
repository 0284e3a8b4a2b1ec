/*
 * Serves as the base for settings that write floats under three integer keys. Each subclass
 * supplies the keys by overriding the three abstract getters, and each setter writes under
 * whatever key its matching field holds at call time.
 */
package de.alnenor.core.params.port.modules.indexed;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.core.port.Channel;

public abstract class IndexedSetting extends Channel {
    public int firstIndex, secondIndex;
    private int thirdIndex;

    /**
     * The abstract getters run here, inside Channel's subclass constructor and before any subclass
     * field is set, so an override must not depend on subclass state; every override shown returns
     * a constant.
     */
    public IndexedSetting(FloatIntBoolReader r, FloatIntBoolWriter w, UnitConverter uc) {
        super(r, w, uc);

        // Init
        firstIndex = getFirstIndex();
        secondIndex = getSecondIndex();
        thirdIndex = getThirdIndex();
    }

    protected abstract int getFirstIndex();

    public final void setFirstIndex(float f) {
        setFloat(firstIndex, f);
    }

    protected abstract int getSecondIndex();

    public final void setSecondIndex(float f) {
        setFloat(secondIndex, f);
    }

    protected abstract int getThirdIndex();

    public final void setThirdIndex(float f) {
        setFloat(thirdIndex, f);
    }
}
