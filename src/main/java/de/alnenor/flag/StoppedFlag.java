/*
 * Enables the session flag when int setting 10274 goes from a nonzero value to 0, and disables it
 * otherwise. This is the same condition as the first case in EdgeFlag.
 */
package de.alnenor.flag;

import de.alnenor.telemetry.handler.TelemetryHandler;
import de.alnenor.engine.core.settings.SettingsStore;
import de.alnenor.data.core.settings.attr.IntAttr;

public final class StoppedFlag
 implements TelemetryHandler {

 @Override
 public final void handle(final SettingsStore settings) {
  final IntAttr sensor = settings.getIntAttr(10274);
  // True only when latestInt() of 10274 is 0 and previousInt() is not.
  final boolean stopped = sensor.previousInt() != 0 //
   && sensor.latestInt() == 0;
  // The flag is written on every call, so a 0 to 0 update clears it again.
  settings.session.setEnabled(stopped);
 }

 @Override
 public final int[] getSensorIds() {
  return new int[] { 10274 };
 }

 @Override
 public final void reset(final SettingsStore settings) {
 }
}
