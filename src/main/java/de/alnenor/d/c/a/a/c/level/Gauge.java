/*
 * Adds nothing to Channel: its one constructor hands the reader, writer and converter straight to
 * the Channel constructor unchanged.
 */
package de.alnenor.d.c.a.a.c.level;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.port.Channel;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

public final class Gauge extends Channel {

	public Gauge(FloatIntBoolReader aReader, FloatIntBoolWriter aWriter, UnitConverter aConverter) {
		super(aReader, aWriter, aConverter);
	}

}
