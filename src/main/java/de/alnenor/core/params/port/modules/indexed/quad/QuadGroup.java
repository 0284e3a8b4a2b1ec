/*
 * Holds two IndexedSetting children built over the group's reader, writer and converter. firstQuad
 * is a QuadFirst with keys 2349 to 2351, and secondQuad is a QuadSecond with keys 2363 to 2365, so
 * their keys don't overlap.
 */
package de.alnenor.core.params.port.modules.indexed.quad;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.core.port.Channel;
import de.alnenor.core.params.port.modules.indexed.IndexedSetting;

public final class QuadGroup extends Channel {
    public IndexedSetting firstQuad;
    public IndexedSetting secondQuad;

    public QuadGroup(FloatIntBoolReader r, FloatIntBoolWriter w, UnitConverter uc) {
        super(r, w, uc);

        firstQuad = new QuadFirst(r, w, uc);
        secondQuad = new QuadSecond(r, w, uc);
    }
}
