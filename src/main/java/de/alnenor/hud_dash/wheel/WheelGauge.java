/*
 * Draws a dashboard element that shows per-wheel car data in four quadrants: 0 top-left, 1
 * top-right, 2 bottom-left, 3 bottom-right. The type code given to the constructor picks the
 * style: tire temperature cells, three-zone tire cells, tire block bars, dirt cells, brake heat
 * discs with icons, or plain four-label lists. The constructor prepares only the fields that style
 * needs, rebuild sizes the element, and draw dispatches on the type to a helper that reads fresh
 * values from dispatcher.store.car.wheels on each frame. The cell helpers share the scratch rect
 * bounds: setCellBounds sets its vertical edges, and the caller then sets the horizontal edges
 * before drawing. Fill colors come from colorFor, which blends between four thresholds taken from
 * dispatcher.thresholds.
 */
package de.alnenor.hud_dash.wheel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import de.alnenor.common.res.Strings;
import de.alnenor.hud_dash.render.shape.ShapeElement;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.resources.text.StringTable;
import de.alnenor.counters.Stats;
import de.alnenor.units.UnitConverter;
import de.alnenor.core.Dispatcher;
import de.alnenor.core.port.channel.group.fade.FadeAnimators;
import de.alnenor.device.core.port.control.panel.layout.AbstractLayout;
import de.alnenor.core.registers.port.device.modules.sensors.maps.ratio.RatioRegisterMap;
import de.alnenor.core.registers.port.device.modules.sensors.maps.register.RegisterMap;

public final class WheelGauge extends ShapeElement {
    /**
     * Scratch rectangle that is reused for every cell drawn. It is created only for types
     * 107361025, 107361026, 107361030, 107361031 and 107361032, which are exactly the types whose
     * draw paths write to it.
     */
    private RectF bounds;
    private String unitText;
    private String[] tireLabels;
    private String brakeTitle;
    private String tireTitle;
    /**
     * Dust dot offsets that are relative to a cell corner. They are created lazily on the first
     * dirt draw and then kept for the life of the element.
     */
    private PointF[] dustPoints;

    public WheelGauge(int gaugeType, float relX, float relY, float scale, ResourceManager resources) {
        super(gaugeType, relX, relY, scale, resources);
        // Each switch below fills only the fields one group of types reads. Any field a type does
        // not need stays null.
        switch (gaugeType) {
            case 107361025:
            case 107361026:
            case 107361030:
            case 107361031:
            case 107361032:
                this.bounds = new RectF();
                break;
            default:
                break;
        }
        switch (gaugeType) {
            case 107361026:
                this.unitText = "%";
                break;
            default:
                break;
        }
        switch (gaugeType) {
            case 107361028:
            case 107361029:
                this.brakeTitle = "Brake Temp";
                break;
            default:
                break;
        }
        switch (gaugeType) {
            case 107361027:
                this.tireTitle = "Tire Temp";
                break;
            default:
                break;
        }
        switch (gaugeType) {
            case 107361033:
                this.tireTitle = "Tire cond";
                // Filled on every draw with the four rounded percentages, then passed to
                // drawFourLabels.
                this.tireLabels = new String[4];
                break;
            default:
                break;
        }
    }

    /**
     * Maps a value onto a blue, green, yellow, red ramp. The four thresholds are first passed
     * through converter, so value must already be in the converted unit. For example, with
     * converted cold 20 and optimal 80, a value of 50 gives cold = round(30 / 60 * 255) = 128 and
     * blue = 127, so rgb(0, 128, 127). Between optimal and warm the red part rises to 255 while
     * green stays at 255. Between warm and hot the green part falls back to 0.
     */
    private static int colorFor(float value, int coldThreshold, int optimalThreshold, int warmThreshold, int hotThreshold, UnitConverter converter) {
        // Get converted temperature values
        int coldTemp = (int) converter.convertTemperature(coldThreshold);
        int optimalTemp = (int) converter.convertTemperature(optimalThreshold);
        int warmTemp = (int) converter.convertTemperature(warmThreshold);
        int hotTemp = (int) converter.convertTemperature(hotThreshold);

        // These blend factors are computed before the range checks, so they can fall outside
        // 0..255. Each one is used only inside the branch where its value lies in range.
        int cold = Math.round((value - coldTemp) / ((float) optimalTemp - coldTemp) * 255);
        int blue = Math.round((255 - cold));
        int hot = Math.round((value - optimalTemp) / ((float) warmTemp - optimalTemp) * 255);

        if (value <= coldTemp) {
            return Color.rgb(0, 0, 255); // blue
        }
        if (value <= optimalTemp) {
            return Color.rgb(0, cold, blue); // to green
        }
        if (value <= warmTemp) {
            return Color.rgb(hot, 255, 0); // to yellow
        }
        if (value <= hotTemp) {
            // Green falls linearly across warm..hot. With warm 100 and hot 120, a value of 110
            // gives 255 - round(12.75 * 10) = 127.
            return Color.rgb(255, 255 - Math.round(255f / (hotTemp - warmTemp) * (value - warmTemp)), 0); // to red
        }
        return Color.rgb(255, 0, 0); // red
    }

