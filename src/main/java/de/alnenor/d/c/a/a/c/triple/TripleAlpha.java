/*
 * Fills all three BooleanSetting id hooks with constants, none of which repeats another class's id
 * here; the constructor only forwards its arguments.
 */
package de.alnenor.d.c.a.a.c.triple;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.registers.port.device.config.BooleanSetting;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * Gives BooleanSetting three distinct fixed ids: 2064 for reset, 2063 for flag and 2062 for
 * value.
 */
public final class TripleAlpha extends BooleanSetting {

	public TripleAlpha(FloatIntBoolReader aReader, FloatIntBoolWriter aWriter, UnitConverter aConverter) {
		super(aReader, aWriter, aConverter);
	}

	/**
	 * Each hook returns a literal, so its answer never depends on when it is called.
	 */
	@Override
	protected final int resetId() {
		return 2064;
	}

	@Override
	protected final int flagId() {
		return 2063;
	}

	@Override
	protected final int valueId() {
		return 2062;
	}

}
