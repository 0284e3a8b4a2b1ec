/*
 * Draws speed in three forms chosen by type: two analog dials built from bitmaps that load
 * asynchronously, and a plain text readout. The analog dials keep scaleMax and scaleOffset between
 * frames. When speed passes scaleMax the scale is widened, the labels shift up by the same step
 * and the needle angle is measured from scaleOffset. rebuild starts the bitmap load or the text
 * layout, and getTitle names each type.
 */
package de.alnenor.hud_dash.dial.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import de.alnenor.common.res.Strings;
import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.resources.text.StringTable;
import de.alnenor.hud_dash.dial.DialGauge;

public final class RpmSpeedWidget
  extends DialGauge
{
  /**
   * Subtracted from speed before the needle angle is worked out; 0 until the scale has been
   * widened.
   */
  private int scaleOffset;
  private final float rpmRange = 240.0F;
  private final float speedRange = 280.0F;
  /**
   * Top of the current scale. The constructor sets it to 240 or 280, and it is only ever raised,
   * since each new value lies above the speed that exceeded it.
   */
  private int scaleMax;
  
  public RpmSpeedWidget(int type, float x, float y, float size, ResourceManager resources)
  {
    super(143134976, type, x, y, size, resources);
    switch (type)
    {
    default: 
      return;
    case 143134977: 
      scaleMax = 240;
      return;
    case 143134979: 
      scaleMax = 280;
    }
  }
  
  @Override
  public final void draw(Canvas canvas, Paint paint, Dispatcher dispatcher)
  {
    switch (type)
    {
    default: 
      break;
    case 143134977: 
      // With no bitmaps and stale set, this frame only starts the load. Until bitmaps exist, or
      // while error is set, a loading message is shown instead.
      if ((bitmaps == null) && (stale))
      {
        loadPathsAsync(new String[] { "widget_analog_rpm_style_1" });
      }
      else if ((bitmaps == null) || (error))
      {
        drawLoadingMessage(canvas, paint);
      }
      else
      {
        applyAlpha(paint);
        float speed = dispatcher.store.car.motion.tripleGroup.getSpeed();
        // The background and labels are drawn only when the background fits the content width; the
        // needle below is drawn either way.
        if ((hasBitmap(0)) && (bitmaps[0].getWidth() <= contentWidth))
        {
          // widen the scale once the value runs past its end
          if (scaleMax < speed)
          {
            // This rounds up to the next ten and adds 30; the offset is rounded up to a multiple of
            // 20 like the labels. For example, speed 253 gives 290 and an offset of 60.
            scaleMax = (int)(Math.ceil(speed / 10.0F) * 10.0D + 30.0D);
            scaleOffset = (scaleMax - 240 + 10) / 20 * 20;
            if (scaleOffset < 0) {
              scaleOffset = 0;
            }
          }
          canvas.drawBitmap(bitmaps[0], left, top, paint);
          // labelShift raises every label by 10 per step above the default -2. For example,
          // scaleMax 290 gives -2 + 5 = 3, rounded up to the even 4, so the labels run from 300
          // down to 60 instead of 240 to 0, matching an offset of 60.
          int labelShift = -2;
          if (scaleMax > 240.0F)
          {
            labelShift = (int)(-2.0F + (scaleMax - 240.0F) / 10.0F);
            if (labelShift % 2 != 0) {
              labelShift++;
            }
          }
          paint.setColor(textColor);
          paint.setTextSize(contentHeight * 0.04F);
          paint.setTextAlign(Paint.Align.CENTER);
          paint.setStyle(Paint.Style.FILL);
          float labelCenterY = top + contentHeight * 0.51F;
          // Thirteen labels, 20 units apart, placed about 23.2 degrees apart round the centre (360
          // / 15.5). Angle 0 points straight down, so i = 0 carries the highest value at the lower
          // right and i = 12 the lowest at the lower left.
          for (int i = 0; i < 13; i++)
          {
            int label = 10 * (26 - 2 * i + labelShift);
            float labelX = (float)(centerX + contentWidth * 0.27F * Math.sin((i + 1.75F) * 2.0F * Math.PI / 15.5D));
            float labelY = (float)(labelCenterY + contentWidth * 0.27F * Math.cos((i + 1.75F) * 2.0F * Math.PI / 15.5D));
            canvas.drawText(host.stringTable.getEntry(label), labelX, labelY, paint);
          }
          paint.setColor(textColor);
          paint.setStyle(Paint.Style.FILL);
          paint.setTextSize(contentHeight * 0.055F);
          canvas.drawText(dispatcher.units.getSpeedUnitLabel(), centerX, top + contentWidth * 0.7F, paint);
        }
        // 270 degrees of sweep cover 240 units above scaleOffset; speed 120 with offset 0 gives
        // 135. Speeds below the offset pin the needle at 0.
        float angle = 270.0F * ((speed - scaleOffset) / 240.0F);
        if (speed < scaleOffset) {
          angle = 0.0F;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(contentWidth * 0.02F);
        paint.setColor(Color.RED);
        applyAlpha(paint);
        canvas.save();
        float lineStartX = centerX + contentWidth * 0.05F;
        // The line points left from the centre, so rotating by angle − 45 puts 0 at the lower left
        // and a full 270 at the lower right, matching the labels.
        canvas.rotate(angle - 45.0F, centerX, centerY);
        canvas.drawLine(lineStartX, centerY, centerX - contentWidth * 0.3F, centerY, paint);
        canvas.restore();
        applyAlpha(paint);
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, contentWidth * 0.025F, paint);
      }
      break;
    case 143134978: 
      drawTitle(canvas, paint, "Speed");
      float currentSpeed = dispatcher.store.car.motion.tripleGroup.getSpeed();
      // A negative speed shows three dashes. Otherwise the speed is truncated to an int before the
      // lookup, so 87.9 uses entry 87.
      if (currentSpeed < 0.0F) {
        drawCaption(canvas, paint, StringTable.dashes(3));
      } else {
        drawCaption(canvas, paint, host.stringTable.getEntry((int)currentSpeed));
      }
      break;
    case 143134979: 
      if ((bitmaps == null) && (stale))
      {
        loadPathsAsync(new String[] { "widget_analog_speed_style_1_background", "widget_analog_style_2_needle" });
      }
      else if ((bitmaps == null) || (error))
      {
        drawLoadingMessage(canvas, paint);
      }
      else
      {
        applyAlpha(paint);
        float speed = dispatcher.store.car.motion.tripleGroup.getSpeed();
        if ((hasBitmap(0)) && (bitmaps[0].getWidth() <= contentWidth))
        {
          // widen the scale and skip this frame
          if (scaleMax < speed)
          {
            // Example: speed 300 gives scaleMax 330 and offset (330 − 280 + 10) / 20 × 20 = 60,
            // and the next frame shifts the labels by 60 too. The break skips labels and needle
            // but still leaves super.draw to run.
            scaleMax = (int)(Math.ceil(speed / 10.0F) * 10.0D + 30.0D);
            scaleOffset = (scaleMax - 280 + 10) / 20 * 20;
            if (scaleOffset < 0) {
              scaleOffset = 0;
            }
            break;
          }
          else
          {
            drawLeftBitmap(canvas, paint);
            int labelShift = -2;
            if (scaleMax > 280.0F)
            {
              labelShift = (int)(-2.0F + (scaleMax - 280.0F) / 10.0F);
              if (labelShift % 2 != 0) {
                labelShift++;
              }
            }
            paint.setColor(textColor);
            paint.setTextSize(contentHeight * 0.065F);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setStyle(Paint.Style.FILL);
            float labelCenterY = top + contentHeight * 0.52F;
            // Fifteen labels, 20 degrees apart, from 40 to 320 degrees with 0 pointing down; with
            // no widening they read 280 down to 0.
            for (int i = 0; i < 15; i++)
            {
              int label = 10 * (30 - 2 * i + labelShift);
              float labelX = (float)(centerX + contentWidth * 0.35F * Math.sin((i + 2.0F) * 2.0F * Math.PI / 18.0D));
              float labelY = (float)(labelCenterY + contentWidth * 0.35F * Math.cos((i + 2.0F) * 2.0F * Math.PI / 18.0D));
              canvas.drawText(host.stringTable.getEntry(label), labelX, labelY, paint);
            }
          }
        }
        if ((hasBitmap(1)) && (bitmaps[1].getWidth() <= contentWidth))
        {
          // 272 degrees cover 280 units above scaleOffset. The needle bitmap hangs from top,
          // centred, so unrotated it points up. The angle − 136 rotation sends 0 to 136 degrees
          // left of up, and speed 140 with offset 0 points straight up.
          float angle = 272.0F * ((speed - scaleOffset) / 280.0F);
          if (speed < scaleOffset) {
            angle = 0.0F;
          }
          canvas.save();
          canvas.rotate(angle - 136.0F, centerX, centerY);
          canvas.drawBitmap(bitmaps[1], centerX - bitmaps[1].getWidth() * 0.5F, top, paint);
          canvas.restore();
          paint.setColor(textColor);
          paint.setStyle(Paint.Style.FILL);
          paint.setTextSize(contentHeight * 0.055F);
          canvas.drawText(dispatcher.units.getSpeedUnitLabel(), centerX, top + contentHeight * 0.85F, paint);
        }
      }
      break;
    }
    super.draw(canvas, paint, dispatcher);
  }
  
  @Override
  protected final void rebuild()
  {
    switch (type)
    {
    default: 
      return;
    case 143134977: 
      // The needle bitmap of type 143134979 is requested only by loadPathsAsync in draw; rebuild
      // loads the background alone.
      loadImage("widget_analog_rpm_style_1");
      return;
    case 143134978: 
      layoutMedium();
      return;
    case 143134979: 
      loadImage("widget_analog_speed_style_1_background");
    }
  }
  
  @Override
  public final String getTitle()
  {
    switch (type)
    {
    default: 
      return "";
    case 143134977: 
      return getString(Strings.analog_speed_1);
    case 143134978: 
      return getString(Strings.speed_text);
    case 143134979: 
      return getString(Strings.analog_speed_2);
    }
  }
}
