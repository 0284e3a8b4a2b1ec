/*
 * Draws one of two fractions chosen by the widget type: a position over a session total, or a lap
 * over a session lap total. Each draw reads two integers from the dispatcher's store. Any value
 * not above zero becomes dashes, and the others are looked up in the host's string table. The two
 * texts and a slash then go to drawThreeLabels under a title. rebuild gives both types the medium
 * layout, and getTitle names each type.
 */
package de.alnenor.hud_dash.lapinfo.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

import de.alnenor.common.res.Strings;
import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.lapinfo.LapInfoBase;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.resources.text.StringTable;

public final class LapInfoWidget extends LapInfoBase {
  private final String positionLabel = "Position";
  private final String lapLabel = "Lap";
  private final String slashLabel = "/";
  
  public LapInfoWidget(int aType, float cx, float cy, float aRelativeSize, ResourceManager resMgr) {
    super(aType, cx, cy, aRelativeSize, resMgr);
  }
  
  @SuppressWarnings ("static-access")
  @Override
  public final void draw(Canvas c, Paint p, Dispatcher d) {
    super.draw(c, p, d);
    
    switch (type) {
    case 178917633: // position
      drawTitle(c, p, positionLabel);
      
      // Both reads fall back to -1 when absent. Like zero, that fails the > 0 test below and shows
      // dashes.
      int position = d.store.driver.getInt(6190, -1);
      int total = d.store.session.low.getInt(10242, -1);
      
      String currentText = StringTable.dashes(1);
      String totalText = StringTable.dashes(1);
      
      if (position > 0) {
        currentText = host.stringTable.getEntry(position);
      }
      
      if (total > 0) {
        totalText = host.stringTable.getEntry(total);
      }
      
      drawThreeLabels(currentText, totalText, slashLabel, c, p);
      
      break;
    case 178917634: // lap
      drawTitle(c, p, lapLabel);
      
      int lap = d.store.driver.getInt(6192, -1);
      int totalLaps = d.store.session.high.getInt(10262, -1);
      
      // values above 15000 are treated as unknown
      if (totalLaps > 15000) {
        // Example: lap 3 with a total of 20000 gives currentText getEntry(3) and totalText dashes,
        // because the zeroed total fails the > 0 test.
        totalLaps = 0;
      }
      
      currentText = StringTable.dashes(1);
      totalText = StringTable.dashes(1);
      
      if (lap > 0) {
        currentText = host.stringTable.getEntry(lap);
      }
      
      if (totalLaps > 0) {
        totalText = host.stringTable.getEntry(totalLaps);
      }
      
      drawThreeLabels(currentText, totalText, slashLabel, c, p);
      
      break;
    }
    
  }
  
  @Override
  protected final void rebuild() {
    switch (type) {
    case 178917633:
    case 178917634:
      layoutMedium();
      break;
    }
  }
  
  @Override
  public final String getTitle() {
    switch (type) {
    case 178917633:
      return positionLabel;
    case 178917634:
      return getString(Strings.lap);
    case 178917635:
      return getString(Strings.est_laps);
    }
    return "";
  }
}
