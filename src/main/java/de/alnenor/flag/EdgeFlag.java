/*
 * Writes the session's enabled flag on every update of int setting 10274, according to the change
 * between its previous and latest values. reset() does nothing.
 */
package de.alnenor.flag;

import de.alnenor.telemetry.handler.TelemetryHandler;
import de.alnenor.engine.core.settings.SettingsStore;
import de.alnenor.data.core.settings.attr.IntAttr;

public final class EdgeFlag
 implements TelemetryHandler {

 @Override
 public final void handle(final SettingsStore settings) {
  final IntAttr mode = settings.getIntAttr(10274);
  // Set for latestInt() 0 with nonzero previousInt(), or latestInt() 8 with any previousInt()
  // other than 8.
  final boolean flag = //
   (mode.latestInt() == 0 && mode.previousInt() != 0) //
   || (mode.previousInt() != 8 && mode.latestInt() == 8);
  // Both cases are checked on every call, so 3 to 0 or 5 to 8 enables the flag, and 0 to 0 or 8 to
  // 8 clears it.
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
