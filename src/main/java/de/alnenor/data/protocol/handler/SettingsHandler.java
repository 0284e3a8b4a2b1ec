package de.alnenor.data.protocol.handler;

import de.alnenor.d.c.a.a.composite.detail.Detail;
import de.alnenor.engine.core.settings.SettingsStore;

/**
 * Data handler for updating meter modes from raw integer values in the
 * data object.
 */
public final class SettingsHandler implements Handler
{
	/**
	 * Handles meter modes, storing the values in the composite.
	 */
	@Override
	public final void handle(int value, SettingsStore store)
	{
		// Break down current flag value into boolean indicators
		boolean auto     = (value & 0x1) != 0;
		// Bit 0x8 is not read; e.g. 0x15 sets auto, heat and middle.
		boolean hold     = (value & 0x2) != 0;
		boolean heat     = (value & 0x4) != 0;
		boolean middle    = (value & 0x10) != 0;
		
		// Storage location of values
		Detail detail = store.car.engine.detail;

		// Update values in storage
		detail.toggle.setBoolean(2092, !auto);
		// Id 2092 stores the inverse of auto, while enabled takes auto unchanged.
		detail.toggle.setEnabled(auto);
		detail.toggle.setLocked(hold);
		
		detail.oil.setBoolean(detail.oil.fillSlot, heat);
		detail.water.setBoolean(detail.water.holdSlot, middle);
		
		// heat also drives oil's fill slot above.
		store.car.fuel.pressure.setBoolean(2095, heat);
	}
}
