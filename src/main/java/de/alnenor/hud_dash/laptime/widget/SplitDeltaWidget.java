/*
 * Draws one lap-timing value per widget type: current, last or best lap time, an ahead or behind
 * gap, or a delta to best, all read as floats from the dispatcher's store. Each case draws its
 * caption and sets the paint colour. It then either draws at once and returns, or leaves a time
 * and sign for the single drawTime call at the end. Types with no draw case return after the base
 * draw.
 */
package de.alnenor.hud_dash.laptime.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import de.alnenor.common.res.Strings;
import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.laptime.LapTimeBase;
import de.alnenor.hud_dash.resources.ResourceManager;

public final class SplitDeltaWidget extends LapTimeBase {
  private final String currentTimeLabel = "Current time";
  private final String lastTimeLabel = "Last time";
  private final String bestTimeLabel = "Best time";
  private final String aheadLabel = "Ahead";
  private final String behindLabel = "Behind";
  private final String deltaBestLabel = "Delta Best";
  
  public SplitDeltaWidget(int aType, float cx, float cy, float aRelativeSize, ResourceManager resMgr) {
    super(161026304, aType, cx, cy, aRelativeSize, resMgr);
  }
  
  @Override
  @SuppressWarnings ("static-access")
  public final void draw(Canvas c, Paint p, Dispatcher d) {
    super.draw(c, p, d);
    
    // time and sign hold the values for the final drawTime call. Cases that draw early return
    // before reaching it.
    float time = 0.0f;
    
    String sign = null;
    
    switch (type) {
    case 161026305: // current time
      drawCaption(c, p, currentTimeLabel);
      // drawTime sets no colour, so every case sets one before drawing.
      p.setColor(textColor);
      
      time=d.store.driver.laps.base.getFloat(6198, -1.0f);
      
      // !(time > 0) also catches NaN, zero and the -1 fallback. All of these show zero time with no
      // sign.
      if(!(time > 0)) {
        drawTime(0.0f,null,c,p);
        return;
      }
      
      break;
    case 161026306: // last time
      drawCaption(c, p, lastTimeLabel);
      p.setColor(textColor);
      
      time=d.store.driver.laps.base.getFloat(6199, -1.0f);
      
      if(!(time > 0)) {
        drawTime(0.0f,null,c,p);
        return;
      }
      
      break;
    case 161026307: // best time
      drawCaption(c, p, bestTimeLabel);
      p.setColor(textColor);
      
      time=d.store.driver.laps.base.getFloat(6200, -1.0f);
      if(!(time > 0)) {
        drawTime(0.0f,null,c,p);
        return;
      }
      
      break;
    case 161026309: // ahead
      drawCaption(c, p, aheadLabel);
      p.setColor(Color.RED);
      
      // Missing values fall back to 0 here, not -1, so they draw as a zero gap with a plus sign.
      time=d.store.driver.laps.simple.getFloat(6196, 0.0f);
      sign = plusSign;
      
      // A negative gap is clamped to zero and still drawn with a plus after the break. Any other
      // value draws directly. Example: 1.5 draws red, plus, 1 s 500 ms.
      if(time < 0) {
        time=0.0f;
      } else {
        drawTime(time,plusSign,c,p);
        return;
      }
      
      break;
    case 161026310: // behind
      drawCaption(c, p, behindLabel);
      p.setColor(Color.GREEN);
      
      
      time=d.store.driver.laps.simple.getFloat(6197, 0.0f);
      sign = minusSign;
      
      // Same clamp as the ahead case, but green with a minus sign.
      if(time < 0) {
        time=0.0f;
      } else {
        drawTime(time,minusSign,c,p);
        return;
      }
      
      break;
    case 161026311: // delta best
      drawCaption(c, p, deltaBestLabel);
      
      time=d.store.driver.laps.base.getFloat(6220, -1.0f);
      // Zero is green yet takes a plus, because the sign test needs time < 0. Example: -0.5 draws
      // green minus 0.5 s, 0 draws green plus, 1.25 draws red plus.
      if (time <= 0) {
        p.setColor(Color.GREEN);
      } else {
        p.setColor(Color.RED);
      }
      sign = (time < 0) ? minusSign : plusSign;
      
      break;
    default:
      return;
    }
    
    drawTime(time, sign, c, p);
  }

  
  @Override
  protected final void rebuild() {
    switch (type) {
    case 161026305:
    case 161026306:
    case 161026307:
    case 161026308:
    case 161026309:
    case 161026310:
    case 161026311:
    case 161026312:
      layoutLarge();
      break;
    }
  }
  
  @Override
  public final String getTitle() {
    switch (type) {
    case 161026305:
      return getString(Strings.current_lap_time);
    case 161026306:
      return getString(Strings.last_lap_time);
    case 161026307:
      return getString(Strings.best_lap_time);
    case 161026309:
      return getString(Strings.split_ahead);
    case 161026310:
      return getString(Strings.split_behind);
    case 161026311:
      return getString(Strings.delta_best);
    case 161026312:
      return getString(Strings.delta_session_best);
    }
    return "";
  }
}
