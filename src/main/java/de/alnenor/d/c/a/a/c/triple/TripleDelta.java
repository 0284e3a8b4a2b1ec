/*
 * Hands BooleanSetting three constant ids, none shared with another role or class here; the
 * constructor forwards the reader, writer and converter untouched.
 */
package de.alnenor.d.c.a.a.c.triple;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.registers.port.device.config.BooleanSetting;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * Gives BooleanSetting three distinct fixed ids: 2072 for reset, 2374 for flag and 2112 for
 * value.
 */
public final class TripleDelta extends BooleanSetting {

	public TripleDelta(FloatIntBoolReader aReader, FloatIntBoolWriter aWriter, UnitConverter aConverter) {
		super(aReader, aWriter, aConverter);
	}

	@Override
	protected final int resetId() {
		return 2072;
	}

	/**
	 * 2374 sits one below MeterOne's fill id 2375 but is not shared with it.
	 */
	@Override
	protected final int flagId() {
		return 2374;
	}

	@Override
	protected final int valueId() {
		return 2112;
	}

}
