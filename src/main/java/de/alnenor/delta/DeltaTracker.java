/*
 * Registered for 6192, and writes a time difference into 6219 on each call where 6192's
 * latestInt() is above its previousInt(), using 6200 and 6199 from the shared store. The field
 * entered keeps one earlier 6200 value between calls. reset() clears entered and sets 6219 to
 * zero.
 */
package de.alnenor.delta;

import de.alnenor.telemetry.handler.TelemetryHandler;
import de.alnenor.engine.core.settings.SettingsStore;
import de.alnenor.data.core.settings.attr.FloatAttr;
import de.alnenor.data.core.settings.attr.IntAttr;

public final class DeltaTracker
 implements TelemetryHandler {
 private float  entered  = -1; // last rising value of 6200, -1 when unset

 @Override
 public final int[] getSensorIds() {
  return new int[] { 6192 };
 }

 @Override
 public final void handle(final SettingsStore settings) {
  final FloatAttr baseTime = settings.getFloatAttr(6199);
  final FloatAttr deltaTime = settings.getFloatAttr(6200);
  final IntAttr lapAttr = settings.getIntAttr(6192);
  if (baseTime == null || deltaTime == null || lapAttr == null) {
   return;
  }
  int previousLap = lapAttr.previousInt();
  int latestLap = lapAttr.latestInt();
  // Remembers 6200's previousFloat() each time it exceeds latestFloat().
  if (deltaTime.previousFloat() > deltaTime.latestFloat()) {
   entered = deltaTime.previousFloat();
  }
  // When 6192's latestInt() rises above previousInt(), 6219 gets 6200's latestFloat() minus the
  // remembered value: 42.5 - 40 = 2.5.
  if (previousLap < latestLap) {
   float current = deltaTime.latestFloat();
   // If entered is still -1, or holds zero or a negative value, 6219 falls back to 6199's
   // latestFloat() minus 6200's latestFloat(), for example 50 - 42.5 = 7.5. After a remembered
   // value is used it is cleared, so each value is used only once.
   if (entered > 0) {
    settings.setFloat(6219, current - entered);
    entered = -1;
   } else {
    settings.setFloat(6219, baseTime.latestFloat() - current);
   }
  }
 }

 @Override
 public final void reset(final SettingsStore settings) {
  entered = -1;
  settings.setFloat(6219, 0.0f);
 }
}
