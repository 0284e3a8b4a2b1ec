package de.alnenor.data.chunk.extract;

import java.nio.ByteBuffer;

/**
 * Data fields filled from a binary data buffer according to a tag layout.
 */
public abstract class Extractor
{
	/**
	 * Boolean values.
	 */
	public boolean[] flags;
	
	/**
	 * Integer values.
	 */
	public int[] ints;
	
	/**
	 * Short values.
	 */
	public short[] shorts;
	
	/**
	 * Float values.
	 */
	public float[] floats;
	
	/**
	 * Double values.
	 */
	public double[] doubles;
	
	/**
	 * Character values.
	 */
	public char[] chars;
	
	/**
	 * String values.
	 */
	public String[] strings;
	
	/**
	 * Current index for setting boolean values.
	 */
	public int boolPos;
	
	/**
	 * Current index for setting integer values.
	 */
	public int intPos;
	
	/**
	 * Current index for setting short values.
	 */
	public int shortPos;
	
	/**
	 * Current index for setting float values.
	 */
	public int floatPos;
	
	/**
	 * Current index for setting double values.
	 */
	public int doublePos;
	
	/**
	 * Current index for setting character values.
	 */
	public int charPos;
	
	/**
	 * Current index for setting string values.
	 */
	public int stringPos;
	
	/**
	 * Current index for reading from tag layout.
	 */
	public int tagIndex;
	
	/**
	 * Tag layout for extracting values from byte data.
	 */
	public int[] tags;
	
	
	/**
	 * Creates an extractor for the given tag layout.
	 */
	public Extractor()
	{
		// Called from the constructor before subclass field initializers run, so tagLayout() must
		// not rely on subclass fields.
		tags = tagLayout();
		// Only shorts, floats and chars are allocated here; flags, ints, doubles and strings stay
		// null until a subclass assigns them, and a layout using those types needs them.
		shorts = new short[261];
		floats = new float[140];
		chars = new char[285];
	}
	
	/**
	 * Creates a tag layout for this extractor instance.
	 * @return Integer array of tags
	 */
	public abstract int[] tagLayout();
	
    /**
     * Reads a string from the buffer.
     * 
     * @param buffer ByteBuffer instance to read data from
     * @return String extracted from buffer
     */
	public abstract String readString(final ByteBuffer buffer);
    
    /**
     * Reads a character from the buffer.
     * 
     * @param buffer ByteBuffer instance to read data from
     * @return Character extracted from buffer
     */
	public char readChar(final ByteBuffer buffer)
	{
		// Two bytes in the buffer's own byte order, which ChunkParser sets to little-endian.
		return buffer.getChar();
	}
}
