/*
 * Draws one of three analog tachometer styles, chosen by type. Each style uses loaded bitmaps plus
 * labels, a red range marker and a needle painted on the canvas. Each draw starts the async bitmap
 * load when no bitmaps exist and the widget is stale. It shows a loading message when bitmaps are
 * absent or flagged as error, and otherwise draws the dial and then the needle. The dial step
 * picks the lowest scale label from the rpm maximum and stores scaleStartRpm, which the needle
 * step reads, so the needle follows whatever the latest dial pass stored (0 before any). rebuild
 * reloads each style's dial image and getTitle names the style.
 */
package de.alnenor.hud_dash.gauge.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import de.alnenor.common.res.Strings;
import de.alnenor.core.Dispatcher;
import de.alnenor.core.params.port.modules.composite.progress.ProgressRatio;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.gauge.GaugeWidget;

public final class AnalogRpmWidget extends GaugeWidget
{
    /*---------------------------------------------------------------------------------------*\
      Members
    \*---------------------------------------------------------------------------------------*/

    private int scaleStartRpm;
    /**
     * One rectangle reused across frames and shared by the first two styles; each draw resets it
     * to its own inset before use, so neither style sees the other's values.
     */
    private RectF arcBounds;

    /*---------------------------------------------------------------------------------------*\
      Constants
    \*---------------------------------------------------------------------------------------*/

    private final String vdoLabel = "VDO";
    private final String rpmUnitLabel = "1/min x1000";
    private final String krpmLabel = "KRPM";


    /*---------------------------------------------------------------------------------------*\
          Methods
    \*---------------------------------------------------------------------------------------*/


    public AnalogRpmWidget(int type, float relX, float relY, float scale, ResourceManager host)
    {
        // The kind code passed up is the same for all three styles; type alone picks the style in
        // draw, rebuild and getTitle.
        super(71569664, type, relX, relY, scale, host);
    }


    // ------------------------------------------------------------------------------------------

