/*
 * Builds effect channels A, B and C in its constructor. It passes each one the same reader, writer
 * and unit converter that it gives its Channel superclass, so all four work against one shared
 * store.
 */
package de.alnenor.engine.core.port.root.extra;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.port.Channel;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

public final class ExtraEffectGroup extends Channel {

    private ExtraEffectA effectA;
    private ExtraEffectB effectB;
    private ExtraEffectC effectC;

    public ExtraEffectGroup(FloatIntBoolReader pvs, FloatIntBoolWriter bvs, UnitConverter uc) {
        super(pvs, bvs, uc);

        effectA = new ExtraEffectA(pvs, bvs, uc);
        effectB = new ExtraEffectB(pvs, bvs, uc);
        effectC = new ExtraEffectC(pvs, bvs, uc);
    }
}
