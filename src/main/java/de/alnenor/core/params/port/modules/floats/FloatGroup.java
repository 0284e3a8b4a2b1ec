/*
 * Groups three Channel children, each built over the same reader, writer and converter as the
 * group itself. They are public, non-final fields: tank holds the ScaledFloat, pressure the
 * BaseFloat and perLap the LevelFloat, and the group adds no behaviour of its own.
 */
package de.alnenor.core.params.port.modules.floats;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.core.port.Channel;
import de.alnenor.core.params.port.modules.floats.base.BaseFloat;
import de.alnenor.core.params.port.modules.floats.level.LevelFloat;
import de.alnenor.core.params.port.modules.floats.scaled.ScaledFloat;

public final class FloatGroup extends Channel {
    public ScaledFloat     tank;
    public BaseFloat       pressure;
    public LevelFloat      perLap;

    public FloatGroup(FloatIntBoolReader r, FloatIntBoolWriter w, UnitConverter uc) {
        super(r, w, uc);

        tank = new ScaledFloat(r, w, uc);
        pressure = new BaseFloat(r, w, uc);
        perLap = new LevelFloat(r, w, uc);
    }
}