    @Override
    public final void draw(Canvas canvas, Paint paint, Dispatcher dispatcher)
    {
        // A type outside the three styles draws nothing here and goes straight on to super.draw.
        switch (type)
        {
            case 71569665:
            {
                // With no bitmaps yet and a stale widget, this frame only starts the load; break
                // leaves the switch, so super.draw still runs.
                if (bitmaps == null && stale)
                {
                    loadPathsAsync("widget_analog_rpm_style_1");
                    break;
                }

                // Reached once loading has finished, or when nothing is loaded but the widget is
                // not stale; that case and the error case show the loading message.
                if (bitmaps != null && !error)
                {
                    applyAlpha(paint);

                    ProgressRatio rpm = dispatcher.store.car.engine.rpm;

                    // A dial bitmap wider than the content area skips the dial, labels and arc.
                    // The needle below is still drawn, using the last scaleStartRpm.
                    if (hasBitmap(0) && bitmaps[0].getWidth() <= contentWidth)
                    {
                        drawLeftBitmap(canvas, paint);

                        // A negative maximum is replaced by 6000, but only for choosing the
                        // labels; the red colouring and the arc below read getMaximum again
                        // directly.
                        float max = rpm.getMaximum();
                        if (max < 0)
                            max = 6000;

                        // Thirteen labels run from first to first + 12, in thousands. Example: max
                        // 6000 gives (int)(-6) + 1 = -5, clamped to 0, so labels 12..0; max 15000
                        // gives 3 + 1 = 4, so labels 16..4.
                        int first = (int) (max / 1000.0f - 12) + 1;

                        first = first < 0 ? 0 : first;

                        paint.setColor(textColor);
                        paint.setTextSize(contentHeight * 0.055f);
                        paint.setTextAlign(Paint.Align.CENTER);
                        paint.setStyle(Paint.Style.FILL);

                        float labelCenterY = top + 0.51f * contentHeight;

                        for (int i = 0; i < 13; ++i)
                        {
                            // A label at or above the rpm maximum in thousands turns red; with
                            // maximum 6000 and first 0 that is 6 through 12.
                            if (12 - i + first >= dispatcher.store.car.engine.rpm.getMaximum() / 1000.0f)
                                paint.setColor(Color.RED);
                            else
                                paint.setColor(textColor);

                            // Label i sits 0.27 content widths from the label center at 2π(i +
                            // 1.75)/15.5 radians, measured from straight below toward the right
                            // because x uses sin and y uses cos. Steps are about 23.2 degrees: i =
                            // 0, the highest value, lands near 40.6 degrees (lower right) and i =
                            // 12, the lowest, near 319.4 degrees (lower left).
                            canvas.drawText(host.stringTable.getEntry(12 - i + first), (float) (centerX + 0.270f * contentWidth * Math.sin(2.0f * (i + 1.75f) * Math.PI / 15.5f)),
                                    (float) (labelCenterY + 0.270f * contentWidth * Math.cos(2.0f * (i + 1.75f) * Math.PI / 15.5f)), paint);
                        }

                        paint.setColor(textColor);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextSize(contentHeight * 0.04f);
                        canvas.drawText(rpmUnitLabel, centerX, top + 0.70f * contentHeight, paint);

                        // The arc rectangle is inset by 11 percent of content width on every side,
                        // including top and bottom.
                        if (arcBounds == null)
                            arcBounds = new RectF(left + 0.11f * contentWidth, top + 0.11f * contentWidth, right - 0.11f * contentWidth, bottom - 0.11f * contentWidth);
                        else
                            arcBounds.set(left + 0.11f * contentWidth, top + 0.11f * contentWidth, right - 0.11f * contentWidth, bottom - 0.11f * contentWidth);

                        paint.setStyle(Paint.Style.STROKE);
                        paint.setColor(Color.RED);

                        // Arc angles run clockwise from 3 o'clock. Start 180 + angle with sweep
                        // 225 - angle always ends at 45 degrees. This uses scaleStartRpm from
                        // before the update below. Example: max 6000 with scaleStartRpm 1 gives
                        // angle about 90, so the arc starts at the top and sweeps 135.
                        float angle = -45 + ((dispatcher.store.car.engine.rpm.getMaximum() - scaleStartRpm) / 12000.0f) * 270.0f;
                        canvas.drawArc(arcBounds, 180 + angle, 225 - angle, false, paint);

                        // Stored for the needle below and for the arc on the next frame. First 0
                        // gives 1; before the first pass the field holds 0.
                        scaleStartRpm = first * 1000 + 1;
                    }

                    // 12000 rpm above scaleStartRpm maps to the full 270 degree sweep. Below
                    // scaleStartRpm the needle rests at 0.
                    float angle = ((rpm.getValue() - scaleStartRpm) / 12000.0f) * 270.0f;

                    angle = rpm.getValue() < scaleStartRpm ? 0 : angle;

                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(0.020f * contentWidth);
                    paint.setColor(Color.RED);
                    // save and restore keep the needle rotation from reaching the hub and
                    // super.draw.
                    canvas.save();
                    // Unrotated, the line runs from just right of the center to 0.30 widths left
                    // of it, so it points to 9 o'clock. The -45 turns it to the lower left, and
                    // the full 270 degrees turns it on to the lower right.
                    canvas.rotate(angle - 45, centerX, centerY);
                    canvas.drawLine(centerX + 0.050f * contentWidth, centerY, centerX - 0.30f * contentWidth, centerY, paint);
                    canvas.restore();

                    paint.setColor(Color.DKGRAY);
                    paint.setStyle(Paint.Style.FILL);
                    // The hub is drawn after the needle so it covers the needle's pivot end.
                    canvas.drawCircle(centerX, centerY, 0.025f * contentWidth, paint);
                } else
                    drawLoadingMessage(canvas, paint);
            }
            break;

            case 71569666:
            {
                if (bitmaps == null && stale)
                {
                    loadPathsAsync("widget_analog_rpm_style_2_background", "widget_analog_style_2_needle");
                    break;
                }
                if (bitmaps != null && !error)
                {
                    applyAlpha(paint);

                    ProgressRatio rpm = dispatcher.store.car.engine.rpm;

                    // Same fit test as the first style; when it fails, no labels are drawn and
                    // scaleStartRpm keeps its earlier value.
                    if (hasBitmap(0) && bitmaps[0].getWidth() <= contentWidth)
                    {
                        drawLeftBitmap(canvas, paint);

                        float max = rpm.getMaximum();
                        if (max < 0)
                            max = 6000;

                        // Eight labels. Clamping to -1 instead of 0 makes the lowest label 0 and
                        // scaleStartRpm 0. Example: max 6000 gives -1, so labels 7..0. Max 10000
                        // gives 3, so labels 11..4 and scaleStartRpm 4000.
                        int first = (int) (max / 1000.0f - 8.0f) + 1;

                        first = first < 0 ? -1 : first;

                        drawVdoGauge(canvas, paint, first, dispatcher);
                    }

                    // Drawn after the dial so the needle lands on top. It uses the scaleStartRpm
                    // last set by drawVdoGauge.
                    if (hasBitmap(1) && bitmaps[1].getWidth() <= contentWidth)
                    {
                        // 7000 rpm above scaleStartRpm is the full 270 degrees. The bitmap turns
                        // about the widget center with a -135 degree offset.
                        float needleAngle = ((rpm.getValue() - scaleStartRpm) / 7000.0f) * 270.0f;
                        needleAngle = rpm.getValue() < scaleStartRpm ? 0 : needleAngle;

                        canvas.save();
                        canvas.rotate(needleAngle - 135, centerX, centerY);
                        // The bitmap is centered horizontally with its top edge on the widget top,
                        // and the rotation pivots on the widget center, not on the bitmap.
                        canvas.drawBitmap(bitmaps[1], centerX - 0.5f * bitmaps[1].getWidth(), top, paint);
                        canvas.restore();
                    }
                } else
                    drawLoadingMessage(canvas, paint);
            }
            break;

            case 71569667:
            {
                if (bitmaps == null && stale)
                {
                    loadPathsAsync("widget_analog_rpm_e30_style", "widget_analog_e30_needle");
                    break;
                }
                if (bitmaps != null && !error)
                {
                    applyAlpha(paint);

                    ProgressRatio rpm = dispatcher.store.car.engine.rpm;

                    // Here the dial bitmap is drawn only after first is computed; drawTickGauge
                    // then adds labels, ticks and the marker.
                    if (hasBitmap(0) && bitmaps[0].getWidth() <= contentWidth)
                    {
                        float max = rpm.getMaximum();
                        if (max < 0)
                            max = 6000;

                        // Same 12-step range as the first style, but clamped to -1, so max 6000
                        // gives labels 11..0 and scaleStartRpm 0.
                        int first = (int) (max / 1000.0f - 12) + 1;

                        first = first < 0 ? -1 : first;

                        drawLeftBitmap(canvas, paint);
                        drawTickGauge(canvas, paint, first, dispatcher);
                    }

                    // This style tests the second bitmap's height against content height, where
                    // the other styles test width.
                    if (hasBitmap(1) && bitmaps[1].getHeight() <= contentHeight)
                    {
                        // 11000 rpm above scaleStartRpm is the full sweep. Below scaleStartRpm the
                        // angle stays at -45.
                        float needleAngle = ((rpm.getValue() - scaleStartRpm) / 11000.0f) * 270.0f - 45;
                        needleAngle = rpm.getValue() < scaleStartRpm ? -45 : needleAngle;

                        canvas.save();
                        // The pivot is the bitmap's own vertical middle, top plus half its height,
                        // rather than the widget center used by the second style.
                        canvas.rotate(needleAngle, centerX, top + 0.5f * bitmaps[1].getHeight());
                        canvas.drawBitmap(bitmaps[1], centerX - 0.5f * bitmaps[1].getWidth(), top, paint);
                        canvas.restore();
                    }
                } else
                    drawLoadingMessage(canvas, paint);
            }
            break;
        }

        // Runs for every type, including frames that only started a load.
        super.draw(canvas, paint, dispatcher);
    }

