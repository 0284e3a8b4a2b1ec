package de.alnenor.data.core.settings.attr;

import de.alnenor.engine.core.settings.SettingsBase;

/**
 * Bean for a int type configuration setting with three values.
 */
public final class IntAttr extends SettingsBase
{
	/** Values of the setting */
	public int[] ints;
	

	/**
	 * Creates a int settings bean.
	 */
	public IntAttr(int prio, int offset, String tag)
	{
		super(prio, offset, tag, 170);
	}
	
	@Override
	public final void reset()
	{
		// Every reset replaces the array with three zeros.
		ints = new int[3];
	}
	
	/**
	 * Integer value at the previous index.
	 * 
	 * @return integer value
	 */
	public final int previousInt()
	{
		// Reads at previousIndex(), not index, so this can differ from latestInt().
		return ints[this.previousIndex()];
	}
	
	/**
	 * Integer value at the stored index.
	 * 
	 * @return integer value
	 */
	public final int latestInt()
	{
		return ints[this.index];
	}
}
