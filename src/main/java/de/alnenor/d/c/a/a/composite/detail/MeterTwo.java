package de.alnenor.d.c.a.a.composite.detail;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * Ids for the water meter: base, temperature and pressure follow MeterOne's at 2310 to 2312, and
 * no id repeats one of MeterOne's.
 */
final class MeterTwo extends Meter {

	MeterTwo(FloatIntBoolReader aReader, FloatIntBoolWriter aWriter, UnitConverter aConverter) {
		super(aReader, aWriter, aConverter);
	}

	@Override
	protected final int baseId() {
		return 2310;
	}

	@Override
	protected final int temperatureId() {
		return 2311;
	}

	@Override
	protected final int pressureId() {
		return 2312;
	}

	/**
	 * Java allows these overrides to widen to public; Meter itself calls them only in its
	 * constructor.
	 */
	@Override
	public final int depthId() {
		return 2098;
	}

	@Override
	public final int edgeId() {
		return 2379;
	}

	@Override
	public final int fillId() {
		return 2380;
	}

	@Override
	public final int gainId() {
		return 2099;
	}

	@Override
	public final int holdId() {
		return 2381;
	}

}
