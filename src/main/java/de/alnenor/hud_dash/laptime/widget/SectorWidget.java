/*
 * Shows one sector time chosen by widget type: the best or last time of sector 1, 2 or 3, or that
 * sector's split. The constructor stores a caption only in the label field that matches the type,
 * leaving the others null. draw reads the sector envelopes from the dispatcher's store. It sends
 * best and last times to drawSectorTime and splits to drawSignedSplit, and both end in drawTime.
 * rebuild gives all nine types the large layout.
 */
package de.alnenor.hud_dash.laptime.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import de.alnenor.common.res.Strings;
import de.alnenor.core.Dispatcher;
import de.alnenor.engine.core.port.root.envelope.EnvelopeGroup;
import de.alnenor.hud_dash.laptime.LapTimeBase;
import de.alnenor.hud_dash.resources.ResourceManager;

public final class SectorWidget extends LapTimeBase {
  /**
   * Only the field for this instance's type is set, and draw and getTitle read only that one.
   */
  private String sector1SplitLabel;
  private String sector2SplitLabel;
  private String sector3SplitLabel;
  private String bestSector1Label;
  private String bestSector2Label;
  private String bestSector3Label;
  private String lastSector1Label;
  private String lastSector2Label;
  private String lastSector3Label;

  public SectorWidget(int aType, float cx, float cy, float aRelativeSize, ResourceManager resMgr) {
    super(161030656, aType, cx, cy, aRelativeSize, resMgr);
    
    switch (this.type) {
    // Types 161021953 to 161021955 are best times, 161021956 to 161021958 are splits, and
    // 161021959 to 161021961 are last times, matching the draw cases.
    case 161021953:
      bestSector1Label = "Best sector 1";
      break;
    case 161021954:
      bestSector2Label = "Best sector 2";
      break;
    case 161021955:
      bestSector3Label = "Best sector 3";
      break;
    case 161021956:
      sector1SplitLabel = "Sector 1 split";
      break;
    case 161021957:
      sector2SplitLabel = "Sector 2 split";
      break;
    case 161021958:
      sector3SplitLabel = "Sector 3 split";
      break;
    case 161021959:
      lastSector1Label = "Last sector 1";
      break;
    case 161021960:
      lastSector2Label = "Last sector 2";
      break;
    case 161021961:
      lastSector3Label = "Last sector 3";
      break;
    }
  }
  
  /**
   * Negative times are clamped to zero before drawing, so a negative best or last time reads 0
   * minutes, 0 seconds, 0 ms.
   */
  private void drawSectorTime(Canvas c, Paint p, float time, String title) {
    drawCaption(c,p,title);
    
    time = (time < 0)  ? 0.0f : time;
    
    drawTime(time,null,c,p);
  }
  
  private void drawSignedSplit(Canvas c, Paint p, String title, float time) {
    drawCaption(c,p,title);
    
    // Zero counts as a gain and draws green with a minus sign. Example: -0.5 draws green, minus
    // and 0.5 s, since drawTime drops the sign, while 0.5 draws red with a plus.
    if (time <= 0) {
      p.setColor(Color.GREEN);
      drawTime(time, minusSign, c, p);
    } else {
      p.setColor(Color.RED);
      drawTime(time, plusSign,c,p);
    }
  }
  
  @Override
  public final void draw(Canvas c, Paint p, Dispatcher d){
    super.draw(c,p,d);
    
    // Every case reads from this one EnvelopeGroup, taking its sector's best, last or split value.
    EnvelopeGroup envelopes = d.store.driver.laps;
    
    switch (type) {
    // Best and last times use the unsigned drawSectorTime. Split types use the signed
    // drawSignedSplit.
    case 161021953:
      drawSectorTime(c,p,envelopes.sector1.getBest(),bestSector1Label);
      break;
    case 161021954:
      drawSectorTime(c,p,envelopes.sector2.getBest(),bestSector2Label);
      break;
    case 161021955:
      drawSectorTime(c,p,envelopes.sector3.getBest(),bestSector3Label);
      break;
    case 161021956:
      drawSignedSplit(c,p,sector1SplitLabel,envelopes.sector1.getSplit());
      break;
    case 161021957:
      drawSignedSplit(c,p,sector2SplitLabel,envelopes.sector2.getSplit());
      break;
    case 161021958:
      drawSignedSplit(c,p,sector3SplitLabel,envelopes.sector3.getSplit());
      break;
    case 161021959:
      drawSectorTime(c,p,envelopes.sector1.getLast(),lastSector1Label);
      break;
    case 161021960:
      drawSectorTime(c,p,envelopes.sector2.getLast(),lastSector2Label);
      break;
    case 161021961:
      drawSectorTime(c,p,envelopes.sector3.getLast(),lastSector3Label);
      break;
    }
  }
  
  @Override
  protected final void rebuild() {
    switch (type) {
    case 161021953:
    case 161021954:
    case 161021955:
    case 161021956:
    case 161021957:
    case 161021958:
    case 161021959:
    case 161021960:
    case 161021961:
      layoutLarge();
      break;
    }
  }
  
  @Override
  public final String getTitle() {
    // Best and split types use localized strings. The last-sector types return the constructor's
    // English caption, which is set for exactly those types.
    switch (type) {
    case 161021953:
      return getString(Strings.sector_1_best);
    case 161021954:
      return getString(Strings.sector_2_best);
    case 161021955:
      return getString(Strings.sector_3_best);
    case 161021956:
      return getString(Strings.sector_1_best_split);
    case 161021957:
      return getString(Strings.sector_2_best_split);
    case 161021958:
      return getString(Strings.sector_3_best_split);
    case 161021959:
      return lastSector1Label;
    case 161021960:
      return lastSector2Label;
    case 161021961:
      return lastSector3Label;
    }
    return "";
  }
}
