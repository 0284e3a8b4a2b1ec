/*
 * Holds two IndexedSetting children built over the group's reader, writer and converter.
 * acceleration is a PairFirst with keys 2329 to 2331, and secondPair is a PairSecond with keys
 * 2332 to 2334, so the two never share a key.
 */
package de.alnenor.core.params.port.modules.indexed.pair;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.core.port.Channel;
import de.alnenor.core.params.port.modules.indexed.IndexedSetting;

public final class PairGroup extends Channel {
    public IndexedSetting acceleration;
    public IndexedSetting secondPair;

    public PairGroup(FloatIntBoolReader r, FloatIntBoolWriter w, UnitConverter uc) {
        super(r, w, uc);

        acceleration = new PairFirst(r, w, uc);
        secondPair = new PairSecond(r, w, uc);
    }
}
