/*
 * Binds FloatSetting to id 2073 through valueId; the constructor passes its arguments to
 * FloatSetting unchanged, and the class adds no state.
 */
package de.alnenor.d.c.a.a.c.single;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.registers.port.device.config.FloatSetting;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

public final class SingleA extends FloatSetting {

	public SingleA(FloatIntBoolReader aReader, FloatIntBoolWriter aWriter, UnitConverter aConverter) {
		super(aReader, aWriter, aConverter);
	}

	/**
	 * No other class here returns 2073.
	 */
	@Override
	protected final int valueId() {
		return 2073;
	}

}
