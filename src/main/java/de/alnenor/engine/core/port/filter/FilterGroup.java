/*
 * Groups eight filter channels and one mix control under one Channel. The constructor builds each
 * child from the same reader, writer and unit converter that it gives the superclass, so every
 * part reads and writes one shared store. The group itself writes only the enable flag.
 */
package de.alnenor.engine.core.port.filter;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.port.Channel;
import de.alnenor.engine.core.port.filter.band.BandFilter;
import de.alnenor.engine.core.port.filter.gain.GainFilter;
import de.alnenor.engine.core.port.filter.high.HighFilter;
import de.alnenor.engine.core.port.filter.low.LowFilter;
import de.alnenor.engine.core.port.filter.mix.MixControl;
import de.alnenor.engine.core.port.filter.mix.MixFilter;
import de.alnenor.engine.core.port.filter.notch.NotchFilter;
import de.alnenor.engine.core.port.filter.pan.PanFilter;
import de.alnenor.engine.core.port.filter.shelf.ShelfFilter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

public final class FilterGroup extends Channel {

    public LowFilter low;
    public HighFilter high;
    public BandFilter band;
    public NotchFilter notch;
    public ShelfFilter shelf;
    private MixFilter mix;
    private GainFilter gain;
    public PanFilter pan;

    public MixControl mixControl;

    public FilterGroup(FloatIntBoolReader pvs, FloatIntBoolWriter bvs, UnitConverter uc) {
        super(pvs, bvs, uc);

        low = new LowFilter(pvs, bvs, uc);
        high = new HighFilter(pvs, bvs, uc);
        band = new BandFilter(pvs, bvs, uc);
        notch = new NotchFilter(pvs, bvs, uc);
        shelf = new ShelfFilter(pvs, bvs, uc);

        mix = new MixFilter(pvs, bvs, uc);
        gain = new GainFilter(pvs, bvs, uc);
        pan = new PanFilter(pvs, bvs, uc);

        mixControl = new MixControl(pvs, bvs, uc);
    }

    public final void setEnabled(boolean enabled) {
        // Writes the flag under boolean key 10314 through the inherited setBoolean; any result
        // that call returns is dropped here.
        setBoolean(10314, enabled);
    }
}
