/*
 * Shows three fuel-per-lap text readouts chosen by type, each read from
 * dispatcher.store.car.fuel.perLap under its own key with −1 as the default. Positive values are
 * rounded to one decimal, and zero or negative ones show three dashes. The estimated-laps readout
 * is also tinted by the lap thresholds.
 */
package de.alnenor.hud_dash.fuel.stats;

import android.graphics.Canvas;
import android.graphics.Paint;

import de.alnenor.common.res.Strings;
import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.resources.text.StringTable;
import de.alnenor.hud_dash.fuel.FuelGauge;

public final class LapStatsWidget
  extends FuelGauge
{
  private final String avgLapLabel = "Avg/lap";
  private final String estLapsLabel = "Est laps";
  private final String lastLapLabel = "Last lap";
  
  public LapStatsWidget(int type, float x, float y, float size, ResourceManager resources)
  {
    super(89465344, type, x, y, size, resources);
  }
  
  @Override
  public final void draw(Canvas canvas, Paint paint, Dispatcher dispatcher)
  {
    // Base drawing runs first, so the title and caption are painted over it.
    super.draw(canvas, paint, dispatcher);
    switch (type)
    {
    default: 
      return;
    case 89465345: 
      drawTitle(canvas, paint, lastLapLabel);
      float lastLap = dispatcher.store.car.fuel.perLap.getFloat(2383, -1.0F);
      if (lastLap > 0.0F) {
        // Rounding to one decimal: 3.456 becomes round(34.56) = 35, then 3.5.
        drawCaption(canvas, paint, host.stringTable.getScaled(Math.round(lastLap * 10.0F) / 10.0F));
      } else {
        drawCaption(canvas, paint, StringTable.dashes(3));
      }
      break;
    case 89465346: 
      drawTitle(canvas, paint, avgLapLabel);
      float avgLap = dispatcher.store.car.fuel.perLap.getFloat(2327, -1.0F);
      if (avgLap > 0.0F) {
        drawCaption(canvas, paint, host.stringTable.getScaled(Math.round(avgLap * 10.0F) / 10.0F));
      } else {
        drawCaption(canvas, paint, StringTable.dashes(3));
      }
      break;
    case 89465347: 
      drawTitle(canvas, paint, estLapsLabel);
      float estLaps = dispatcher.store.car.fuel.perLap.getFloat(2384, -1.0F);
      // The colour is applied before the caption is drawn, including when the caption shows
      // dashes.
      applyLowColor(estLaps, dispatcher.thresholds.fuel.lapsLow, dispatcher.thresholds.fuel.lapsCrit, paint);
      if (estLaps > 0.0F) {
        drawCaption(canvas, paint, host.stringTable.getScaled(Math.round(estLaps * 10.0F) / 10.0F));
      } else {
        drawCaption(canvas, paint, StringTable.dashes(3));
      }
      break;
    }
  }
  
  @Override
  protected final void rebuild()
  {
    switch (type)
    {
    default: 
      return;
    case 89465345: 
    case 89465346: 
    case 89465347: 
      // All three readouts share the medium text layout.
      layoutMedium();
    }
  }
  
  @Override
  public final String getTitle()
  {
    // Unknown types get an empty title.
    switch (type)
    {
    default: 
      return "";
    case 89465345: 
      return getString(Strings.fuel_last_lap);
    case 89465346: 
      return getString(Strings.fuel_avg_lap);
    case 89465347: 
      return getString(Strings.est_laps);
    }
  }
}
