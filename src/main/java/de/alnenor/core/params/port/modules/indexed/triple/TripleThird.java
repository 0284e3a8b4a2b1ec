/*
 * Supplies 2360, 2361 and 2362 as the first, second and third keys in ascending order, so
 * setFirstIndex, setSecondIndex and setThirdIndex write under those keys in turn.
 */
package de.alnenor.core.params.port.modules.indexed.triple;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.core.params.port.modules.indexed.IndexedSetting;

public final class TripleThird extends IndexedSetting {
    public TripleThird(FloatIntBoolReader r, FloatIntBoolWriter w, UnitConverter uc) {
        super(r, w, uc);
    }

    @Override
    protected final int getFirstIndex() {
        return 2360;
    }

    @Override
    protected final int getSecondIndex() {
        return 2361;
    }

    @Override
    protected final int getThirdIndex() {
        return 2362;
    }
}
