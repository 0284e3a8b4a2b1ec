/*
 * Draws one vertical bar per pedal type. The bar fills from the bottom in proportion to the
 * throttle, brake or clutch level from the dispatcher store, each in its own colour and framed by
 * a grey outline. Type 143143684 is only sized and titled here and gets no bar of its own.
 */
package de.alnenor.hud_dash.dial.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import de.alnenor.common.res.Strings;
import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.dial.DialGauge;

public final class PedalInputWidget
  extends DialGauge
{
  /**
   * Created on first use and reused; drawBar overwrites all four edges on every call.
   */
  private RectF barRect;
  
  public PedalInputWidget(int type, float x, float y, float size, ResourceManager resources)
  {
    super(143143680, type, x, y, size, resources);
  }
  
  private void drawBar(Canvas canvas, Paint paint, float level, int color)
  {
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(color);
    if (barRect == null)
    {
      barRect = new RectF(left, top, right, bottom);
    }
    barRect.left = left;
    // The fill height is level times contentHeight, measured up from bottom; for example, level
    // 0.5, contentHeight 200 and bottom 300 put the bar top at 200.
    float barHeight = contentHeight * level;
    barRect.top = (bottom - barHeight);
    barRect.right = right;
    barRect.bottom = bottom;
    canvas.drawRect(barRect, paint);
    paint.setColor(Color.GRAY);
    paint.setStyle(Paint.Style.STROKE);
    // The outline is drawn after the fill, so it stays visible around the bar edges.
    paint.setStrokeWidth(height * 0.005F);
    canvas.drawRect(left, top, right, bottom, paint);
  }
  
  @Override
  public final void draw(Canvas canvas, Paint paint, Dispatcher dispatcher)
  {
    switch (type)
    {
    default: 
      break;
    case 143143681: 
      drawBar(canvas, paint, dispatcher.store.car.controls.throttle.getLevel(), Color.GREEN);
      break;
    case 143143682: 
      drawBar(canvas, paint, dispatcher.store.car.controls.brake.getLevel(), Color.RED);
      break;
    case 143143683: 
      drawBar(canvas, paint, dispatcher.store.car.controls.clutch.getLevel(), Color.BLUE);
      break;
    }
    // Runs after the bar, so base-class drawing lands on top.
    super.draw(canvas, paint, dispatcher);
  }
  
  @Override
  protected final void rebuild()
  {
    int side = (int)(height * 0.5F * scale);
    switch (type)
    {
    default: 
      return;
    case 143143681: 
    case 143143682: 
    case 143143683: 
      // Single bars are a quarter of side wide and side tall; with side 200 that is 50 by 200,
      // against 150 by 200 for type 143143684.
      setSize((int)(side * 0.25F), side);
      updateContentSize();
      return;
    case 143143684: 
      setSize((int)(side * 0.75F), side);
      updateContentSize();
    }
  }
  
  @Override
  public final String getTitle()
  {
    switch (type)
    {
    default: 
      return "";
    case 143143681: 
      return getString(Strings.throttle_input);
    case 143143682: 
      return getString(Strings.brake_input);
    case 143143683: 
      return getString(Strings.clutch_input);
    case 143143684: 
      return "Pedal inputs";
    }
  }
}
