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
	private int boostSlot;
	private int cutSlot;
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
		boostSlot = boostId();
		cutSlot = cutId();
		depthSlot = depthId();
		edgeSlot = edgeId();
		fillSlot = fillId();
		gainSlot = gainId();
		holdSlot = holdId();
	}

	protected abstract int baseId();

	/**
	 * Stores the value as given; only getBoost applies the converter, so a value read back can
	 * differ from the one written.
	 */
	public final void setBoost(float value) {
		setFloat(boostSlot, value);
	}

	protected abstract int boostId();

	/**
	 * Like setBoost, this writes the raw value, and only getCut applies the converter.
	 */
	public final void setCut(float value) {
		setFloat(cutSlot, value);
	}

	protected abstract int cutId();

	protected abstract int depthId();

	protected abstract int edgeId();

	protected abstract int fillId();

	protected abstract int gainId();

	protected abstract int holdId();

	/** Reads the raw boost value and passes it through the channel's converter. */
	public final float getBoost() {
		return store.convertTemperature(getFloat(boostSlot, -1.0F));
	}

	/** Reads the raw cut value and passes it through the channel's converter. */
	public final float getCut() {
		return store.convertPressure(getFloat(cutSlot, -1.0F));
	}

}
