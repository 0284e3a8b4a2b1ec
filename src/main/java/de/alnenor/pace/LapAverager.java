/*
 * When int 6192 goes up by exactly one, takes the drop in float 2323 since the last such step,
 * stores the drop in a history list, and writes the average of that list into 2327. On every call
 * it writes 2323's latest value divided by 2327 into 2384. lastPace, paceReady and paceHistory
 * keep their values between calls.
 */
package de.alnenor.pace;

import de.alnenor.core.params.port.modules.floats.level.LevelFloat;
import de.alnenor.telemetry.handler.TelemetryHandler;
import de.alnenor.engine.core.settings.SettingsStore;
import de.alnenor.data.core.settings.attr.FloatAttr;
import de.alnenor.data.core.settings.attr.IntAttr;

import java.util.ArrayList;

public final class LapAverager
 implements TelemetryHandler {
 private float     lastPace;
 private boolean   paceReady;
 private ArrayList<Float> paceHistory = new ArrayList<Float>();

 @Override
 public int[] getSensorIds() {
  return new int[] { 6192 };
 }

 @Override
 public void handle(final SettingsStore settings) {
  final IntAttr lapAttr = settings.getIntAttr(6192);
  final FloatAttr paceAttr = settings.getFloatAttr(2323);
  if (lapAttr == null || paceAttr == null) {
   return;
  }
  float pace = paceAttr.latestFloat();
  int lap = lapAttr.previousInt();
  int nextLap = lapAttr.latestInt();
  if (!paceReady) {
   // The bitwise | reads both 2101 and 2102. Once either is true, paceReady stays true until the
   // next lap step clears it, so that lap's difference is not recorded.
   paceReady = settings.getBoolean(2101, false) | settings.getBoolean(2102, false);
  }
  // Requires latestInt() to be exactly one above a positive previousInt().
  if (lap > 0 && nextLap == lap + 1) {
   if (lastPace > 0) {
    final float delta = lastPace - pace;
    if (delta > 0 && !paceReady) {
     paceHistory.add(delta);
     settings.car.fuel.perLap.setLastLap(delta);
    }
    float sum = 0;
    // With fewer than two entries, sum stays 0 and 2327 gets 0, which skips the ratio below. For
    // example, 2.0 and 2.4 average to 2.2.
    if (paceHistory.size() > 1) {
     for (float a : paceHistory) {
      sum += a;
     }
     sum = sum / paceHistory.size();
    }
    settings.setFloat(2327, sum);
   }
   paceReady = false;
   lastPace = pace;
  }
  // This runs on every call, not only on lap steps; for example, a pace of 11 against an average
  // of 2.2 writes 5.0 into 2384.
  float historyPace = settings.getFloatAttr(2327).latestFloat();
  if (historyPace > 0) {
   settings.setFloat(2384, pace / historyPace);
  }
 }

 @Override
 public void reset(final SettingsStore settings) {
  lastPace = -1;
  paceHistory.clear();
  final LevelFloat level = settings.car.fuel.perLap;
  level.setLastLap(-1);
  level.setFloat(2384, -1);
  level.setFloat(2327, -1);
 }
}
