package de.alnenor.flag;

import de.alnenor.telemetry.handler.TelemetryHandler;
import de.alnenor.engine.core.settings.SettingsStore;
import de.alnenor.data.core.settings.attr.IntAttr;

public final class ModeFlag
 implements TelemetryHandler {

 public final int modeA = 1;
 public final int modeB = 2;

 @Override
 public final void handle(final SettingsStore settings) {
  final IntAttr mode = settings.getIntAttr(10274);
  final int current = mode.currentInt();
  final int previous = mode.defaultInt();
  // Set for currentInt() 2 with defaultInt() 1, or currentInt() 1 with defaultInt() 2 or 3; 3
  // counts only on the defaultInt() side.
  final boolean flag = //
     (current == modeB && previous == modeA) //
     || (current == modeA && (previous == modeB || previous == 3));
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
