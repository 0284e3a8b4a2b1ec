package de.alnenor.data.protocol;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Protocol data header.
 */
public final class HeaderReader
{
    /** The timestamp. */
    private long timestamp;
    
    /** Number of entries following the header. */
    int entryCount;
    
    /** The format: the id of the game that sent the message. */
    public int format;

    /** Message status flags. */
    private byte flags;
    
    /**
     * Protocol header tag.
     */
    public static final byte[] headerTag = new byte[]
    {
		84, 69, 76, 69, 77, 69, 84, 82, 89, 66, 65, 82, 90
    };
    
    /** Protocol data tag. */
    public static final byte[] dataTag = new byte[]
    {
		68, 65, 84, 68
    };
    
    /** Protocol version. */
    public static int version = 1;
    
    /** Protocol tags size. */
    public static final int headerSize =
        	headerTag.length +
			Long.SIZE / 8 +
			Character.SIZE / 8 +
			Integer.SIZE / 8 +
			Byte.SIZE / 8 +
			dataTag.length;
    
    /** Header tag reading buffer. */
    private byte[] headerTagBytes;
    
    /** Data tag reading buffer. */
    private byte[] dataTagBytes;

    
    /**
     * headerSize works out to 13 + 8 + 2 + 4 + 1 + 4 = 32 bytes.
     */
    public HeaderReader()
    {
        headerTagBytes = new byte[headerTag.length];
        dataTagBytes = new byte[dataTag.length];
    }
    
    /**
     * Reads the protocol header and data tag. Check return value for parsing result.
     * 
     * @param buffer ByteBuffer instance
     * @return True when tags have been found, false otherwise.
     */
    public final boolean readHeader(final ByteBuffer buffer)
    {
        // Check valid buffer
        if(buffer == null)
        {
            return false;
        }
        
        // Flags indicating whether tags have been found
        boolean header = false;
        boolean data = false;
        
        // Reset position if needed
        if(buffer.position() > 0)
        {
            ((Buffer) buffer).rewind();
        }
        
        // Data shorter than the header holds no header
        if(buffer.limit() < headerSize)
        {
            return false;
        }
        
        // Lookup header
        buffer.get(headerTagBytes);
        
        // The check above leaves enough bytes for every get below; a match requires every byte
        // equal.
        for(int i = 0, l = headerTagBytes.length; i < l; i++)
        {
            // Header has been found (byte comparison)
            if(headerTagBytes[i] != headerTag[i])
            {
                header = false;
                break;
            }
            else
            {
                header = true;
            }
        }
        
        // Read protocol variables
        if(header)
        {
            // After the tag come an 8-byte timestamp, a 2-byte entry count, the 4-byte format (game id) and one
            // flag byte, in this order.
            timestamp   = buffer.getLong();
            // getChar is unsigned, so entryCount ranges from 0 to 65535.
            entryCount  = buffer.getChar();
            format      = buffer.getInt();
            flags       = buffer.get();
        }
        else
        {
            // Without the header tag these fields are not read, so the data tag is checked right
            // after the header tag bytes.
            timestamp   = -1;
            entryCount  = -1;
            format      = -1;
            flags       = 0;
        }

        // Lookup data tag
        buffer.get(dataTagBytes);
        
        // On success the buffer sits just past the data tag, where ProtocolParser starts reading
        // entries.
        for(int i = 0, l = dataTagBytes.length; i < l; i++)
        {
            // Data tag has been found (byte comparison)
            if(dataTagBytes[i] != dataTag[i])
            {
                data = false;
                break;
            }
            else
            {
                data = true;
            }
        }
        
        // Return value indicating whether the protocol header can be found
        return header && data;
    }
}
