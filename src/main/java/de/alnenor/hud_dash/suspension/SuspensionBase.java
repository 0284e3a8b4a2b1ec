/*
 * Abstract BaseWidget subclass that SuspensionWidget extends. The constructor forwards type,
 * centre, relative size and resources with two fixed leading arguments and null, and draw adds
 * nothing to BaseWidget's draw.
 */
package de.alnenor.hud_dash.suspension;

import android.graphics.Canvas;
import android.graphics.Paint;

import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.widget.BaseWidget;

public abstract class SuspensionBase extends BaseWidget {
  public SuspensionBase(int aType, float cx, float cy, float aRelativeSize, ResourceManager resMgr) {
    super(125239296, 125243648, aType, cx, cy, aRelativeSize, null, resMgr);
  }

  @Override
  public void draw(Canvas c, Paint p, Dispatcher d) {
    super.draw(c, p, d);
  }
}
