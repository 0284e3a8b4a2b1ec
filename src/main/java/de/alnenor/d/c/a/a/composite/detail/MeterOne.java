package de.alnenor.d.c.a.a.composite.detail;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * Ids for the oil meter: base, temperature and pressure are 2307 to 2309 in order, and the rest
 * lie between 2096 and 2378.
 */
final class MeterOne extends Meter {

	MeterOne(FloatIntBoolReader aReader, FloatIntBoolWriter aWriter, UnitConverter aConverter) {
		super(aReader, aWriter, aConverter);
	}

	@Override
	protected final int baseId() {
		return 2307;
	}

	@Override
	protected final int temperatureId() {
		return 2308;
	}

	@Override
	protected final int pressureId() {
		return 2309;
	}

	/**
	 * Java allows these overrides to widen to public; Meter itself calls them only in its
	 * constructor.
	 */
	@Override
	public final int depthId() {
		return 2376;
	}

	@Override
	public final int edgeId() {
		return 2096;
	}

	@Override
	public final int fillId() {
		return 2375;
	}

	@Override
	public final int gainId() {
		return 2097;
	}

	@Override
	public final int holdId() {
		return 2378;
	}

}
