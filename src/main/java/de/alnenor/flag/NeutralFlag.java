/*
 * Enables the session flag on the update where int setting 2318 drops to exactly -2 from a higher
 * value. It clears the flag on every other update.
 */
package de.alnenor.flag;

import de.alnenor.telemetry.handler.TelemetryHandler;
import de.alnenor.engine.core.settings.SettingsStore;
import de.alnenor.data.core.settings.attr.IntAttr;

public final class NeutralFlag
 implements TelemetryHandler {

 @Override
 public final void handle(final SettingsStore settings) {
  final IntAttr sensor = settings.getIntAttr(2318);
  // Set only when latestInt() equals -2 and previousInt() is above -2; values below -2 never
  // count.
  boolean previousAbove = sensor.previousInt() > -2;
  boolean latestAtMinusTwo = sensor.latestInt() == -2;
  // For example, 0 to -2 enables the flag, while -2 to -2 and -3 to -2 both disable it.
  settings.session.setEnabled(previousAbove && latestAtMinusTwo);
 }

 @Override
 public final int[] getSensorIds() {
  return new int[] { 2318 };
 }

 @Override
 public final void reset(final SettingsStore settings) {
 }
}
