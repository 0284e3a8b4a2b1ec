/*
 * Supplies 2330, 2329 and 2331 as the first, second and third keys, so setFirstIndex writes under
 * 2330, setSecondIndex under 2329 and setThirdIndex under 2331. The first key sits above the
 * second.
 */
package de.alnenor.core.params.port.modules.indexed.pair;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.core.params.port.modules.indexed.IndexedSetting;

final class PairFirst extends IndexedSetting {

    PairFirst(FloatIntBoolReader r, FloatIntBoolWriter w, UnitConverter uc) {
        super(r, w, uc);
    }

    @Override
    protected final int getFirstIndex() {
        return 2330;
    }

    @Override
    protected final int getSecondIndex() {
        return 2329;
    }

    @Override
    protected final int getThirdIndex() {
        return 2331;
    }
}
