/*
 * On updates to 2322 or 2323, sets the shared tank's capacity to its amount divided by its
 * fraction, which is the reverse of PaceAdjuster, for example 30 / 0.5 = 60.
 */
package de.alnenor.pace;

import de.alnenor.core.params.port.modules.floats.scaled.ScaledFloat;
import de.alnenor.telemetry.handler.TelemetryHandler;
import de.alnenor.engine.core.settings.SettingsStore;

public final class PaceMultiplier
 implements TelemetryHandler {

 @Override
 public final void handle(final SettingsStore settings) {
  final ScaledFloat scaledFloat = settings.car.fuel.tank;
  scaledFloat.setCapacity(scaledFloat.getAmount() / scaledFloat.getFraction());
 }

 @Override
 public final int[] getSensorIds() {
  return new int[] { 2322, 2323 };
 }

 @Override
 public final void reset(final SettingsStore settings) {
 }
}
