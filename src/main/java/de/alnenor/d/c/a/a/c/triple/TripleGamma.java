package de.alnenor.d.c.a.a.c.triple;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.registers.port.device.config.BooleanSetting;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * resetId and flagId both return 2086, so the reset and flag roles name one id; only valueId
 * differs.
 */
public final class TripleGamma extends BooleanSetting {

	public TripleGamma(FloatIntBoolReader aReader, FloatIntBoolWriter aWriter, UnitConverter aConverter) {
		super(aReader, aWriter, aConverter);
	}

	@Override
	protected final int resetId() {
		return 2086;
	}

	@Override
	protected final int flagId() {
		return 2086;
	}

	@Override
	protected final int valueId() {
		return 2090;
	}

}
