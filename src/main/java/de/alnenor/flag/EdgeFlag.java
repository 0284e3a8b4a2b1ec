package de.alnenor.flag;

import de.alnenor.telemetry.handler.TelemetryHandler;
import de.alnenor.engine.core.settings.SettingsStore;
import de.alnenor.data.core.settings.attr.IntAttr;

public final class EdgeFlag
 implements TelemetryHandler {

 @Override
 public final void handle(final SettingsStore settings) {
  final IntAttr mode = settings.getIntAttr(10274);
  // Set for defaultInt() 0 with nonzero currentInt(), or defaultInt() 8 with any currentInt()
  // other than 8.
  final boolean flag = //
   (mode.defaultInt() == 0 && mode.currentInt() != 0) //
   || (mode.currentInt() != 8 && mode.defaultInt() == 8);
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
