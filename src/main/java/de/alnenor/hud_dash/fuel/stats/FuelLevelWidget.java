/*
 * Shows fuel data chosen by type: tank amount, tank percentage and fuel pressure as titled text
 * readouts, and an analog gauge that rotates a needle bitmap over a background. Base drawing runs
 * first, so everything here is painted over it. Low and critical fuel thresholds from the
 * dispatcher tint the amount and percentage captions.
 */
package de.alnenor.hud_dash.fuel.stats;

import android.graphics.Canvas;
import android.graphics.Paint;

import de.alnenor.common.res.Strings;
import de.alnenor.core.Dispatcher;
import de.alnenor.core.params.port.modules.floats.base.BaseFloat;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.resources.text.StringTable;
import de.alnenor.hud_dash.fuel.FuelGauge;

public final class FuelLevelWidget
  extends FuelGauge
{
  /**
   * Used both as a text title and as the label painted on the analog gauge.
   */
  private final String fuelLabel = "Fuel";
  private final String fuelPercentLabel = "Fuel %";
  private final String pFuelLabel = "pFuel";
  
  public FuelLevelWidget(int type, float x, float y, float size, ResourceManager resources)
  {
    super(89460992, type, x, y, size, resources);
  }
  
  @Override
  public final void draw(Canvas canvas, Paint paint, Dispatcher dispatcher)
  {
    super.draw(canvas, paint, dispatcher);
    float value;
    switch (type)
    {
    default: 
      return;
    case 89456641: 
      value = dispatcher.store.car.fuel.tank.getAmount();
      drawTitle(canvas, paint, fuelLabel);
      // The colour is set before the caption is drawn so the caption uses it. A negative amount
      // passes through this too before showing two dashes.
      applyLowColor(value, dispatcher.thresholds.fuel.levelLow, dispatcher.thresholds.fuel.levelCrit, paint);
      if (value < 0.0F) {
        drawCaption(canvas, paint, StringTable.dashes(2));
      } else {
        drawCaption(canvas, paint, host.stringTable.getScaled(value));
      }
      break;
    case 89456642: 
      // The fraction times 100 (0.37 gives 37) is checked against the same levelLow and levelCrit
      // as the amount above.
      value = dispatcher.store.car.fuel.tank.getFraction() * 100.0F;
      drawTitle(canvas, paint, fuelPercentLabel);
      applyLowColor(value, dispatcher.thresholds.fuel.levelLow, dispatcher.thresholds.fuel.levelCrit, paint);
      drawCaption(canvas, paint, host.stringTable.getScaled(value));
      break;
    case 89456643: 
      drawTitle(canvas, paint, pFuelLabel);
      BaseFloat pressure = dispatcher.store.car.fuel.pressure;
      // Reads key 2321 with a default of −1, then converts it to the display pressure unit; a
      // negative result shows three dashes.
      value = pressure.units.convertPressure(pressure.getFloat(2321, -1.0F));
      if (value < 0.0F) {
        drawCaption(canvas, paint, StringTable.dashes(3));
      } else {
        drawCaption(canvas, paint, host.stringTable.getScaled(value));
      }
      break;
    case 89456644: 
      // Starts the load when nothing is loaded and stale is set. Drawing needs bitmaps present
      // with no load pending and no error, and every other state shows the loading message.
      if ((bitmaps == null) && (stale))
      {
        loadPathsAsync(new String[] { "widget_analog_fuel_style_2", "widget_analog_style_2_needle_2" });
      }
      else if ((bitmaps != null) && (!pending) && (!error))
      {
        if (hasBitmap(0))
        {
          applyAlpha(paint);
          canvas.drawBitmap(bitmaps[0], left, top, paint);
          paint.setColor(textColor);
          paint.setTextSize(contentHeight * 0.09F);
          paint.setStyle(Paint.Style.FILL);
          paint.setTextAlign(Paint.Align.CENTER);
          // The label sits 1.75 text sizes below the top edge, inside the background.
          canvas.drawText(fuelLabel, centerX, top + paint.getTextSize() * 1.75F, paint);
        }
        if (hasBitmap(1))
        {
          canvas.save();
          // The tank fraction maps onto 0 to 90 degrees and is clamped there, so values outside 0
          // to 1 pin the needle at one end.
          value = dispatcher.store.car.fuel.tank.getFraction() * 90.0F;
          if (value < 0.0F)
          {
            value = 0.0F;
          }
          else if (value > 90.0F)
          {
            value = 90.0F;
          }
          float pivotX = centerX;
          // The needle is drawn with its top at centerY − contentHeight/4, so this pivot is the
          // vertical middle of the needle bitmap.
          float pivotY = centerY - contentHeight * 0.25F + bitmaps[1].getHeight() * 0.5F;
          // Subtracting 45 centres the sweep: an empty tank turns the needle 45 degrees left, a
          // half tank (45) leaves it upright and a full tank turns it 45 degrees right.
          canvas.rotate(value + -45.0F, pivotX, pivotY);
          applyAlpha(paint);
          canvas.drawBitmap(bitmaps[1], centerX - bitmaps[1].getWidth() * 0.5F, centerY - contentHeight * 0.25F, paint);
          canvas.restore();
        }
      }
      else
      {
        drawLoadingMessage(canvas, paint);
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
    case 89456641: 
    case 89456642: 
    case 89456643: 
      layoutMedium();
      return;
    case 89456644: 
      // Only the background is loaded here; the needle comes from the asynchronous load in draw.
      loadImage("widget_analog_fuel_style_2");
    }
  }
  
  @Override
  public final String getTitle()
  {
    // The percentage text and the analog gauge share one title.
    switch (type)
    {
    default: 
      return "";
    case 89456641: 
      return getString(Strings.fuel_level);
    case 89456643: 
      return getString(Strings.fuel_pressure);
    case 89456642: 
    case 89456644: 
      return getString(Strings.fuel_percent);
    }
  }
}
