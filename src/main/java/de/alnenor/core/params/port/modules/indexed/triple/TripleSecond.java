/*
 * Supplies 2339, 2340 and 2341 as the first, second and third keys in ascending order, so
 * setFirstIndex, setSecondIndex and setThirdIndex write under those keys in turn.
 */
package de.alnenor.core.params.port.modules.indexed.triple;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.core.params.port.modules.indexed.IndexedSetting;

public final class TripleSecond extends IndexedSetting {

    public TripleSecond(FloatIntBoolReader r, FloatIntBoolWriter w, UnitConverter uc) {
        super(r, w, uc);
    }

    @Override
    protected final int getFirstIndex() {
        return 2339;
    }

    @Override
    protected final int getSecondIndex() {
        return 2340;
    }

    @Override
    protected final int getThirdIndex() {
        return 2341;
    }
}
