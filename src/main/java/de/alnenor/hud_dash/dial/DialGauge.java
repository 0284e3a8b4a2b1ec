package de.alnenor.hud_dash.dial;

import android.graphics.Canvas;
import android.graphics.Paint;

import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.widget.BitmapWidget;

/**
 * Common parent for the dial widgets. It fixes the first BitmapWidget argument and passes null for
 * the colours after size.
 */
public abstract class DialGauge
  extends BitmapWidget
{
  public DialGauge(int kind, int type, float x, float y, float size, ResourceManager resources)
  {
    super(143130624, kind, type, x, y, size, null, resources);
  }
  
  @Override
  public void draw(Canvas canvas, Paint paint, Dispatcher dispatcher)
  {
    super.draw(canvas, paint, dispatcher);
  }
}
