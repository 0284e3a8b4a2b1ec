package de.alnenor.d.c.a.a.c.partial;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.registers.port.device.config.BooleanSetting;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * resetId and flagId both return 2069, so those two roles share one id; valueId returns -1.
 */
public final class PartialB extends BooleanSetting {

	public PartialB(FloatIntBoolReader aReader, FloatIntBoolWriter aWriter, UnitConverter aConverter) {
		super(aReader, aWriter, aConverter);
	}

	@Override
	protected final int resetId() {
		return 2069;
	}

	@Override
	protected final int flagId() {
		return 2069;
	}

	@Override
	protected final int valueId() {
		return -1;
	}

}
