package de.alnenor.data.protocol.handler;

import de.alnenor.core.registers.port.device.config.DeviceConfig;
import de.alnenor.engine.core.settings.SettingsStore;

/**
 * Data handler for updating control states from raw integer values in the
 * data object.
 */
public final class FlagsHandler implements Handler
{
	/**
	 * Handles control states, storing the values in the device configuration.
	 */
	@Override
	public final void handle(int value, SettingsStore store)
	{
		// Break down current flag value into controller states
		boolean on       	= (value & 0x1) != 0;
		// Only the low six bits are read; e.g. 0x05 makes on and lightsOn true, the rest false.
		boolean start    	= (value & 0x2) != 0;
		boolean lightsOn   	= (value & 0x4) != 0;
		boolean evapOn    	= (value & 0x8) != 0;
		boolean dehumOn    	= (value & 0x10) != 0;
		boolean timerOn 	= (value & 0x20) != 0;

		// Storage location of values
		DeviceConfig config = store.car.controls;

		// Update values in storage
		config.setBoolean(2100, on);
		// All six ids are written on every call, so a cleared bit turns its value off.
		config.setBoolean(2101, start);
		config.setBoolean(2102, lightsOn);
		config.setBoolean(2103, evapOn);
		config.setBoolean(2104, dehumOn);
		config.setBoolean(2105, timerOn);
	}
}
