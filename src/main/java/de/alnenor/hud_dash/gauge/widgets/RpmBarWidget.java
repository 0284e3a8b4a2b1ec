/*
 * Draws engine rpm in a form chosen by type: a digital readout, a shift flash, a 50-segment bar,
 * or a filled bar over a 1000-rpm scale. Each frame reads the engine rpm ProgressRatio from the
 * dispatcher store; the shift flash also compares against the up-shift threshold. rebuild sizes
 * the widget per type and then recomputes the content area. barBounds is one rectangle shared by
 * the flash and the scaled bar, each resetting it before use.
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
import de.alnenor.hud_dash.resources.text.StringTable;
import de.alnenor.hud_dash.gauge.GaugeWidget;

public final class RpmBarWidget extends GaugeWidget
{
    /*---------------------------------------------------------------------------------------*\
      Constants
    \*---------------------------------------------------------------------------------------*/

    private final String zeroLabel = "0";
    private final String rpmLabel = "RPM";

    private RectF barBounds;

    /*---------------------------------------------------------------------------------------*\
      Methods
    \*---------------------------------------------------------------------------------------*/


    public RpmBarWidget(int type, float relX, float relY, float scale, ResourceManager host)
    {
        super(71587072, type, relX, relY, scale, host);
    }


    // ------------------------------------------------------------------------------------------

    @Override
    public final void draw(Canvas canvas, Paint paint, Dispatcher dispatcher)
    {
        switch (type)
        {
            case 71587073:
            {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(textColor);
                // The number is right-aligned and the RPM label left-aligned at the same x, a
                // quarter width right of center, so the two meet there.
                paint.setTextAlign(Paint.Align.RIGHT);
                paint.setTextSize(0.95f * contentHeight);

                applyAlpha(paint);

                float rpm = dispatcher.store.car.engine.rpm.getValue();

                // Zero or negative rpm shows four dashes; otherwise the value is truncated to int
                // before the string-table lookup.
                if (rpm <= 0)
                    canvas.drawText(StringTable.dashes(4), centerX + 0.25f * contentWidth, bottom - 0.05f * contentHeight, paint);
                else
                    canvas.drawText(host.stringTable.getEntry((int) rpm), centerX + 0.25f * contentWidth, bottom - 0.05f * contentHeight, paint);

                paint.setTextSize(0.35f * contentHeight);
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(rpmLabel, centerX + 0.25f * contentWidth, bottom - 0.15f * contentHeight, paint);
            }
            break;

            case 71587075:
            {
                if (barBounds == null)
                    barBounds = new RectF(left, top, right, bottom);

                // Reset every frame to the full bounds, because drawBarWithScale writes other
                // insets into the same rectangle.
                barBounds.left = left;
                barBounds.top = top;
                barBounds.right = right;
                barBounds.bottom = bottom;

                paint.setStyle(Paint.Style.FILL);

                // Progress is a fraction and the up-shift threshold a percentage. Example: progress
                // 0.92 gives 92, above a threshold of 90, so the flash turns red.
                if (dispatcher.store.car.engine.rpm.getProgress() * 100.0f > dispatcher.thresholds.shift.maximum)
                    paint.setColor(Color.RED);
                else
                    paint.setColor(Color.DKGRAY);

                applyAlpha(paint);
                // Corners are rounded with a radius of 5 percent of content width.
                canvas.drawRoundRect(barBounds, 0.05f * contentWidth, 0.05f * contentWidth, paint);
            }
            break;

            case 71587076:
                drawBarWithScale(canvas, paint, dispatcher);
                break;

            case 71587074:
            {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(0.015f * contentWidth);


                float stepWidth = (contentWidth - 0.01f * contentWidth) / 50;

                float x = left + 0.015f * contentWidth;

                ProgressRatio value = dispatcher.store.car.engine.rpm;
                for (int i = 1; i <= 50; ++i)
                {
                    // Segment i lights once rpm reaches i/50 of the maximum; lit segments 1 to 34
                    // use okColor, 35 to 44 normalColor and 45 to 50 alertColor. Example: maximum
                    // 6000 gives 120 rpm per segment, so 3000 rpm lights segments 1 to 25, all in
                    // okColor.
                    if (value.getValue() < (value.getMaximum() / 50.0f) * i)
                        paint.setColor(Color.GRAY);
                    else if (i < 35)
                        paint.setColor(okColor);
                    else if (i < 45)
                        paint.setColor(normalColor);
                    else
                        paint.setColor(alertColor);

                    applyAlpha(paint);

                    // Each line spans 98 percent of content height, centered on centerY.
                    canvas.drawLine(x, centerY - 0.49f * contentHeight, x, centerY + 0.49f * contentHeight, paint);

                    x += stepWidth;
                }
            }
            break;
        }

        super.draw(canvas, paint, dispatcher);
    }

    // ------------------------------------------------------------------------------------------

    @Override
    protected final void rebuild()
    {
        switch (type)
        {
            case 71587073:
                setBounds(0.1f, 0.05f, scale);
                break;

            case 71587075:
            {
                // Width is three quarters of half the stored height times scale. Example: height
                // 200 and scale 1 give 75 by 100.
                int height = (int) (this.height * 0.5f * scale);
                setSize((int) (height * 0.75f), height);
            }
            break;

            case 71587074:
                setBounds(0.25f, 0.05f, scale);
                break;

            case 71587076:
                setBounds(0.25f, 0.075f, scale);
                break;

            case 71587077:
                setBounds(0.2f, 0.175f, scale);
                break;
        }

        // Runs after every branch so the content area follows the new bounds.
        updateContentSize();
    }

    // ------------------------------------------------------------------------------------------

    private void drawBarWithScale(Canvas canvas, Paint paint, Dispatcher dispatcher)
    {
        ProgressRatio rpm = dispatcher.store.car.engine.rpm;

        // Created once; on later frames left, top and bottom are reset here and right is
        // recomputed below.
        if (barBounds == null)
            barBounds = new RectF(left + 0.1f * contentWidth, top + 0.05f * contentHeight, right, bottom - 0.2f * contentHeight);

        barBounds.left = left + 0.1f * contentWidth;
        barBounds.top = top + 0.1f * contentHeight;
        barBounds.bottom = bottom - 0.2f * contentHeight;

        // The scale ends two steps above the rounded maximum in thousands, capped at 35. Example:
        // maximum 6000 gives 8, so ticks run 0 to 7000 and the full 80 percent bar width stands
        // for 8000 rpm.
        int maxValue = Math.round(rpm.getMaximum() / 1000.0f) + 2;

        maxValue = maxValue > 35 ? 35 : maxValue;

        // A negative maximum fills the whole 80 percent; otherwise the bar length is rpm divided
        // by maxValue thousand. Example: 3000 rpm with maxValue 8 gives 0.3 of content width.
        if (rpm.getMaximum() < 0)
            barBounds.right = left + 0.1f * contentWidth + 0.80f * contentWidth;
        else
            barBounds.right = left + 0.1f * contentWidth + (rpm.getValue() / 1000.0f / maxValue) * (contentWidth * 0.8f);

        // The right edge is held to width and the left edge to 0.
        if (barBounds.right > width)
            barBounds.right = width;
        if (barBounds.left < 0)
            barBounds.left = 0;

        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.FILL);
        applyAlpha(paint);
        canvas.drawRect(barBounds, paint);
        paint.setStrokeWidth(0.001f * contentWidth);
        paint.setTextSize(0.12f * contentHeight);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);

        for (int i = 0; i < maxValue; ++i)
        {
            // Step 0 draws zeroLabel and step i the entry for i * 1000, each centered on its grid
            // line.
            if (i == 0)
                canvas.drawText(zeroLabel, barBounds.left, bottom - 0.01f * contentHeight, paint);
            else
                canvas.drawText(host.stringTable.getEntry(i * 1000), barBounds.left + ((0.8f * contentWidth) / maxValue) * i, bottom - 0.01f * contentHeight, paint);

            // Grid lines run from 17.5 percent above the bottom up to 5 percent below the top,
            // spaced 0.8 content widths divided by maxValue.
            canvas.drawLine(barBounds.left + ((0.8f * contentWidth) / maxValue) * i, bottom - 0.175f * contentHeight, barBounds.left + ((0.8f * contentWidth) / maxValue) * i
                    , top + 0.05f * contentHeight, paint);
        }

        // marker at the maximum rpm
        float lineX = barBounds.left + (0.80f * contentWidth) * (rpm.getMaximum() / (maxValue * 1000));

        paint.setColor(Color.RED);

        if (lineX > width)
            lineX = width;
        else if (lineX < 0)
            lineX = 0;

        canvas.drawLine(lineX, bottom - 0.175f * contentHeight, lineX, top + 0.05f * contentHeight, paint);
    }

    // ------------------------------------------------------------------------------------------

    @Override
    public final String getTitle()
    {
        switch (type)
        {
            case 71587073:
                return getString(Strings.rpm);
            case 71587074:
            case 71587077:
            case 71587076:
                return getString(Strings.rpm_bar);
            case 71587075:
                return getString(Strings.shift_flash);
        }
        // Types without a case here get null.
        return null;
    }

}
