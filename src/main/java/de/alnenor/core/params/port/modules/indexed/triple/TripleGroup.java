/*
 * Builds three IndexedSetting children and reads a speed stored under key 2335. Only middle, a
 * TripleSecond, is public; head and tail hold a TripleFirst and a TripleThird in private fields.
 */
package de.alnenor.core.params.port.modules.indexed.triple;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.core.port.Channel;
import de.alnenor.core.params.port.modules.indexed.IndexedSetting;

public final class TripleGroup extends Channel {
    public IndexedSetting middle;
    private IndexedSetting head, tail;

    public TripleGroup(FloatIntBoolReader r, FloatIntBoolWriter w, UnitConverter uc) {
        super(r, w, uc);

        middle = new TripleSecond(r, w, uc);
        head = new TripleFirst(r, w, uc);
        tail = new TripleThird(r, w, uc);
    }

    /**
     * Reads key 2335, with 0 as the fallback, and passes it together with 2562 to convertSpeed on
     * the inherited units converter.
     */
    public final float getSpeed() {
        return units.convertSpeed(getFloat(2335, 0f), 2562);
    }
}
