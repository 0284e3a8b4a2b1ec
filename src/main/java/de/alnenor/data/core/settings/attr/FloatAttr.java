package de.alnenor.data.core.settings.attr;

import de.alnenor.engine.core.settings.SettingsBase;

/**
 * Bean for a float type configuration setting with three values.
 */
public final class FloatAttr extends SettingsBase
{
	/** Values of the setting */
	public float[] floats;
	
	
	/**
	 * Creates a float settings bean.
	 */
	public FloatAttr(int prio, int offset, String tag)
	{
		super(prio, offset, tag, 187);
	}
	
	@Override
	public final void reset()
	{
		// Every reset replaces the array with three zeros.
		floats = new float[3];
	}

	/**
	 * Float value at the previous index.
	 * 
	 * @return float value
	 */
	public final float previousFloat()
	{
		// Reads at previousIndex(), not index, so this can differ from latestFloat().
		return floats[this.previousIndex()];
	}
	
	/**
	 * Float value at the stored index.
	 * 
	 * @return float value
	 */
	public final float latestFloat()
	{
		return floats[this.index];
	}
}