    /**
     * Paints a brake disc icon into an offscreen bitmap. The icon is a hub disc, a ring, six dots
     * and six vanes, plus a caliper outline that is rotated to one of two sides. Size comes from
     * the bitmap height; draw creates the bitmaps square, so width and height match.
     */
    private void drawBrakeIcon(Canvas canvas, Bitmap bitmap, Paint paint, boolean clockwise) {
        paint.setColor(this.backgroundColor);
        float centerX = 0.5f * bitmap.getWidth();
        float centerY = 0.5f * bitmap.getHeight();
        int size = bitmap.getHeight();
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, 0.1f * size, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0.07f * size);
        canvas.drawCircle(centerX, centerY, 0.2f * bitmap.getWidth(), paint);
        float dotRadius = 0.025f * bitmap.getHeight();
        paint.setStyle(Paint.Style.FILL);
        // The dots sit every 60 degrees (i * π/3) on a circle of radius 0.1325 times the size.
        for (int i = 1; i <= 6; i++) {
            canvas.drawCircle((float) (centerX + bitmap.getHeight() * 0.1325f * Math.sin(i * 0.3333333f * Math.PI)), (float) (centerY + bitmap.getHeight() * 0.1325f * Math.cos(i * 0.3333333f * Math.PI)), dotRadius, paint);
        }
        paint.setStrokeWidth(1.15f * dotRadius);
        // Each vane runs from radius 0.275 to 0.375, and its outer end is turned a further quarter
        // step (15 degrees) so the vanes slant.
        for (int i = 0; i < 6; i++) {
            canvas.drawLine((float) (centerX + size * 0.275f * Math.sin(i * 0.3333333f * Math.PI)), (float) (centerY + size * 0.275f * Math.cos(i * 0.3333333f * Math.PI)), (float) (centerX + size * 0.375f * Math.sin((i + 0.25f) * 0.3333333f * Math.PI)), (float) (centerY + size * 0.375f * Math.cos((i + 0.25f) * 0.3333333f * Math.PI)), paint);
        }
        // The caliper outline is built on the right of the center, spanning 0.275 to 0.45 of the
        // size, before it is rotated.
        Path path = new Path();
        path.moveTo(centerX + size * 0.450f, centerY);
        path.lineTo(centerX + size * 0.400f, centerY - size * 0.250f);
        path.lineTo(centerX + size * 0.325f, centerY - size * 0.250f);
        path.lineTo(centerX + size * 0.275f, centerY - size * 0.150f);
        path.lineTo(centerX + size * 0.275f, centerY + size * 0.150f);
        path.lineTo(centerX + size * 0.325f, centerY + size * 0.250f);
        path.lineTo(centerX + size * 0.400f, centerY + size * 0.250f);
        path.lineTo(centerX + size * 0.450f, centerY);
        paint.setStrokeWidth(size * 0.040f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(this.backgroundColor);
        // save and restore keep the rotation from affecting later drawing on the same canvas.
        canvas.save();
        if (clockwise) {
            canvas.rotate(-30f, centerX, centerY);
        } else {
            canvas.rotate(-150f, centerX, centerY);
        }
        // The same path is first stroked in the background color, giving an outline, and then
        // filled in the text color on top.
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.textColor);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    /**
     * Draws one of three narrow cells per wheel. Zone 0 is the outer cell, 2 the inner
     * cell, and 1 a middle cell that overlaps both, drawn square instead of rounded.
     */
    private void drawValueCell(Canvas canvas, Paint paint, float value, int quadrant, int zone, Stats stats, UnitConverter converter) {
        // Text here is half the size used by the single-cell styles (0.075 versus 0.15), because
        // three numbers share one wheel.
        paint.setTextSize(this.contentHeight * 0.075f);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        float labelX = 0, labelY = 0;
        setCellBounds(quadrant);
        // Left wheels measure from this.left and right wheels from this.right with the same
        // offsets, so the layout mirrors. Zone 1 (0.167..0.283) overlaps zone 0 (0.05..0.25) and
        // zone 2 (0.175..0.4).
        if (quadrant == 0 || quadrant == 2) {
            switch (zone) {
                case 0:
                    this.bounds.left = this.left + this.contentWidth * 0.05f;
                    this.bounds.right = this.left + this.contentWidth * 0.25f;
                    break;
                case 1:
                    this.bounds.left = this.left + this.contentWidth * 0.167f;
                    this.bounds.right = this.left + this.contentWidth * 0.283f;
                    break;
                case 2:
                    this.bounds.left = this.left + this.contentWidth * 0.175f;
                    this.bounds.right = this.left + this.contentWidth * 0.4f;
                    break;
            }
        } else {
            switch (zone) {
                case 0:
                    this.bounds.left = this.right - this.contentWidth * 0.25f;
                    this.bounds.right = this.right - this.contentWidth * 0.05f;
                    break;
                case 1:
                    this.bounds.left = this.right - this.contentWidth * 0.283f;
                    this.bounds.right = this.right - this.contentWidth * 0.167f;
                    break;
                case 2:
                    this.bounds.left = this.right - this.contentWidth * 0.4f;
                    this.bounds.right = this.right - this.contentWidth * 0.175f;
                    break;
            }
        }
        // Zone 1 text sits 0.04 closer to the outer edge than zones 0 and 2, so the middle number
        // is staggered from its neighbours.
        switch (quadrant) {
            case 0:
                switch (zone) {
                    case 0:
                        labelX = this.left + this.contentWidth * 0.085f;
                        labelY = this.top + this.contentHeight * 0.14f;
                        break;
                    case 1:
                        labelX = this.left + this.contentWidth * 0.225f;
                        labelY = this.top + this.contentHeight * 0.10f;
                        break;
                    case 2:
                        labelX = this.left + this.contentWidth * 0.36f;
                        labelY = this.top + this.contentHeight * 0.14f;
                        break;
                }
                break;
            case 1:
                switch (zone) {
                    case 0:
                        labelX = this.right - this.contentWidth * 0.085f;
                        labelY = this.top + this.contentHeight * 0.14f;
                        break;
                    case 1:
                        labelX = this.right - this.contentWidth * 0.225f;
                        labelY = this.top + this.contentHeight * 0.10f;
                        break;
                    case 2:
                        labelX = this.right - this.contentWidth * 0.36f;
                        labelY = this.top + this.contentHeight * 0.14f;
                        break;
                }
                break;
            case 2:
                switch (zone) {
                    case 0:
                        labelX = this.left + this.contentWidth * 0.085f;
                        labelY = this.bottom - this.contentHeight * 0.07f;
                        break;
                    case 1:
                        labelX = this.left + this.contentWidth * 0.225f;
                        labelY = this.bottom - this.contentHeight * 0.04f;
                        break;
                    case 2:
                        labelX = this.left + this.contentWidth * 0.36f;
                        labelY = this.bottom - this.contentHeight * 0.07f;
                        break;
                }
                break;
            case 3:
                switch (zone) {
                    case 0:
                        labelX = this.right - this.contentWidth * 0.085f;
                        labelY = this.bottom - this.contentHeight * 0.07f;
                        break;
                    case 1:
                        labelX = this.right - this.contentWidth * 0.225f;
                        labelY = this.bottom - this.contentHeight * 0.04f;
                        break;
                    case 2:
                        labelX = this.right - this.contentWidth * 0.36f;
                        labelY = this.bottom - this.contentHeight * 0.07f;
                        break;
                }
                break;
        }
        // The tire fields tempLow, tempMid, tempHigh and tempCrit serve as the cold, optimal,
        // warm and hot thresholds, in that order.
        paint.setColor(colorFor(value, stats.tires.tempLow, stats.tires.tempMid, stats.tires.tempHigh, stats.tires.tempCrit, converter));
        applyAlpha(paint);
        if (zone == 1)
            canvas.drawRect(this.bounds, paint);
        else
            canvas.drawRoundRect(this.bounds, this.contentHeight * 0.050f, this.contentHeight * 0.050f, paint);
        paint.setColor(this.textColor);
        paint.setStyle(Paint.Style.FILL);
        applyAlpha(paint);
        // A negative value shows three dashes. Otherwise the value is truncated for the lookup, so
        // 87.9 shows entry 87.
        if (value < 0) {
            canvas.drawText(StringTable.dashes(3), labelX, labelY, paint);
        } else {
            canvas.drawText(this.host.stringTable.getEntry((int) value), labelX, labelY, paint);
        }
    }

