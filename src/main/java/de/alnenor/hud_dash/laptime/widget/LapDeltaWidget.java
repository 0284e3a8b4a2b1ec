/*
 * Draws one of two time readouts picked by type: a lap difference coloured by its sign, or an
 * event clock whose caption depends on its sign. Both values are floats from the dispatcher's
 * store and go through drawTime. rebuild gives both types the large layout.
 */
package de.alnenor.hud_dash.laptime.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import de.alnenor.common.res.Strings;
import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.laptime.LapTimeBase;
import de.alnenor.hud_dash.resources.ResourceManager;

public final class LapDeltaWidget extends LapTimeBase {
  public LapDeltaWidget(int aType, float cx, float cy, float aRelativeSize, ResourceManager resMgr){
    super(161035008, aType, cx, cy, aRelativeSize, resMgr);
  }
  
  @Override
  @SuppressWarnings("static-access")
  public final void draw(Canvas c, Paint p, Dispatcher d) {
    switch (type) {
    case 161035009: // lap diff
      drawCaption(c,p,"Lap Diff");
      float lapDiff = d.store.driver.laps.base.getFloat(6219,-1.0f);
      // Example: -0.25 draws green with a minus sign via drawTime(0.25). Zero and positive values
      // draw red with a plus.
      if(lapDiff < 0) {
        p.setColor(Color.GREEN);
      } else {
        p.setColor(Color.RED);
      }
      drawTime(Math.abs(lapDiff),lapDiff<0?minusSign:plusSign,c,p);
      break;
    case 161035010: // event time
      float eventTime = d.store.session.notch.getFloat(10290,-1.0f);
      // drawTime drops the sign, so -125.5 reads as 2 minutes, 5 seconds, 500 ms under the elapsed
      // caption.
      if(eventTime < 0) {
        drawCaption(c,p,"Event time elapsed");
      } else {
        drawCaption(c,p,"Event time left");
      }
      drawTime(eventTime,null,c,p);
      break;
    }
    super.draw(c, p, d);
  }
  
  @Override
  protected final void rebuild() {
    switch (type) {
    case 161035009:
    case 161035010:
      layoutLarge();
      break;
    }
  }
  
  @Override
  public final String getTitle() {
    switch (type) {
    case 161035009:
      return getString(Strings.lap_delta_last_best);
    case 161035010:
      return getString(Strings.event_time_left);
    }
    return "";
  }
}
