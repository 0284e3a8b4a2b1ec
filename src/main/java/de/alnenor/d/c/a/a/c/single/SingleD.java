/*
 * Configures BooleanSetting through three constant id hooks and forwards its constructor arguments
 * unchanged; it holds no fields.
 */
package de.alnenor.d.c.a.a.c.single;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.registers.port.device.config.BooleanSetting;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * Only resetId carries an id, 2071; flagId and valueId both return -1, as in PartialA.
 */
public final class SingleD extends BooleanSetting {
	
	public SingleD(FloatIntBoolReader aReader, FloatIntBoolWriter aWriter, UnitConverter aConverter) {
		super(aReader, aWriter, aConverter);
	}
	
	/**
	 * No other class here returns 2071 for any role.
	 */
	@Override
	protected final int resetId() {
		return 2071;
	}

	/**
	 * Returns the same -1 as valueId.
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
