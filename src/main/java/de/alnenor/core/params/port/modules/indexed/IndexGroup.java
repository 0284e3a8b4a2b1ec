/*
 * Builds one child of each of four types, PairGroup, TripleGroup, QuadGroup and QuadBase, over the
 * group's own reader, writer and converter, so every child shares them with the group. Each child
 * is a public field, created in that order, and the group adds no behaviour beyond holding them.
 */
package de.alnenor.core.params.port.modules.indexed;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.core.port.Channel;
import de.alnenor.core.params.port.modules.indexed.pair.PairGroup;
import de.alnenor.core.params.port.modules.indexed.quad.QuadBase;
import de.alnenor.core.params.port.modules.indexed.quad.QuadGroup;
import de.alnenor.core.params.port.modules.indexed.triple.TripleGroup;

public final class IndexGroup extends Channel {
    public PairGroup pairGroup;
    public TripleGroup tripleGroup;
    public QuadGroup quadGroup;
    public QuadBase quadBase;

    public IndexGroup(FloatIntBoolReader r, FloatIntBoolWriter w, UnitConverter uc) {
        super(r, w, uc);

        pairGroup = new PairGroup(r, w, uc);
        tripleGroup = new TripleGroup(r, w, uc);
        quadGroup = new QuadGroup(r, w, uc);
        quadBase = new QuadBase(r, w, uc);
    }
}
