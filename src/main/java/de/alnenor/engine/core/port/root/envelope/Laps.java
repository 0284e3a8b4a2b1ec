package de.alnenor.engine.core.port.root.envelope;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.port.Channel;
import de.alnenor.engine.core.port.root.envelope.param.FirstSector;
import de.alnenor.engine.core.port.root.envelope.param.SecondSector;
import de.alnenor.engine.core.port.root.envelope.param.Sector;
import de.alnenor.engine.core.port.root.envelope.param.ThirdSector;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * Bundles the lap time channels and the three sectors, all sharing one reader, writer and
 * converter.
 */
public final class Laps extends Channel {

    public EnvelopeSimple simple;
    public EnvelopeBase base;

    public Sector sector1;
    public Sector sector2;
    public Sector sector3;

    public Laps(FloatIntBoolReader pvs, FloatIntBoolWriter bvs, UnitConverter uc) {
        super(pvs, bvs, uc);

        simple = new EnvelopeSimple(pvs, bvs, uc);
        base = new EnvelopeBase(pvs, bvs, uc);

        // Each sector has its own key ids, so the three write to separate slots in the store.
        sector1 = new FirstSector(pvs, bvs, uc);
        sector2 = new SecondSector(pvs, bvs, uc);
        sector3 = new ThirdSector(pvs, bvs, uc);
    }


}
