package de.alnenor.delta;

import de.alnenor.engine.core.port.root.envelope.EnvelopeGroup;
import de.alnenor.telemetry.handler.TelemetryHandler;
import de.alnenor.engine.core.settings.SettingsStore;

public final class SensorReset
 implements TelemetryHandler {

 /**
  * Any change on the six listed ids recomputes the three sector splits, while reset() instead sets
  * each of them to -1.
  */
 @Override
 public final void handle(final SettingsStore settings) {
  EnvelopeGroup envelope = settings.driver.laps;
  envelope.sector1.updateSplit();
  envelope.sector2.updateSplit();
  envelope.sector3.updateSplit();
 }

 @Override
 public final int[] getSensorIds() {
  return new int[] { 6203, 6206, 6209, 6205, 6208, 6211 };
 }

 @Override
 public final void reset(final SettingsStore settings) {
  EnvelopeGroup envelope = settings.driver.laps;
  envelope.sector1.setSplit(-1);
  envelope.sector2.setSplit(-1);
  envelope.sector3.setSplit(-1);
 }
}
