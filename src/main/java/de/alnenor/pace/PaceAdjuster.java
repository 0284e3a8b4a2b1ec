/*
 * On updates to 2324 or 2323, sets the shared tank's fraction to its amount divided by its
 * capacity, for example 30 / 60 = 0.5.
 */
package de.alnenor.pace;

import de.alnenor.core.params.port.modules.floats.scaled.ScaledFloat;
import de.alnenor.telemetry.handler.TelemetryHandler;
import de.alnenor.engine.core.settings.SettingsStore;

public final class PaceAdjuster
 implements TelemetryHandler {

 @Override
 public final void handle(final SettingsStore settings) {
  final ScaledFloat scaledFloat = settings.car.fuel.tank;
  scaledFloat.setFraction(scaledFloat.getAmount() / scaledFloat.getCapacity());
 }

 @Override
 public final int[] getSensorIds() {
  return new int[] { 2324, 2323 };
 }

 @Override
 public final void reset(final SettingsStore settings) {
 }
}