    // ------------------------------------------------------------------------------------------

    @Override
    protected final void rebuild()
    {
        // Each style reloads just its dial image here; the needle images of the second and third
        // styles are requested in draw.
        switch (type)
        {
            case 71569665:
                loadImage("widget_analog_rpm_style_1");
                break;

            case 71569666:
                loadImage("widget_analog_rpm_style_2_background");
                break;

            case 71569667:
                loadImage("widget_analog_rpm_e30_style");
                break;
        }
    }

    // ------------------------------------------------------------------------------------------

    private void drawVdoGauge(Canvas canvas, Paint paint, int first, Dispatcher dispatcher)
    {
        // First -1 gives 0 and first 3 gives 4000; the arc below and the needle in draw both read
        // this value.
        scaleStartRpm = (first + 1) * 1000;

        paint.setColor(textColor);
        paint.setTextSize(contentHeight * 0.09f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);

        float labelCenterY = top + 0.52f * contentHeight;

        float textDist = 0.35f * contentWidth;
        // The raw maximum, without the 6000 fallback the caller applies.
        float max = dispatcher.store.car.engine.rpm.getMaximum() / 1000.0f;
        for (int i = 0; i < 8; ++i)
        {
            // Labels run from first + 8 at i = 0 down to first + 1 at i = 7, so first -1 gives 7
            // down to 0. Measured from straight below toward the right, i = 0 sits at 40 degrees
            // (lower right) and i = 7 at 320 (lower left).
            if (8 - i + first >= max)
                paint.setColor(Color.RED);
            else
                paint.setColor(textColor);

            // labels are placed 40 degrees apart
            canvas.drawText(host.stringTable.getEntry(8 - i + first), (float) (centerX + textDist * Math.sin(0.6981317f * (i + 1))),
                    (float) (labelCenterY + textDist * Math.cos(0.6981317f * (i + 1))), paint);
        }
        // The unit text sits at 85 percent of content height and the smaller vdoLabel text under
        // it at 95 percent.
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(contentHeight * 0.055f);
        canvas.drawText(rpmUnitLabel, centerX, top + 0.85f * contentHeight, paint);
        paint.setTextSize(contentHeight * 0.03f);
        canvas.drawText(vdoLabel, centerX, top + 0.95f * contentHeight, paint);

        // A much smaller inset than the first style: 2.35 percent of content width.
        if (arcBounds == null)
            arcBounds = new RectF(left + 0.0235f * contentWidth, top + 0.0235f * contentWidth, right - 0.0235f * contentWidth, bottom - 0.0235f * contentWidth);
        else
            arcBounds.set(left + 0.0235f * contentWidth, top + 0.0235f * contentWidth, right - 0.0235f * contentWidth, bottom - 0.0235f * contentWidth);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(0.02f * contentWidth);

        // Same arc rule as the first style, but on a 7000 rpm scale and with the scaleStartRpm set
        // at the top of this call.
        float angle = -45 + ((dispatcher.store.car.engine.rpm.getMaximum() - scaleStartRpm) / 7000.0f) * 270.0f;
        // Example: max 6000 with scaleStartRpm 0 gives an angle of about 186.4, so the arc starts
        // near 366.4 and sweeps about 38.6, ending at 45 degrees as in the first style.
        canvas.drawArc(arcBounds, 180 + angle, 225 - angle, false, paint);
    }

