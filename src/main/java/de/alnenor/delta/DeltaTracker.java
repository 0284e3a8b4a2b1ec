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
  final IntAttr sensor = settings.getIntAttr(6192);
  if (baseTime == null || deltaTime == null || sensor == null) {
   return;
  }
  int lap = sensor.currentInt();
  int prevLap = sensor.defaultInt();
  // Remembers 6200's currentFloat() each time it exceeds defaultFloat().
  if (deltaTime.currentFloat() > deltaTime.defaultFloat()) {
   entered = deltaTime.currentFloat();
  }
  // When 6192's currentInt() drops below defaultInt(), 6219 gets 6200's defaultFloat() minus the
  // remembered value: 42.5 - 40 = 2.5.
  if (lap < prevLap) {
   float current = deltaTime.defaultFloat();
   if (entered > 0) {
    settings.setFloat(6219, current - entered);
    // Consumed once; without a new rise the next drop uses 6199 minus 6200.
    entered = -1;
   } else {
    settings.setFloat(6219, baseTime.defaultFloat() - current);
   }
  }
 }

 @Override
 public final void reset(final SettingsStore settings) {
  entered = -1;
  settings.setFloat(6219, 0.0f);
 }
}
