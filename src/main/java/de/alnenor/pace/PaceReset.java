package de.alnenor.pace;

import de.alnenor.core.params.port.modules.floats.scaled.ScaledFloat;
import de.alnenor.telemetry.handler.TelemetryHandler;
import de.alnenor.engine.core.settings.SettingsStore;

public final class PaceReset
 implements TelemetryHandler {

 @Override
 public final void handle(final SettingsStore settings) {
  final ScaledFloat scaledFloat = settings.car.fuel.tank;
  // Delegates to updateAmount() on the shared scaled float, on the same ids as PaceAdjuster, 2324
  // and 2323.
  scaledFloat.updateAmount();
 }

 @Override
 public final int[] getSensorIds() {
  return new int[] { 2324, 2323 };
 }

 @Override
 public final void reset(final SettingsStore settings) {
 }
}
