/*
 * Draws a g-force dial for type 143139329: four concentric rings, a crosshair, ring labels from
 * the shared string table, and a red dot placed from the car's acceleration pair read out of the
 * dispatcher store. rebuild sizes both known types as a square, and getTitle gives both the same
 * title. Other types get no drawing or sizing of their own.
 */
package de.alnenor.hud_dash.dial.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import de.alnenor.common.res.Strings;
import de.alnenor.core.Dispatcher;
import de.alnenor.core.params.port.modules.indexed.IndexedSetting;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.dial.DialGauge;

public final class GForceWidget
  extends DialGauge
{
  public GForceWidget(int type, float x, float y, float size, ResourceManager resources)
  {
    super(143139328, type, x, y, size, resources);
  }
  
  @Override
  public final void draw(Canvas canvas, Paint paint, Dispatcher dispatcher)
  {
    // Only type 143139329 has its own drawing here, and every type reaches super.draw after the
    // switch.
    switch (type)
    {
    default: 
      break;
    case 143139329: 
      paint.setColor(textColor);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(contentWidth * 0.0125F);
      // The rings sit at 100, 75, 50 and 25 percent of this radius, so they are a quarter radius
      // apart.
      float radius = contentWidth * 0.48F;
      canvas.drawCircle(centerX, centerY, radius, paint);
      canvas.drawCircle(centerX, centerY, radius * 0.75F, paint);
      canvas.drawCircle(centerX, centerY, radius * 0.5F, paint);
      canvas.drawCircle(centerX, centerY, radius * 0.25F, paint);
      paint.setStrokeWidth(contentWidth * 0.01F);
      canvas.drawLine(centerX - radius, centerY, centerX + radius, centerY, paint);
      canvas.drawLine(centerX, centerY - radius, centerX, centerY + radius, paint);
      paint.setColor(textColor);
      paint.setStyle(Paint.Style.FILL);
      paint.setTextSize(contentHeight * 0.07F);
      // The four labels sit just above the horizontal axis, each a little inside one ring: at
      // 0.125, 0.4, 0.65 and 0.9 of the radius.
      canvas.drawText(host.stringTable.getEntry(1), centerX + radius * 0.125F, centerY - 0.025F * radius, paint);
      canvas.drawText(host.stringTable.getEntry(2), centerX + radius * 0.4F, centerY - 0.025F * radius, paint);
      canvas.drawText(host.stringTable.getEntry(3), centerX + radius * 0.65F, centerY - 0.025F * radius, paint);
      canvas.drawText(host.stringTable.getEntry(4), centerX + radius * 0.9F, centerY - 0.025F * radius, paint);
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(Color.RED);
      // acceleration in m/s^2 converted to g, one ring per g
      IndexedSetting axes = dispatcher.store.car.motion.pairGroup.acceleration;
      // Example: 4.905 m/s² on the second index gives 4.905 / 9.81 × radius × 0.25 = radius ×
      // 0.125, halfway out to the inner ring. A missing value reads as 0 and keeps the dot
      // centred. The second index drives x and the first drives y, and positive y is downward on a
      // Canvas.
      float offsetX = axes.getFloat(axes.secondIndex, 0.0F) / 9.81F * radius * 0.25F;
      float offsetY = axes.getFloat(axes.firstIndex, 0.0F) / 9.81F * radius * 0.25F;
      canvas.drawCircle(offsetX + centerX, offsetY + centerY, radius * 0.05F, paint);
    }
    // Called after the dial, so whatever the base class draws lands on top of it.
    super.draw(canvas, paint, dispatcher);
  }
  
  @Override
  protected final void rebuild()
  {
    // side is half the height times scale, truncated; for example, height 400 and scale 1.5 give a
    // 300 by 300 square.
    int side = (int)(height * 0.5F * scale);
    switch (type)
    {
    default: 
      return;
    case 143139329: 
    case 143139330: 
      setSize(side, side);
      updateContentSize();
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
    case 143139329: 
    case 143139330: 
      return getString(Strings.g_force);
    }
  }
}
