/*
 * Supplies 2333, 2332 and 2334 as the first, second and third keys, so setFirstIndex writes under
 * 2333, setSecondIndex under 2332 and setThirdIndex under 2334. As in PairFirst, the first key
 * sits above the second.
 */
package de.alnenor.core.params.port.modules.indexed.pair;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.core.params.port.modules.indexed.IndexedSetting;

public final class PairSecond extends IndexedSetting {
    public PairSecond(FloatIntBoolReader r, FloatIntBoolWriter w, UnitConverter uc) {
        super(r, w, uc);
    }

    @Override
    protected final int getFirstIndex() {
        return 2333;
    }

    @Override
    protected final int getSecondIndex() {
        return 2332;
    }

    @Override
    protected final int getThirdIndex() {
        return 2334;
    }
}
