/*
 * Base for time readouts. drawTime prints a time in seconds as minutes, seconds and milliseconds
 * separated by two colons, plus an optional sign string, placed relative to the widget's content
 * box. It changes text size, alignment and style but never the colour, so subclasses set the paint
 * colour and choose the sign before calling it.
 */
package de.alnenor.hud_dash.laptime;

import android.graphics.Canvas;
import android.graphics.Paint;

import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.resources.text.StringTable;
import de.alnenor.hud_dash.widget.BaseWidget;

public abstract class LapTimeBase extends BaseWidget {
  private final String colonLabel = ":";
  
  public final String plusSign = "+";
  public final String minusSign = "-";
  
  public LapTimeBase(int group, int aType, float cx, float cy, float aRelativeSize, ResourceManager resMgr){
    super(161021952, group, aType, cx, cy, aRelativeSize, null, resMgr);
  }
  
  public final void drawTime(float time, String sign, Canvas c, Paint p) {
    
    p.setTextAlign(Paint.Align.CENTER);
    p.setStyle(Paint.Style.FILL);
    
    p.setTextSize(contentHeight * 0.425f);
    applyAlpha(p);
    
    // Callers pass the sign separately, so only the magnitude is drawn. Example: 75.5 gives
    // minutes 1, seconds 15 (75.5 % 60 = 15.5, truncated) and millis 75500 % 1000 = 500.
    time = Math.abs(time);
    
    // minutes; implausible values are shown as zero
    int minutes = (int) (Math.abs(time) / 60.0f);
    // Past 100 minutes the time is also zeroed, so seconds and millis read zero too. A NaN time
    // casts to 0 in every field.
    if (minutes > 100) {
      minutes = 0;
      time = 0.0f;
    }
    
    c.drawText(host.stringTable.getTwoDigit(minutes), centerX - contentWidth * 0.305f, bottom - p.getTextSize() * 0.15f, p);
    
    float seconds = Math.abs(time) % 60.0f;
    c.drawText(host.stringTable.getTwoDigit((int) seconds), centerX - contentWidth * 0.045f, bottom - p.getTextSize() * 0.15f, p);
    
    StringTable table = host.stringTable;
    int millis = (int) Math.abs(time * 1000.0f);
    millis = millis % 1000;
    // An index outside threeDigitStrings is drawn as three dashes.
    c.drawText(millis >= 0 && millis < table.threeDigitStrings.length ? table.threeDigitStrings[millis] : StringTable.dashes(3), centerX + contentWidth * 0.275f, bottom - p.getTextSize() * 0.15f, p);
    
    // The colons use a smaller size and a higher baseline offset than the digit groups they
    // separate.
    p.setTextSize(contentHeight * 0.325f);
    
    c.drawText(colonLabel, centerX + contentWidth * 0.085f, bottom - p.getTextSize() * 0.25f, p);
    c.drawText(colonLabel, centerX - contentWidth * 0.175f, bottom - p.getTextSize() * 0.25f, p);
    
    if (sign != null) {
      p.setTextAlign(Paint.Align.LEFT);
      c.drawText(sign, left, bottom - p.getTextSize() * 0.25f, p);
    }
  }
  
  @Override
  public void draw(Canvas c, Paint p, Dispatcher d) {
    super.draw(c, p, d);
  }
}