    /**
     * Draws one dark gray cell for a wheel with centered text. It leaves bounds set to that cell,
     * and drawDirtLevel reads it right after this call.
     */
    private void drawLabelCell(String text, int quadrant, Canvas canvas, Paint paint) {
        paint.setTextSize(this.contentHeight * 0.15f);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        float labelX = 0, labelY = 0;
        // Only the vertical edges are set here; the switch below supplies the left and right
        // edges.
        setCellBounds(quadrant);
        switch (quadrant) {
            case 0:
                this.bounds.left = this.left + this.contentWidth * 0.05f;
                this.bounds.right = this.left + this.contentWidth * 0.4f;
                labelX = this.left + this.contentWidth * 0.225f;
                labelY = this.top + this.contentHeight * 0.125f;
                break;
            case 1:
                this.bounds.left = this.right - this.contentWidth * 0.4f;
                this.bounds.right = this.right - this.contentWidth * 0.05f;
                labelX = this.right - this.contentWidth * 0.225f;
                labelY = this.top + this.contentHeight * 0.125f;
                break;
            case 2:
                this.bounds.left = this.left + this.contentWidth * 0.05f;
                this.bounds.right = this.left + this.contentWidth * 0.4f;
                labelX = this.left + this.contentWidth * 0.225f;
                labelY = this.bottom - this.contentHeight * 0.005f;
                break;
            case 3:
                this.bounds.left = this.right - this.contentWidth * 0.4f;
                this.bounds.right = this.right - this.contentWidth * 0.05f;
                labelX = this.right - this.contentWidth * 0.225f;
                labelY = this.bottom - this.contentHeight * 0.005f;
                break;
        }
        paint.setColor(Color.DKGRAY);
        applyAlpha(paint);
        canvas.drawRoundRect(this.bounds, this.contentHeight * 0.050f, this.contentHeight * 0.050f, paint);
        paint.setColor(this.textColor);
        paint.setStyle(Paint.Style.FILL);
        applyAlpha(paint);
        canvas.drawText(text, labelX, labelY, paint);
    }

