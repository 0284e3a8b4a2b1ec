package de.alnenor.flag;

import de.alnenor.telemetry.handler.TelemetryHandler;
import de.alnenor.engine.core.settings.SettingsStore;
import de.alnenor.data.core.settings.attr.IntAttr;

public final class RaceRoomResetFlag
 implements TelemetryHandler {

 @Override
 public final void handle(final SettingsStore settings) {
  final IntAttr grid = settings.getIntAttr(10248);
  settings.getIntAttr(2318);
  // Set only while latestInt() of 10248 is negative and previousInt() is positive; zero on either
  // side leaves it false.
  final boolean reset = grid.previousInt() > 0 //
   && grid.latestInt() < 0;
  if (reset) {
   System.out.println("RaceRoom reset");
  }
  settings.session.setEnabled(reset);
 }

 @Override
 public final int[] getSensorIds() {
  return new int[] { 10248 };
 }

 @Override
 public final void reset(final SettingsStore settings) {
 }
}
