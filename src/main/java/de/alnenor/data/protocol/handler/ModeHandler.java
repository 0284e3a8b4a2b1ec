package de.alnenor.data.protocol.handler;

import de.alnenor.core.registers.port.device.config.DeviceConfig;
import de.alnenor.engine.core.settings.SettingsStore;

/**
 * Data handler for updating controls from raw integer values in the
 * data object.
 */
public final class ModeHandler implements Handler
{
	/**
	 * Handles controls, storing the values in the device configuration.
	 */
	@Override
	public final void handle(int value, SettingsStore store)
	{
		// Break down current flag value into control states
		boolean auto     = (value & 0x1) != 0;
		// Bits 0x2, 0x4 and 0x100 are not read; e.g. 0x209 sets auto, heat and coolOn.
		boolean heat     = (value & 0x8) != 0;
		boolean extra    = (value & 0x10) != 0;
		boolean lightsOn    = (value & 0x20) != 0;
		boolean dehumidifyOn = (value & 0x40) != 0;
		boolean timerOn  = (value & 0x80) != 0;
		boolean coolOn  = (value & 0x200) != 0;
		
		// Storage location of values
		DeviceConfig config = store.car.controls;

		// Update values in storage
		config.autoSwitch.setFlag(auto);
		// autoSwitch clears after setFlag, while heatSwitch and coolSwitch clear before
		// it.
		config.autoSwitch.clearFlag();
		config.heatSwitch.clearFlag();
		config.heatSwitch.setFlag(heat);
		config.headlightSwitch.setFlag(lightsOn);
		config.absSwitch.setFlag(dehumidifyOn);
		config.timerSwitch.setFlag(timerOn);
		config.coolSwitch.clearFlag();
		config.coolSwitch.setFlag(coolOn);
		
		// extra goes to engine.ers, not to controls like the other states.
		store.car.engine.ers.setEnabled(extra);
	}
}