    /**
     * Draws the axle frame and then one full-width cell per wheel. Each cell is filled with the
     * colorFor color of the wheel's primary value, measured against the tire thresholds, and shows
     * that value as text.
     */
    private void drawTireTemps(Canvas canvas, Paint paint, Dispatcher dispatcher) {
        drawFrame(canvas, paint);
        FadeAnimators animators = dispatcher.store.car.wheels;
        for (int quadrant = 0; quadrant < 4; ++quadrant) {
            // The value is passed to colorFor as read, without a unit conversion.
            float value = animators.getTire(quadrant).primaryPart.getValue();
            Stats stats = dispatcher.thresholds;
            UnitConverter converter = dispatcher.units;
            paint.setTextSize(this.contentHeight * 0.15f);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            float labelX = 0, labelY = 0;
            setCellBounds(quadrant);
            switch (quadrant) {
                case 0:
                    this.bounds.left = this.left + this.contentWidth * 0.05f;
                    this.bounds.right = this.left + this.contentWidth * 0.4f;
                    labelX = this.left + this.contentWidth * 0.225f;
                    labelY = this.top + this.contentHeight * 0.125f;
                    break;
                case 1:
                    this.bounds.left = this.right - this.contentWidth * 0.4f;
                    this.bounds.right = this.right - this.contentWidth * 0.05f;
                    labelX = this.right - this.contentWidth * 0.225f;
                    labelY = this.top + this.contentHeight * 0.125f;
                    break;
                case 2:
                    this.bounds.left = this.left + this.contentWidth * 0.05f;
                    this.bounds.right = this.left + this.contentWidth * 0.4f;
                    labelX = this.left + this.contentWidth * 0.225f;
                    labelY = this.bottom - this.contentHeight * 0.005f;
                    break;
                case 3:
                    this.bounds.left = this.right - this.contentWidth * 0.4f;
                    this.bounds.right = this.right - this.contentWidth * 0.05f;
                    labelX = this.right - this.contentWidth * 0.225f;
                    labelY = this.bottom - this.contentHeight * 0.005f;
                    break;
            }
            paint.setColor(colorFor(value, stats.tires.tempLow, stats.tires.tempMid, stats.tires.tempHigh, stats.tires.tempCrit, converter));
            applyAlpha(paint);
            canvas.drawRoundRect(this.bounds, this.contentHeight * 0.050f, this.contentHeight * 0.050f, paint);
            paint.setColor(this.textColor);
            paint.setStyle(Paint.Style.FILL);
            applyAlpha(paint);
            // Same rule as in drawValueCell: negative shows dashes, anything else is truncated to
            // an int entry.
            if (value < 0) {
                canvas.drawText(StringTable.dashes(3), labelX, labelY, paint);
            } else {
                canvas.drawText(this.host.stringTable.getEntry((int) value), labelX, labelY, paint);
            }
        }
    }

    // Top and bottom edge of the cell for the given wheel quadrant
    private void setCellBounds(int quadrant) {
        // A cell spans 0.33 of the content height. Top wheels run from 0.15 to 0.48 below the top,
        // and bottom wheels mirror that from the bottom. Any other quadrant leaves bounds
        // unchanged.
        switch (quadrant) {
            case 0:
            case 1:
                this.bounds.top = this.top + this.contentHeight * 0.15f;
                this.bounds.bottom = this.top + this.contentHeight * 0.48f;
                break;
            case 2:
            case 3:
                this.bounds.bottom = this.bottom - this.contentHeight * 0.15f;
                this.bounds.top = this.bottom - this.contentHeight * 0.48f;
                break;
            default:
                break;
        }
    }

    /**
     * Draws three cells per wheel from the primary part's sample registers. Sample C goes to zone
     * 0, A to zone 2 and B to zone 1. Zone 1 is drawn last so the square middle cell lies over the
     * overlap of the two rounded cells beside it.
     */
    private void drawTireZoneTemps(Canvas canvas, Paint paint, Dispatcher dispatcher) {
        drawFrame(canvas, paint);
        FadeAnimators animators = dispatcher.store.car.wheels;
        UnitConverter converter = dispatcher.units;
        for (int quadrant = 0; quadrant < 4; ++quadrant) {
            AbstractLayout group = animators.getTire(quadrant);
            RatioRegisterMap part = group.primaryPart;
            // The default of -1 applies when the register has no value. The result is converted
            // with the part's own units before reaching drawValueCell.
            float zoneTemp = part.units.convertTemperature(part.getFloat(part.sampleCRegister, -1));
            drawValueCell(canvas, paint, zoneTemp, quadrant, 0, dispatcher.thresholds, converter);
            zoneTemp = part.units.convertTemperature(part.getFloat(part.sampleARegister, -1));
            drawValueCell(canvas, paint, zoneTemp, quadrant, 2, dispatcher.thresholds, converter);
            zoneTemp = part.units.convertTemperature(part.getFloat(part.sampleBRegister, -1));
            drawValueCell(canvas, paint, zoneTemp, quadrant, 1, dispatcher.thresholds, converter);
        }
    }

