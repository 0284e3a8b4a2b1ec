package de.alnenor.units;

import de.alnenor.collections.ListBase;

/**
 * A class to convert values from/to different units.
 * When a unit is changed, the registered items of the base class get iterated.
 *
 * Speed units: 2560 km/h, 2561 mph, 2562 m/s.
 * Temperature units: 2816 °C, 2817 °F, 2818 °K.
 * Pressure units: 3072 kPa, 3073 bar, 3074 psi.
 */
public final class UnitConverter extends ListBase {

	/**
	 * Defaults are km/h, °C and kPa. The setters keep each field within its three-id range.
	 */
	private int
		speedUnit = 2560,
		temperatureUnit = 2816,
		pressureUnit = 3072;

	/**
	 * Converts the given temperature from Celcius to the set unit.
	 * When the current unit is set to Celcius, the value will be returned unchanged.
	 *
	 * @param value A temperature value to be converted
	 * @return The converted temperature
	 **/
	public final float convertTemperature(float value) {
		switch(temperatureUnit) {
			case 2816: // Celcius
				break;
			case 2817: // Fahrenheit
				// Example: 100 °C gives 100 * 9 / 5 + 32 = 212 °F.
				value = (value * 9 / 5) + 32;
				break;
			case 2818: // Kelvin
				// Example: 0 °C gives 273.15 K.
				value += 273.15f;
				break;
		}
		return value;
	}

	/**
	 * Converts the given speed from the given base unit to the set unit.
	 * When the current unit is already the same as the base unit, the value will be returned unchanged.
	 *
	 * @param value Speed value to be converted
	 * @param baseUnit Unit in which the given speed is measured
	 * @return The converted speed
	 **/
	public final float convertSpeed(float value, int baseUnit) {
		// The same unit returns early. An unknown baseUnit falls through the inner switch and is
		// returned unchanged.
		if(speedUnit == baseUnit)
			return value;
		switch(speedUnit) {
			case 2560: // km/h
				switch(baseUnit) {
					case 2561:
						// Example: 60 mph * 1.60934 is about 96.56 km/h.
						return value * 1.60934f;
					case 2562:
						// Example: 10 m/s * 3.6 = 36 km/h.
						return value * 3.6f;
				}
				break;
			case 2561: // mph
				switch(baseUnit) {
					case 2560:
						return value * 0.621371f;
					case 2562:
						return value * 2.236936f;
				}
				break;
			case 2562: // m/s
				switch(baseUnit) {
					case 2560:
						return value / 3.6f;
					case 2561:
						return value * 0.44704f;
				}
				break;
		}
		return value;
	}

	/**
	 * Converts the given pressure from Kilopascal to the set unit.
	 * When the current unit is set to Kilopascal, the value will be returned unchanged.
	 *
	 * @param value The pressure value to be converted
	 * @return The converted pressure
	 **/
	public final float convertPressure(float value) {
		switch(pressureUnit) {
			case 3072: // kPa
				break;
			case 3073: // bar
				// Example: 250 kPa * 0.01 = 2.5 bar.
				value *= 0.01f;
				break;
			case 3074: // psi
				// Example: 100 kPa is about 14.5 psi.
				value *= 0.14503774f;
				break;
		}
		return value;
	}

	/**
	 * Returns the set speed unit.
	 *
	 * @return A speed unit label
	 */
	public final String getSpeedUnitLabel() {
		// The initial value is returned only for an id outside the three cases, and the setters
		// never store one.
		String label = "";
		switch(speedUnit) {
			case 2560:
				label =	"km/h";
				break;
			case 2561:
				label =	"mph";
				break;
			case 2562:
				label =	"m/s";
				break;
		}
		return label;
	}

	/**
	 * Returns the set temperature unit.
	 *
	 * @return A temperature unit label
	 */
	public final String getTemperatureUnitLabel() {
		String label = "";
		switch(temperatureUnit) {
			case 2816:
				label =	"°C";
				break;
			case 2817:
				label =	"°F";
				break;
			case 2818:
				label =	"°K";
				break;
		}
		return label;
	}

	/**
	 * Returns the set pressure unit.
	 *
	 * @return A pressure unit label
	 */
	public final String getPressureUnitLabel() {
		String label = "";
		switch(pressureUnit) {
			case 3072:
				label =	"kPa";
				break;
			case 3073:
				label =	"bar";
				break;
			case 3074:
				label =	"psi";
				break;
		}
		return label;
	}

	/**
	 * Sets the speed unit and iterates the registered items
	 *
	 * @param newUnitId The new unit
	 */
	public final void setSpeedUnit(int newUnitId) {
		// The comparison uses the raw id. setSpeedUnit(9999) while at 2560 clamps back to 2560 but
		// still iterates the items.
		if(speedUnit != newUnitId) {
			speedUnit = newUnitId;
			if(speedUnit < 2560 || speedUnit > 2562)
				speedUnit = 2560;
			// This runs after the field is stored, so the items see the new unit.
			iterateItems();
		}
	}

	/**
	 * Sets the temperature unit and iterates the registered items
	 *
	 * @param newUnitId The new unit
	 */
	public final void setTemperatureUnit(int newUnitId) {
		// An out-of-range id falls back to °C (2816).
		if(temperatureUnit != newUnitId) {
			temperatureUnit = newUnitId;
			if(temperatureUnit < 2816 || temperatureUnit > 2818)
				temperatureUnit = 2816;
			iterateItems();
		}
	}

	/**
	 * Sets the pressure unit and iterates the registered items
	 *
	 * @param newUnitId The new unit
	 */
	public final void setPressureUnit(int newUnitId) {
		if(pressureUnit != newUnitId) {
			pressureUnit = newUnitId;
			// An out-of-range id falls back to kPa (3072).
			if(pressureUnit < 3072 || pressureUnit > 3074)
				pressureUnit = 3072;
			iterateItems();
		}
	}

}
