/*
 * Combines a separate reader and writer into one object that has both the float, int and boolean
 * get calls and the set calls. Each get goes to the reader and each set goes to the writer, with
 * the arguments and results passed through unchanged. It also holds a unit converter for
 * subclasses. The forwarding methods are final, so a subclass cannot change where a call goes.
 */
package de.alnenor.core.port;

import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.units.UnitConverter;

public abstract class Channel
 implements  FloatIntBoolReader, 
             FloatIntBoolWriter {
 private final FloatIntBoolReader reader;
 private final FloatIntBoolWriter writer;
 protected final String tag = "";
 public UnitConverter units;
 
 /**
  * The reader and writer are fixed once the constructor runs, but units is a public field and may
  * be replaced later.
  */
 public Channel(
  final FloatIntBoolReader reader, 
  final FloatIntBoolWriter writer,
  final UnitConverter container
 ) {
  super();
  this.reader = reader;
  this.writer = writer;
  units = container;
 }
 
 @Override
 public final float getFloat(final int key, final float defValue) {
  return reader.getFloat(key, defValue);
 }
 @Override
 public final int getInt(final int key, final int defValue) {
  return reader.getInt(key, defValue);
 }
 @Override
 public final boolean getBoolean(final int key, final boolean defValue) {
  return reader.getBoolean(key, defValue);
 }
 @Override
 public final boolean setFloat(final int key, final float value) {
  return writer.setFloat(key, value);
 }

 @Override
 public final boolean setInt(final int key, final int value) {
  return writer.setInt(key, value);
 }

 @Override
 public final boolean setBoolean(final int key, final boolean value) {
  return writer.setBoolean(key, value);
 }
}
