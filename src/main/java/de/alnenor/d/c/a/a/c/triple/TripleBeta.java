/*
 * Supplies constant reset, flag and value ids to BooleanSetting and forwards the constructor
 * arguments unchanged; it keeps no state.
 */
package de.alnenor.d.c.a.a.c.triple;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.registers.port.device.config.BooleanSetting;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * Gives BooleanSetting three distinct fixed ids: 2066 for reset, 2067 for flag and 2091 for
 * value.
 */
public final class TripleBeta extends BooleanSetting {

	public TripleBeta(FloatIntBoolReader aReader, FloatIntBoolWriter aWriter, UnitConverter aConverter) {
		super(aReader, aWriter, aConverter);
	}

	@Override
	protected final int resetId() {
		return 2066;
	}

	@Override
	protected final int flagId() {
		return 2067;
	}

	/**
	 * 2091 is far from the other two ids and one above TripleGamma's value id 2090.
	 */
	@Override
	protected final int valueId() {
		return 2091;
	}

}
