/*
 * Holds five child channels built from the same reader, writer and converter; oil and water are
 * typed as Meter but are a MeterOne and a MeterTwo, which give each meter its own id set.
 */
package de.alnenor.d.c.a.a.composite.detail;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.port.Channel;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

public final class Detail extends Channel {

	public Meter oil;
	public Meter water;
	private Slot slot;
	public Toggle toggle;
	public PlainSlot plainSlot;

	public Detail(FloatIntBoolReader aReader, FloatIntBoolWriter aWriter, UnitConverter aConverter) {
		super(aReader, aWriter, aConverter);
		oil = new MeterOne(aReader, aWriter, aConverter);
		water = new MeterTwo(aReader, aWriter, aConverter);
		slot = new Slot(aReader, aWriter, aConverter);
		toggle = new Toggle(aReader, aWriter, aConverter);
		plainSlot = new PlainSlot(aReader, aWriter, aConverter);
	}

}
