package de.alnenor.d.c.a.a.c.level;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.port.Channel;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * Base for levels that read and write one float under the id their subclass returns from
 * levelId().
 */
public abstract class Level extends Channel {

	private int levelRegister;

	public Level(FloatIntBoolReader aReader, FloatIntBoolWriter aWriter, UnitConverter aConverter) {
		super(aReader, aWriter, aConverter);
		// levelId() runs inside the super constructor chain, so an override must return a constant
		// rather than use its own fields.
		levelRegister = levelId();
	}

	/** Id of the value this level reads and writes. */
	protected abstract int levelId();

	public final void setLevel(float value) {
		setFloat(levelRegister, value);
	}

	/**
	 * Reads under the same id that setLevel writes, with -1.0F as the second getFloat argument.
	 */
	public final float getLevel() {
		return getFloat(levelRegister, -1.0F);
	}

}
