/*
 * Enables the session flag when int setting 10274 moves between the values in modeA and modeB, or
 * from modeA to 3. On every other update it disables the flag. It is registered only for 10274,
 * and reset() is empty.
 */
package de.alnenor.flag;

import de.alnenor.telemetry.handler.TelemetryHandler;
import de.alnenor.engine.core.settings.SettingsStore;
import de.alnenor.data.core.settings.attr.IntAttr;

public final class ModeFlag
 implements TelemetryHandler {

 /**
  * modeA and modeB are only compared with 10274's values; 3 has no field of its own.
  */
 public final int modeA = 1;
 public final int modeB = 2;

 @Override
 public final void handle(final SettingsStore settings) {
  final IntAttr mode = settings.getIntAttr(10274);
  final int previousMode = mode.previousInt();
  final int latestMode = mode.latestInt();
  // Set for previousInt() 2 with latestInt() 1, or previousInt() 1 with latestInt() 2 or 3; 3
  // counts only on the latestInt() side.
  final boolean flag = //
     (previousMode == modeB && latestMode == modeA) //
     || (previousMode == modeA && (latestMode == modeB || latestMode == 3));
  settings.session.setEnabled(flag);
 }

 @Override
 public final int[] getSensorIds() {
  return new int[] { 10274 };
 }

 @Override
 public final void reset(final SettingsStore settings) {
 }
}
