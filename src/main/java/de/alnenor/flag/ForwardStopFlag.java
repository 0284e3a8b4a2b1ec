package de.alnenor.flag;

import de.alnenor.telemetry.handler.TelemetryHandler;
import de.alnenor.engine.core.settings.SettingsStore;
import de.alnenor.data.core.settings.attr.IntAttr;

public final class ForwardStopFlag
 implements TelemetryHandler {

 @Override
 public final void handle(final SettingsStore settings) {
  final IntAttr lap = settings.getIntAttr(6192);
  // Set when 6192 reads a positive previousInt() while its latestInt() is 0; negative values never
  // set it.
  final boolean stopped = lap.previousInt() > 0 //
   && lap.latestInt() == 0;
  settings.session.setEnabled(stopped);
 }

 @Override
 public final int[] getSensorIds() {
  return new int[] { 6192 };
 }

 @Override
 public final void reset(final SettingsStore settings) {
 }
}