    // ------------------------------------------------------------------------------------------

    private void drawTickGauge(Canvas canvas, Paint paint, int first, Dispatcher dispatcher)
    {
        // Same mapping as drawVdoGauge: first -1 gives 0.
        scaleStartRpm = (first + 1) * 1000;

        paint.setColor(textColor);
        paint.setTextSize(contentHeight * 0.085f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        // This stroke width is the one the tick lines in the loop use.
        paint.setStrokeWidth(0.01f * contentWidth);

        // Labels circle a point 0.75 percent of content width right of the widget center, while
        // ticks and marker turn about the center itself.
        float labelCenterX = this.centerX + 0.0075f * contentWidth;
        float labelCenterY = top + 0.53f * contentHeight;

        float textDist = 0.32f * contentWidth;
        float max = dispatcher.store.car.engine.rpm.getMaximum() / 1000.0f;
        for (int i = 0; i < 12; ++i)
        {
            // Twelve labels, first + 12 at i = 0 down to first + 1 at i = 11, so first -1 gives 11
            // down to 0.
            if (12 - i + first >= max)
                paint.setColor(Color.RED);
            else
                paint.setColor(textColor);

            // labels are placed 24 degrees apart
            canvas.drawText(host.stringTable.getEntry(12 - i + first), (float) (labelCenterX + textDist * Math.sin(0.41887903f * (i + (290.0f / 50.0f))))
                    , (float) (labelCenterY + textDist * Math.cos(0.41887903f * (i + (290.0f / 50.0f))))
                    , paint);

            // Label i sits at 24(i + 5.8) degrees from straight below toward the right: i = 0 at
            // 139.2 (upper right) and i = 11 at 403.2, that is 43.2 (lower right).
            canvas.save();
            // Tick i is the 9 o'clock stroke turned 135 degrees for i = 0 and 270/11 degrees less
            // per step, reaching -135 at i = 11. The twelve ticks thus span 270 degrees and lie
            // near the labels of the same index.
            canvas.rotate(135 - 24.5454545454f * i, this.centerX, this.centerY);
            canvas.drawLine(left + 0.07f * contentWidth, this.centerY, left + 0.115f * contentWidth, this.centerY, paint);
            canvas.restore();
        }

        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0.015f * contentWidth);

        // The marker is drawn at 9 o'clock and rotated about the widget center. Example: max 6000
        // with scaleStartRpm 0 gives -138 + 147.3, about 9.3 degrees.
        float angle = -138.0f + ((dispatcher.store.car.engine.rpm.getMaximum() - scaleStartRpm) / 11000.0f) * 270.0f;

        canvas.save();
        canvas.rotate(angle, this.centerX, this.centerY);
        canvas.drawLine(left + 0.06f * contentWidth, this.centerY, left + 0.11f * contentWidth, this.centerY, paint);
        canvas.restore();

        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(0.055f * contentHeight);
        canvas.drawText(krpmLabel, this.centerX, top + 0.7f * contentHeight, paint);
    }

    // ------------------------------------------------------------------------------------------

    @Override
    public final String getTitle()
    {
        switch (type)
        {
            case 71569665:
                return getString(Strings.analog_rpm_1);
            case 71569666:
                return getString(Strings.analog_rpm_2);
            case 71569667:
                return "Analog RPM 3";
        }
        // Types other than the three styles get null.
        return null;
    }

}
