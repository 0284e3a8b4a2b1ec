package de.alnenor.data.core.settings.attr;

import de.alnenor.engine.core.settings.SettingsBase;

/**
 * Bean for a boolean type configuration setting with three values.
 */
public final class BoolAttr extends SettingsBase
{
	/** Flags for the three values */
	public boolean[] flags;
	
	
	/**
	 * Creates a boolean settings bean.
	 */
	public BoolAttr(int prio, int offset, String tag)
	{
		super(prio, offset, tag, 204);
	}

	@Override
	public final void reset()
	{
		// Every reset replaces the array with three false flags.
		flags = new boolean[3];
	}
}
