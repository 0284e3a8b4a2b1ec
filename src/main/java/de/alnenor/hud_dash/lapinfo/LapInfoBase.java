/*
 * Abstract BaseWidget subclass that LapInfoWidget extends. Its constructor forwards type, centre,
 * relative size and resources to BaseWidget, along with two fixed leading arguments and null, and
 * draw only calls BaseWidget's draw.
 */
package de.alnenor.hud_dash.lapinfo;

import android.graphics.Canvas;
import android.graphics.Paint;

import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.widget.BaseWidget;

public abstract class LapInfoBase extends BaseWidget {
  public LapInfoBase(int aType, float cx, float cy, float aRelativeSize, ResourceManager resMgr) {
    super(178913280, 178917632, aType, cx, cy, aRelativeSize, null, resMgr);
  }

  @Override
  public void draw(Canvas c, Paint p, Dispatcher d) {
    super.draw(c, p, d);
  }
}
