package de.alnenor.data.chunk;

import android.util.Log;

import de.alnenor.data.chunk.extract.Extractor;
import de.alnenor.data.chunk.storage.BaseStorage;
import de.alnenor.core.port.channel.group.ScaleGroup;
import de.alnenor.engine.core.settings.SettingsStore;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Parser for generic data chunks. Requires an extractor and a storage strategy.
 */
public final class ChunkParser extends ChunkHandler
{
	private byte[] data;
	private ByteBuffer buffer;
	private ByteOrder order;
	
	private Extractor extractor;
	private BaseStorage storage;
	
	/**
	 * Creates data parser for chunk data.
	 */
	public ChunkParser(Extractor extractor, BaseStorage storage)
	{
		this.extractor = extractor;
		this.storage = storage;
		
		// All multi-byte reads below are little-endian, e.g. bytes 01 00 00 00 read as int 1.
		order = ByteOrder.LITTLE_ENDIAN;
	}
	
	@Override
	public final void process(byte[] data, final SettingsStore store)
	{
		// Parse data if valid
		if(data != null && data.length > 0)
		{
			// Wrap data in buffer (only when needed)
			if(this.data != data || this.data.length != data.length)
			{
				buffer = null;
				
				// A new buffer is built only when a different array arrives; the same array reuses
				// the existing buffer and its byte order.
				this.data = data;
				buffer = ByteBuffer.wrap(this.data).order(order);
			}
			
			// Extract data according to the extractor's tag layout
			if(extractor != null)
			{
				// Reset positions for parsing line
				extractor.tagIndex = 0;
				extractor.shortPos = 0;
				extractor.intPos = 0;
				extractor.floatPos = 0;
				extractor.doublePos = 0;
				extractor.charPos = 0;
				extractor.boolPos = 0;
				extractor.stringPos = 0;
				
				// Read values from buffer
				while (buffer.hasRemaining() && extractor.tagIndex < extractor.tags.length)
				{
					// Determine next data type using tag layout
					switch (extractor.tags[extractor.tagIndex])
					{
						// Boolean data type
						case 1638:
							// Booleans take four bytes as an int, and any nonzero value reads as
							// true.
							extractor.flags[extractor.boolPos] = (buffer.getInt() != 0);
							extractor.boolPos++;
							break;

						// Short data type
						case 2457:
							extractor.shorts[extractor.shortPos] = buffer.getShort();
							extractor.shortPos++;
							break;
						
						// Integer data type
						case 273:
							extractor.ints[extractor.intPos] = buffer.getInt();
							extractor.intPos++;
							break;

						// Float data type
						case 819:
							extractor.floats[extractor.floatPos] = buffer.getFloat();
							extractor.floatPos++;
							break;

						// Double data type
						case 1092:
							extractor.doubles[extractor.doublePos] = buffer.getDouble();
							extractor.doublePos++;
							break;

						// Char data type
						case 1911:
						case 2730:
							// Both char tags fill the same chars array through charPos.
							extractor.chars[extractor.charPos] = extractor.readChar(buffer);
							extractor.charPos++;
							break;

						// String data type
						case 1365:
							extractor.strings[extractor.stringPos] = extractor.readString(buffer);
							extractor.stringPos++;
							break;
					}
					
					// Advances for every tag, so a tag with no case here consumes no bytes but
					// still uses up its layout slot.
					extractor.tagIndex++;
				}
				
				((Buffer) buffer).clear();
				((Buffer) buffer).rewind();
			}
			else
			{
				Log.w(getClass().getSimpleName(), "No Extractor defined, no data will be extracted!");
			}
		}
		
		// Store parsed data using storage strategy
		if(storage != null)
		{
			// Storage runs even when data was null or empty, so the groups receive whatever the
			// extractor held from the previous call.
			ScaleGroup scale = store.car;
			storage.store(scale.scaleGroup, extractor);
			storage.store(scale.controls, extractor);
			storage.store(scale.engine, extractor);
			storage.store(scale.wheels, extractor);
			storage.store(scale.fuel, extractor);
			storage.store(scale.motion, extractor);
			storage.store(store.driver, extractor);
			storage.store(store.session, extractor);
		}
		else
		{
			Log.w(getClass().getSimpleName(), "No storage strategy defined, no data will be stored!");
		}
	}
}