    /**
     * Fills one bar per wheel whose color depends only on the absolute tire block reading. No text
     * is drawn.
     */
    private void drawTireBlock(Canvas canvas, Paint paint, Dispatcher dispatcher) {
        for (int quadrant = 0; quadrant < 4; ++quadrant) {
            AbstractLayout group = dispatcher.store.car.wheels.getTire(quadrant);
            RegisterMap part = group.extraPart;
            float block = part.getFloat(part.tireBlockRegister, 0);
            paint.setTextSize(this.contentHeight * 0.15f);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            setCellBounds(quadrant);
            switch (quadrant) {
                case 0:
                    this.bounds.left = this.left + this.contentWidth * 0.05f;
                    this.bounds.right = this.left + this.contentWidth * 0.4f;
                    break;
                case 1:
                    this.bounds.left = this.right - this.contentWidth * 0.4f;
                    this.bounds.right = this.right - this.contentWidth * 0.05f;
                    break;
                case 2:
                    this.bounds.left = this.left + this.contentWidth * 0.05f;
                    this.bounds.right = this.left + this.contentWidth * 0.4f;
                    break;
                case 3:
                    this.bounds.left = this.right - this.contentWidth * 0.4f;
                    this.bounds.right = this.right - this.contentWidth * 0.05f;
                    break;
            }
            block = Math.abs(block);
            // 12.75 * 20 = 255, so the blend runs from red at 0 to full green at 20. A block of 10
            // gives intensity round(127.5) = 128, so rgb(127, 128, 0).
            int intensity = Math.round(12.75f * block);
            if (block < 20) {
                paint.setColor(Color.rgb(255 - intensity, intensity, 0));
            } else {
                paint.setColor(Color.GREEN);
            }
            applyAlpha(paint);
            canvas.drawRoundRect(this.bounds, this.contentHeight * 0.050f, this.contentHeight * 0.050f, paint);
        }
    }

    /**
     * Draws the chassis between the wheel cells: a hub disc at each axle (0.315 of the height from
     * the top and from the bottom), a vertical line joining them, and a horizontal axle line from
     * 0.4 to 0.6 of the width at each.
     */
    private void drawFrame(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.textColor);
        canvas.drawCircle(this.centerX, this.top + this.contentHeight * 0.315f, this.contentWidth * 0.05f, paint);
        canvas.drawCircle(this.centerX, this.bottom - this.contentHeight * 0.315f, this.contentWidth * 0.05f, paint);
        float w = this.contentWidth;
        float h = this.contentHeight;
        paint.setStrokeWidth(w * 0.025f);
        applyAlpha(paint);
        canvas.drawLine(this.centerX, this.top + h * 0.315f, this.centerX, this.bottom - h * 0.315f, paint);
        float l = this.left;
        float t = this.top;
        float b = this.bottom;
        float r = this.right;

