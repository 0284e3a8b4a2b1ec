package de.alnenor.d.c.a.a.composite.detail;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.port.Channel;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * Caches eight ids from its subclass when it is constructed; every read and write afterwards uses
 * the cached values.
 */
public abstract class Meter extends Channel {

	private int baseSlot;
	private int temperatureSlot;
	private int pressureSlot;
	private int depthSlot;
	private int edgeSlot;
	public int fillSlot;
	private int gainSlot;
	public int holdSlot;

	public Meter(FloatIntBoolReader aReader, FloatIntBoolWriter aWriter, UnitConverter aConverter) {
		super(aReader, aWriter, aConverter);
		// These abstract calls run during construction, before subclass fields are set, so each
		// override must return a constant.
		baseSlot = baseId();
		temperatureSlot = temperatureId();
		pressureSlot = pressureId();
		depthSlot = depthId();
		edgeSlot = edgeId();
		fillSlot = fillId();
		gainSlot = gainId();
		holdSlot = holdId();
	}

	protected abstract int baseId();

	/**
	 * Stores the value as given; only getTemperature applies the converter, so a value read back
	 * can differ from the one written.
	 */
	public final void setTemperature(float value) {
		setFloat(temperatureSlot, value);
	}

	protected abstract int temperatureId();

	/**
	 * Like setTemperature, this writes the raw value, and only getPressure applies the converter.
	 */
	public final void setPressure(float value) {
		setFloat(pressureSlot, value);
	}

	protected abstract int pressureId();

	protected abstract int depthId();

	protected abstract int edgeId();

	protected abstract int fillId();

	protected abstract int gainId();

	protected abstract int holdId();

	/** Reads the raw temperature and passes it through the channel's converter. */
	public final float getTemperature() {
		return units.convertTemperature(getFloat(temperatureSlot, -1.0F));
	}

	/** Reads the raw pressure and passes it through the channel's converter. */
	public final float getPressure() {
		return units.convertPressure(getFloat(pressureSlot, -1.0F));
	}

}
