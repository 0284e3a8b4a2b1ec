package de.alnenor.data.core.settings.attr;

import de.alnenor.engine.core.settings.SettingsBase;

/**
 * Bean for a string type configuration setting.
 */
public final class StringAttr extends SettingsBase
{
	/** String value */
	public String text;
	
	
	/**
	 * Creates a string settings bean.
	 */
	public StringAttr(int prio, int offset, String tag)
	{
		super(prio, offset, tag, 221);
	}
	
	/**
	 * Empty, so a reset leaves text as it was.
	 */
	@Override
	public final void reset()
	{
	}
}