        canvas.drawLine(l + w * 0.4f, t + h * 0.315f, r - w * 0.4f, t + h * 0.315f, paint);
        canvas.drawLine(l + w * 0.4f, b - h * 0.315f, r - w * 0.4f, b - h * 0.315f, paint);
    }

    /**
     * Shows each wheel's dirt level as text in a gray cell, plus up to 100 * level dust dots. A
     * level of 0.25 gives 25 dots. A negative level shows two dashes and gives a negative count,
     * so no dots are drawn.
     */
    private void drawDirtLevel(Canvas canvas, Paint paint, Dispatcher dispatcher) {
        // Random dust offsets, created once and shared by all four cells
        if (this.dustPoints == null) {
            this.dustPoints = new PointF[500];
            PointF[] points = this.dustPoints;
            // The spread area, 0.35 by 0.33 of the content size, matches the cell size from
            // drawLabelCell and setCellBounds. The 0.7 and 0.75 factors keep the dots inside a
            // cell.
            float w = this.contentWidth * .35f, h = this.contentHeight * .33f;
            for (int i = 0; i < points.length; ++i) {
                points[i] = new PointF((float) (Math.random() * w * 0.7f), (float) (Math.random() * h * 0.75f));
            }
        }
        for (int quadrant = 0; quadrant < 4; ++quadrant) {
            RegisterMap part = dispatcher.store.car.wheels.getTire(quadrant).extraPart;
            float dirtLevel = part.getFloat(part.dirtRegister, -1);
            if (dirtLevel < 0) {
                drawLabelCell(StringTable.dashes(2), quadrant, canvas, paint);
            } else {
                drawLabelCell(this.host.stringTable.getScaled(dirtLevel), quadrant, canvas, paint);
            }
            // bounds still holds this wheel's cell from the drawLabelCell call just above, so that
            // call has to come first.
            for (int i = 0; i < (int) (100f * dirtLevel); ++i) {
                paint.setColor(Color.rgb(136, 74, 11));
                // Top cells stack dots up from their bottom edge and bottom cells stack them down
                // from their top edge. Left cells fill leftwards from the right edge and right
                // cells the reverse, so dust gathers on the side facing the car's center.
                float y = quadrant < 2 ? bounds.bottom - bounds.height() * 0.05f - dustPoints[i].y : bounds.top + bounds.height() * 0.05f + dustPoints[i].y;
                canvas.drawCircle(quadrant % 2 == 0 ? bounds.right - bounds.width() * 0.1f - dustPoints[i].x : bounds.left + bounds.width() * 0.07f + dustPoints[i].x, y, this.contentWidth * 0.01f, paint);
            }
        }
    }

    /**
     * Draws the base element through super.draw first, then the style for this type. Only types
     * 107361025 to 107361033 draw anything here.
     */
    @Override
    public final void draw(Canvas canvas, Paint paint, Dispatcher dispatcher) {
        super.draw(canvas, paint, dispatcher);
        switch (this.type) {
            case 107361025:
                drawTireTemps(canvas, paint, dispatcher);
                break;
            case 107361026:
                drawTireTemps(canvas, paint, dispatcher);
                // Each wheel gets two lines over its temperature cell: the aux value as a
                // percentage with unitText, and below it the pressure with the unit label.
                for (int quadrant = 0; quadrant < 4; ++quadrant) {
                    // Number positions for both lines: the number is right-aligned at 0.31 in from
                    // the outer edge, and the unit is left-aligned at 0.315, just after the
                    // number.
                    float valueX = 0, valueY = 0;
                    switch (quadrant) {
                        case 0:
                            valueX = this.left + this.contentWidth * 0.31f;
                            valueY = this.top + this.contentHeight * 0.3f;
                            break;
                        case 1:
                            valueX = this.right - this.contentWidth * 0.14f;
                            valueY = this.top + this.contentHeight * 0.3f;
                            break;
                        case 2:
                            valueX = this.left + this.contentWidth * 0.31f;
                            valueY = this.bottom - this.contentHeight * 0.225f;
                            break;
                        case 3:
                            valueX = this.right - this.contentWidth * 0.14f;
                            valueY = this.bottom - this.contentHeight * 0.225f;
                            break;
                    }
                    // Text fades from white to black between 60 and 80
                    int gray;
                    // The value is truncated to an int first. A temperature of 70 gives 255 - 10 /
                    // 20 * 255 = 127.5, stored as 127.
                    int temperature = (int) dispatcher.store.car.wheels.getTire(quadrant).primaryPart.getValue();
                    // 60 or below maps to white (255), above 80 to black (0), and 80 exactly gives
                    // 255 - 20 / 20 * 255 = 0.
                    if (temperature < 60) {
                        gray = 255;
                    } else if (temperature < 60 || temperature > 80) {
                        gray = 0;
                    } else {
                        temperature -= 60;
                        gray = (int) (255 - temperature / 20.0f * 255);
                    }
                    paint.setColor(Color.rgb(gray, gray, gray));
                    applyAlpha(paint);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextSize(this.contentHeight * 0.10f);
                    paint.setTextAlign(Paint.Align.RIGHT);
                    // The aux value is scaled by 100, so 0.85 is shown as 85.
                    float condition = dispatcher.store.car.wheels.getTire(quadrant).auxPart.getValue() * 100;
                    canvas.drawText(this.host.stringTable.getScaled(condition), valueX, valueY, paint);
                    switch (quadrant) {
                        case 0:
                        case 2:
                            valueX = this.left + this.contentWidth * 0.315f;
                            break;
                        case 1:
                        case 3:
                            valueX = this.right - this.contentWidth * 0.135f;
                            break;
                    }
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTextSize(this.contentHeight * 0.05f);
                    canvas.drawText(this.unitText, valueX, valueY, paint);
                    // The second line is 0.1 of the height further from the outer edge than the
                    // first (0.4 versus 0.3 at the top, 0.325 versus 0.225 at the bottom).
                    switch (quadrant) {
                        case 0:
                            valueX = this.left + this.contentWidth * 0.31f;
                            valueY = this.top + this.contentHeight * 0.4f;
                            break;
                        case 1:
                            valueX = this.right - this.contentWidth * 0.14f;
                            valueY = this.top + this.contentHeight * 0.4f;
                            break;
                        case 2:
                            valueX = this.left + this.contentWidth * 0.31f;
                            valueY = this.bottom - this.contentHeight * 0.325f;
                            break;
                        case 3:
                            valueX = this.right - this.contentWidth * 0.14f;
                            valueY = this.bottom - this.contentHeight * 0.325f;
                            break;
                    }
                    AbstractLayout group = dispatcher.store.car.wheels.getTire(quadrant);
                    // The gray is worked out again from the same primary value, so both lines of a
                    // wheel share one shade.
                    temperature = (int) group.primaryPart.getValue();
                    if (temperature < 60) {
                        gray = 255;
                    } else if (temperature < 60 || temperature > 80) {
                        gray = 0;
                    } else {
                        temperature -= 60;
                        gray = (int) (255 - temperature / 20.0f * 255);
                    }
                    paint.setColor(Color.rgb(gray, gray, gray));
                    applyAlpha(paint);
                    paint.setTextAlign(Paint.Align.RIGHT);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextSize(this.contentHeight * 0.10f);
                    // The -1 default is converted with the group's units. A negative result shows
                    // three dashes instead of a pressure.
                    float pressureValue = group.units.convertPressure(group.getFloat(group.pressureRegister, -1));
                    if (pressureValue < 0) {
                        canvas.drawText(StringTable.dashes(3), valueX, valueY, paint);
                    } else {
                        canvas.drawText(this.host.stringTable.getScaled(pressureValue), valueX, valueY, paint);
                    }
                    switch (quadrant) {
                        case 0:
                        case 2:
                            valueX = this.left + this.contentWidth * 0.315f;
                            break;
                        case 1:
                        case 3:
                            valueX = this.right - this.contentWidth * 0.135f;
                            break;
                    }
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTextSize(this.contentHeight * 0.05f);
                    canvas.drawText(dispatcher.units.getPressureUnitLabel(), valueX, valueY, paint);
                }
                break;
            case 107361027:
                drawTitle(canvas, paint, this.tireTitle);
                // The primary value of each wheel is truncated and looked up in the string table.
                // Negative values are not replaced by dashes here, whereas type 107361029 does
                // replace them.
                String[] temperatures = new String[4];
                for (int quadrant = 0; quadrant < 4; ++quadrant) {
                    temperatures[quadrant] = this.host.stringTable.getEntry((int) dispatcher.store.car.wheels.getTire(quadrant).primaryPart.getValue());
                }
                drawFourLabels(temperatures, canvas, paint);
                break;
            case 107361028:
                // The two brake icon bitmaps are created lazily and cached in the inherited
                // bitmaps and canvases arrays. Both are square with a side of 0.4 of the content
                // height. The icons are painted once here, not on every frame.
                if (this.bitmaps == null)
                    this.bitmaps = new Bitmap[2];
                if (this.canvases == null)
                    this.canvases = new Canvas[2];
                if (this.bitmaps[0] == null || this.canvases[0] == null) {
                    this.bitmaps[0] = Bitmap.createBitmap((int) (this.contentHeight * 0.4f), (int) (this.contentHeight * 0.4f), Bitmap.Config.ARGB_8888);
                    this.canvases[0] = new Canvas(this.bitmaps[0]);
                    // Bitmap 0 has its caliper rotated by -30 degrees and bitmap 1 by -150
                    // degrees. Bitmap 0 is placed on the left wheels and bitmap 1 on the right.
                    drawBrakeIcon(this.canvases[0], this.bitmaps[0], paint, true);
                    this.bitmaps[1] = Bitmap.createBitmap((int) (this.contentHeight * 0.4f), (int) (this.contentHeight * 0.4f), Bitmap.Config.ARGB_8888);
                    this.canvases[1] = new Canvas(this.bitmaps[1]);
                    drawBrakeIcon(this.canvases[1], this.bitmaps[1], paint, false);
                }
                // Drawing goes ahead only when hasBitmap reports both icons.
                if (hasBitmap(0) && hasBitmap(1)) {
                    int heatColor;
                    Stats.Summary summary = dispatcher.thresholds.brakes;
                    // Both iconWidth and iconHeight equal the bitmap side, because the bitmaps are
                    // created square.
                    int iconWidth = this.bitmaps[0].getWidth();
                    int iconHeight = this.bitmaps[0].getHeight();
                    paint.setStyle(Paint.Style.FILL);
                    // Order matters: heat discs first, colored from the brake values with the
                    // brake thresholds, then the icons over them, then the numbers.
                    // brakeFrontLeft is top-left, brakeFrontRight top-right, brakeRearLeft
                    // bottom-left and brakeRearRight bottom-right.
                    heatColor = colorFor(dispatcher.store.car.wheels.brakeFrontLeft.getTemperature(), summary.tempLow, summary.tempMid, summary.tempHigh, summary.tempCrit, dispatcher.units);
                    paint.setColor(heatColor);
                    // Each disc is centered 0.55 icon sides in from its corner. The icon is drawn
                    // at a 0.05 offset, so its center (0.05 + 0.5) falls on the same point; the
                    // 0.42 radius leaves a colored rim around the icon.
                    canvas.drawCircle(this.left + 0.55f * iconWidth, this.top + 0.55f * iconHeight, 0.42f * iconHeight, paint);
                    heatColor = colorFor(dispatcher.store.car.wheels.brakeFrontRight.getTemperature(), summary.tempLow, summary.tempMid, summary.tempHigh, summary.tempCrit, dispatcher.units);
                    paint.setColor(heatColor);
                    canvas.drawCircle(this.right - 0.55f * iconHeight, this.top + 0.55f * iconHeight, 0.42f * iconHeight, paint);
                    heatColor = colorFor(dispatcher.store.car.wheels.brakeRearLeft.getTemperature(), summary.tempLow, summary.tempMid, summary.tempHigh, summary.tempCrit, dispatcher.units);
                    paint.setColor(heatColor);
                    canvas.drawCircle(this.left + 0.55f * iconHeight, this.bottom - 0.55f * iconHeight, 0.42f * iconHeight, paint);
                    heatColor = colorFor(dispatcher.store.car.wheels.brakeRearRight.getTemperature(), summary.tempLow, summary.tempMid, summary.tempHigh, summary.tempCrit, dispatcher.units);
                    paint.setColor(heatColor);
                    canvas.drawCircle(this.right - 0.55f * iconHeight, this.bottom - 0.55f * iconHeight, 0.42f * iconHeight, paint);
                    paint.setColor(this.textColor);
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setTextSize(this.contentHeight * 0.095f);
                    canvas.drawBitmap(this.bitmaps[0], this.left + 0.05f * iconHeight, this.top + 0.05f * iconHeight, paint);
                    // Numbers sit beside the icons near the vertical middle: front values just
                    // above centerY and rear values one text height below it.
                    canvas.drawText(this.host.stringTable.getEntry((int) dispatcher.store.car.wheels.brakeFrontLeft.getTemperature()), this.left + 0.55f * iconHeight, this.centerY - this.contentHeight * 0.01f, paint);
                    canvas.drawBitmap(this.bitmaps[0], this.left + 0.05f * iconHeight, this.bottom - 1.05f * iconHeight, paint);
                    canvas.drawText(this.host.stringTable.getEntry((int) dispatcher.store.car.wheels.brakeFrontRight.getTemperature()), this.right - 0.55f * iconHeight, this.centerY - this.contentHeight * 0.01f, paint);
                    canvas.drawBitmap(this.bitmaps[1], this.right - 1.05f * iconHeight, this.top + 0.05f * iconHeight, paint);
                    canvas.drawText(this.host.stringTable.getEntry((int) dispatcher.store.car.wheels.brakeRearLeft.getTemperature()), this.left + 0.55f * iconWidth, this.centerY + this.contentHeight * 0.005f + paint.getTextSize() - this.contentHeight * 0.005f, paint);
                    canvas.drawBitmap(this.bitmaps[1], this.right - 1.05f * iconHeight, this.bottom - 1.05f * iconHeight, paint);
                    canvas.drawText(this.host.stringTable.getEntry((int) dispatcher.store.car.wheels.brakeRearRight.getTemperature()), this.right - 0.55f * iconWidth, this.centerY + paint.getTextSize() - this.contentHeight * 0.005f, paint);
                }
                break;
            case 107361029:
                // Each brake temperature is truncated for the string lookup. A negative
                // temperature shows three dashes instead.
                drawTitle(canvas, paint, this.brakeTitle);
                String[] temps = new String[4];
                FadeAnimators animators = dispatcher.store.car.wheels;
                float frontLeft = animators.brakeFrontLeft.getTemperature();
                float frontRight = animators.brakeFrontRight.getTemperature();
                float rearLeft = animators.brakeRearLeft.getTemperature();
                float rearRight = animators.brakeRearRight.getTemperature();
                temps[0] = frontLeft >= 0 ? this.host.stringTable.getEntry((int) frontLeft) : StringTable.dashes(3);
                temps[1] = frontRight >= 0 ? this.host.stringTable.getEntry((int) frontRight) : StringTable.dashes(3);
                temps[2] = rearLeft >= 0 ? this.host.stringTable.getEntry((int) rearLeft) : StringTable.dashes(3);
                temps[3] = rearRight >= 0 ? this.host.stringTable.getEntry((int) rearRight) : StringTable.dashes(3);
                drawFourLabels(temps, canvas, paint);
                break;
            case 107361030:
                drawTireZoneTemps(canvas, paint, dispatcher);
                break;
            case 107361031:
                drawTireBlock(canvas, paint, dispatcher);
                break;
            case 107361032:
                drawDirtLevel(canvas, paint, dispatcher);
                break;
            case 107361033:
                drawTitle(canvas, paint, this.tireTitle);
                // Aux values are scaled by 100 and rounded, so 0.856 is shown as entry 86.
                for (int i = 0; i < this.tireLabels.length; ++i) {
                    float condition = dispatcher.store.car.wheels.getTire(i).auxPart.getValue();
                    this.tireLabels[i] = this.host.stringTable.getEntry(Math.round(condition * 100));
                }
                drawFourLabels(this.tireLabels, canvas, paint);
                break;
        }
    }

    /**
     * Sizes the element for its type, then calls updateContentSize so that the content width and
     * height the draw code uses match the new size.
     */
    @Override
    protected final void rebuild() {
        switch (this.type) {
            case 107361025:
                setBounds(0.125f, 0.250f, this.scale);
                break;
            case 107361027:
            case 107361029:
            case 107361033:
                layoutSmall();
                break;
            case 107361026:
            case 107361028:
            case 107361030:
            case 107361031:
            case 107361032:
                // The square styles take half the element height times scale on each side. For
                // example, a height of 800 at scale 1 gives 400 by 400.
                int size = (int) (this.height * 0.500f * this.scale);
                setSize(size, size);
                break;
        }
        updateContentSize();
    }

    /**
     * Returns the localized title for the type, or an empty string for any type not listed.
     */
    @Override
    public final String getTitle() {
        String title = "";
        switch (this.type) {
            case 107361025:
            case 107361027:
            case 107361030:
                title = getString(Strings.tire_temperature);
                break;
            case 107361026:
                title = getString(Strings.tire_combined);
                break;
            case 107361028:
            case 107361029:
                title = getString(Strings.brake_temp);
                break;
            case 107361031:
                title = getString(Strings.tire_block);
                break;
            case 107361032:
                title = getString(Strings.dirt_level);
                break;
            case 107361033:
                title = getString(Strings.tire_condition);
                break;
        }
        return title;
    }
}
