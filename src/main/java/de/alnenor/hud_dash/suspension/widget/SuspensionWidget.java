/*
 * Draws four values from the car's wheel animators under a title, picked by type: suspension
 * condition as a whole-number percentage, or camber in degrees. Each case takes suspension
 * animators 0 to 3 from the store's car wheels and builds a string for each through the host's
 * string table. It then draws the title and passes the array to drawFourLabels. rebuild gives both
 * types the small layout.
 */
package de.alnenor.hud_dash.suspension.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

import de.alnenor.common.res.Strings;
import de.alnenor.core.Dispatcher;
import de.alnenor.core.port.channel.group.fade.FadeAnimators;
import de.alnenor.core.port.channel.group.fade.color.ColorAnimator;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.suspension.SuspensionBase;

public final class SuspensionWidget extends SuspensionBase {
  
  private String suspensionLabel = "Susp Cond";
  private String camberLabel = "Camber deg";
  
  public SuspensionWidget(int aType, float cx, float cy, float aRelativeSize, ResourceManager resMgr) {
    super(aType, cx, cy, aRelativeSize, resMgr);
  }
  
  @Override
  public final void draw(Canvas c, Paint p, Dispatcher d){
    super.draw(c,p,d);
    
    switch (type) {
    case 125239297: // suspension condition
      FadeAnimators animators = d.store.car.wheels;
      
      String[] conditions = new String[4];
      for (int i = 0; i < 4; i++) {
        ColorAnimator animator = animators.getSuspension(i);
        // Condition is read as a fraction that defaults to 1.0, then multiplied by 100 and
        // truncated: 0.875 gives entry 87, and a missing value gives 100.
        conditions[i] = host.stringTable.getEntry((int) (animator.getFloat(animator.conditionRegister, 1.0f) * 100.0f));
      }
      
      drawTitle(c, p, suspensionLabel);
      drawFourLabels(conditions, c, p);
      
      break;
    case 125239298: // camber
      animators = d.store.car.wheels;
      
      String[] cambers = new String[4];
      for (int i = 0; i < 4; i++) {
        ColorAnimator animator = animators.getSuspension(i);
        // The register value is converted from radians to degrees before getScaled, so 0.05
        // becomes about 2.86.
        float camber = (float) Math.toDegrees(animator.getFloat(animator.camberRegister, 0.0f));
        
        cambers[i] = host.stringTable.getScaled(camber);
      }
      
      drawTitle(c, p, camberLabel);
      drawFourLabels(cambers, c, p);
      
      break;
    }
    
  }
  
  @Override
  protected final void rebuild() {
    switch (type) {
    case 125239297:
      layoutSmall();
      break;
    case 125239298:
      layoutSmall();
      break;
    }
  }
  
  @Override
  public final String getTitle() {
    switch (type) {
    case 125239297:
      return getString(Strings.suspension_condition);
    case 125239298:
      return getString(Strings.camber_rad);
    }
    return "";
  }
}
