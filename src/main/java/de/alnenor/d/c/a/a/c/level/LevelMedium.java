/*
 * Pins the Level id to 2076, which setLevel writes and getLevel reads; the constructor adds
 * nothing to Level's.
 */
package de.alnenor.d.c.a.a.c.level;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

public final class LevelMedium extends Level {

	public LevelMedium(FloatIntBoolReader aReader, FloatIntBoolWriter aWriter, UnitConverter aConverter) {
		super(aReader, aWriter, aConverter);
	}

	/**
	 * Called once, from Level's constructor.
	 */
	@Override
	protected final int levelId() {
		return 2076;
	}

}
