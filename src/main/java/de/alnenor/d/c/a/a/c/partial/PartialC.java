package de.alnenor.d.c.a.a.c.partial;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.registers.port.device.config.BooleanSetting;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * Same pattern as PartialB with id 2070: reset and flag share it, and value is -1.
 */
public final class PartialC extends BooleanSetting {

	public PartialC(FloatIntBoolReader aReader, FloatIntBoolWriter aWriter, UnitConverter aConverter) {
		super(aReader, aWriter, aConverter);
	}

	@Override
	protected final int resetId() {
		return 2070;
	}

	@Override
	protected final int flagId() {
		return 2070;
	}

	@Override
	protected final int valueId() {
		return -1;
	}

}
