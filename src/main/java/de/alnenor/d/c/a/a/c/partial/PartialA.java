/*
 * Supplies BooleanSetting's three id hooks as constants and forwards the constructor arguments
 * untouched; it keeps no state of its own.
 */
package de.alnenor.d.c.a.a.c.partial;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.registers.port.device.config.BooleanSetting;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * Same shape as SingleD: resetId is 2065, and flagId and valueId both return -1.
 */
public final class PartialA extends BooleanSetting {

	public PartialA(FloatIntBoolReader aReader, FloatIntBoolWriter aWriter, UnitConverter aConverter) {
		super(aReader, aWriter, aConverter);
	}

	/**
	 * No other class here returns 2065 for any role.
	 */
	@Override
	protected final int resetId() {
		return 2065;
	}

	/**
	 * Equal to valueId's return.
	 */
	@Override
	protected final int flagId() {
		return -1;
	}

	@Override
	protected final int valueId() {
		return -1;
	}

}
