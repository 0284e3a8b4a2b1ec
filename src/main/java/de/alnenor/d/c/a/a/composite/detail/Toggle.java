/*
 * Writes two booleans under fixed ids through Channel's setBoolean; it reads nothing back.
 */
package de.alnenor.d.c.a.a.composite.detail;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.port.Channel;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

public final class Toggle extends Channel {

	public Toggle(FloatIntBoolReader aReader, FloatIntBoolWriter aWriter, UnitConverter aConverter) {
		super(aReader, aWriter, aConverter);
	}

	public final void setEnabled(boolean value) {
		setBoolean(2093, value);
	}

	/**
	 * 2094 directly follows setEnabled's 2093; no other class here uses either id.
	 */
	public final void setLocked(boolean value) {
		setBoolean(2094, value);
	}

}
