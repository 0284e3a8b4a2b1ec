package de.alnenor.data.protocol;

import android.util.Log;

import de.alnenor.data.chunk.ChunkHandler;
import de.alnenor.engine.core.settings.SettingsStore;
import de.alnenor.data.core.settings.attr.StringAttr;
import de.alnenor.data.protocol.handler.FlagsHandler;
import de.alnenor.data.protocol.handler.Handler;
import de.alnenor.data.protocol.handler.ModeHandler;
import de.alnenor.data.protocol.handler.SettingsHandler;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.HashMap;

/**
 * Parser for binary protocol data. Searches for the protocol headers and
 * delegates the data to appropriate handlers that execute according operations.
 */
public final class ProtocolParser extends ChunkHandler
{
	public byte[] rawData;
	public ByteBuffer buffer;
	public HeaderReader header;
	public ByteOrder byteOrder;
	
	public static final Charset UTF8 = Charset.forName("UTF-8");
	private byte[] stringBytes;
	
	/** List of data handlers for the different parameters. */
	private HashMap<Integer, Handler> handlers;
	
	
	/**
	 * Creates instance for parsing the protocol format.
	 */
	public ProtocolParser()
	{
		header = new HeaderReader();
		
		// Every entry value below is read little-endian.
		byteOrder = ByteOrder.LITTLE_ENDIAN;
		
		// Handlers for the various parameters
		handlers = new HashMap<Integer, Handler>();
		
		// Register handlers for the different values
		handlers.put(2063,			new ModeHandler());
		// Keys are value ids of type-4 entries; an id with no handler is read and ignored.
		handlers.put(2092,			new SettingsHandler());
		handlers.put(2100,			new FlagsHandler());
	}
	
	@Override
	public final void process(byte[] data, final SettingsStore store)
	{
		// Parse data if valid
		if(data != null && data.length > 0)
		{
			// Wrap data in buffer (only when needed)
			if(this.rawData != data || this.rawData.length != data.length)
			{
				buffer = null;
				
		        this.rawData = data;
				// readHeader rewinds the buffer, so a reused buffer is parsed again from the
				// start.
				buffer = ByteBuffer.wrap(this.rawData).order(byteOrder);
			}
			
			// Check if protocol data can be found
			if(!header.readHeader(buffer))
			{
				// Without both tags no entries are read and the store stays unchanged.
				System.err.println("Protocol Header not found");
			}
			else
			{
				// Process single entries
		        int index = 0;
				
				// Placeholder variables for identifying current data and value
				byte dataType = -1;
				int valueId = -1;
		        
				// Each entry is one type byte and a two-byte unsigned id, followed by an int, a
				// float, a length-prefixed UTF-8 string or an int of flags.
				try
				{
					// Read values from buffer
					while (buffer.hasRemaining() && index < header.entryCount)
					{
				        // Read data type from header
						dataType = buffer.get();
						
				        // Read value identifier from header
						valueId = buffer.getChar();
						
				        // Evaluate data types
				        switch (dataType)
				        {
				    		// Integer values
				            case 2:
				                store.setInt(valueId, buffer.getInt());
				                // index counts only the four known types; an unknown type byte
				                // consumes only itself and its id and is not counted.
				                index++;
				                break;
				                
				        		// Float values
				            case 1:
				                store.setFloat(valueId, buffer.getFloat());
				                index++;
				                break;
				                
				                // String values
				            case 3:
				            	// Signed four-byte length prefix, e.g. 5 followed by five bytes;
				            	// with 10 bytes remaining, 11 or -1 throws.
				            	int strLen = buffer.getInt();
				            	
				            	// String length must fit into the remaining data
				            	if(strLen < 0 || strLen > buffer.remaining())
				            	{
				            		throw new BufferUnderflowException();
				            	}
				            	
				            	// String allocated according to length
				            	if(stringBytes == null || stringBytes.length != strLen)
				            	{
				            		// Reallocated only when the length changes, since
				            		// get(stringBytes) reads exactly stringBytes.length bytes.
				            		stringBytes = new byte[strLen];
				            	}
				            	
				            	// Read string contents
				            	buffer.get(stringBytes);
				            	
				            	// Convert string contents
				            	String str = new String(stringBytes, UTF8);
				            	
				            	// Transfer string to settings store
				            	StringAttr strSetting = store.strings.get(valueId);
				            	
				            	// An id without a setting still consumes its bytes, so later
				            	// entries stay aligned.
				            	if(strSetting != null)
				            	{
				            		strSetting.text = str;
				            	}
				                
				            	index++;
				                break;
				                
				                // Flag values passed to a registered handler
				            case 4:
				                int intValue = buffer.getInt();
				                
				                // Call mode handler from the registry
				                Handler modeHandler = handlers.get(Integer.valueOf(valueId));
				                
				                // Invoke mode handler for the given value
				                if(modeHandler != null)
				                {
				                	modeHandler.handle(intValue, store);
				                }
				            	
				                index++;
				                break;
				        }
				    }
				}
				catch(BufferUnderflowException e)
				{
					// Underflow ends this chunk; entries stored before it remain applied.
					Log.w(getClass().getSimpleName(), "Error while parsing protocol data. " +
							"Last data type: " + dataType + " Last value ID: " + valueId);
					e.printStackTrace();
				}
			}
		}
	}
}
