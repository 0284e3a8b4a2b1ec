/*
 * Draws oil temperature or oil pressure, chosen by the inherited type code, either as a coloured
 * text caption or as a needle dial built from a face bitmap and a needle bitmap. rebuild picks the
 * medium layout for the text variants and loads the dial face for the dial variants. On each call,
 * draw reads the current value from dispatcher.store.car.engine.detail.oil and converts the fixed
 * temperature and pressure reference points with dispatcher.units. The dial variants load their
 * two bitmaps asynchronously and show a loading message until the load has finished without error.
 */
package de.alnenor.hud_dash.gauge.analog.sensor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import de.alnenor.common.res.Strings;
import de.alnenor.counters.Stats;
import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.resources.text.StringTable;
import de.alnenor.hud_dash.gauge.analog.AnalogGauge;

public final class OilGauge extends AnalogGauge {

    private final String tempLabel;
    private final String zeroText;
    private final String pressureLabel;

    public OilGauge(int styleId, float x, float y, float scale, ResourceManager resources) {
        super(53678336, styleId, x, y, scale, resources);

        // The dial variants print the short label beside the unit on the face, while the text
        // variants use the prefixed form. type is already set by the superclass constructor when
        // these lines run.
        tempLabel = type == 53678338 ? "Oil" : "tOil";
        pressureLabel = type == 53678340 ? "Oil" : "pOil";
        zeroText = "0";
    }

    @Override
    protected final void rebuild() {
        switch (type) {
            case 53678337:
            case 53678339:
                layoutMedium();
                break;
            case 53678338:
            case 53678340:
                loadImage("widget_analog_oil_style_2");
                break;
        }
    }

    @Override
    public final String getTitle() {
        switch (type) {
            case 53678337:
            case 53678338:
                return getString(Strings.oil_temp);
            case 53678339:
            case 53678340:
                return getString(Strings.oil_pressure);
        }
        // Unknown type codes return null, not an empty string.
        return null;
    }

    @Override
    public final void draw(Canvas canvas, Paint paint, Dispatcher dispatcher) {
        super.draw(canvas, paint, dispatcher);
        switch (type) {
            // temperature as text
            case 53678337: {
                float temp = dispatcher.store.car.engine.detail.oil.getTemperature();
                Stats.Sizes storage = dispatcher.thresholds.oil;
                drawTitle(canvas, paint, tempLabel);
                // The thresholds are stored in °C and converted to the unit of the reading.
                applyColorByRange(temp, dispatcher.units.convertTemperature(storage.tempHigh),
                        dispatcher.units.convertTemperature(storage.tempCrit), paint);
                // Negative readings are shown as three dashes instead of a number.
                if (temp < 0) {
                    drawCaption(canvas, paint, StringTable.dashes(3));
                } else {
                    drawCaption(canvas, paint, host.stringTable.getScaled(temp));
                }
                break;
            }
            // pressure as text
            case 53678339: {
                Stats.Sizes storage = dispatcher.thresholds.oil;
                drawTitle(canvas, paint, pressureLabel);
                float value = dispatcher.store.car.engine.detail.oil.getPressure();
                // Pressures above storage.pressureHigh turn red; this colour must be set before the
                // caption is drawn.
                if (value > dispatcher.units.convertPressure(storage.pressureHigh))
                    paint.setColor(Color.RED);
                else
                    paint.setColor(textColor);
                if (value < 0) {
                    drawCaption(canvas, paint, StringTable.dashes(3));
                } else {
                    drawCaption(canvas, paint, host.stringTable.getScaled(value));
                }
                break;
            }
            // temperature as needle dial
            case 53678338: {
                // valueMin is converted once and serves both as the left scale label and as the
                // zero point of the needle rotation.
                float valueMin = dispatcher.units.convertTemperature(60.0f);

                // There are three states. With no bitmaps and stale set, the load starts and
                // nothing is drawn this frame. While bitmaps are missing, pending or failed, the
                // loading message is shown. Only after that are the face and needle drawn.
                if (bitmaps == null && stale) {
                    loadPathsAsync(new String[]{"widget_analog_oil_style_2", "widget_analog_style_2_needle_2"});
                } else if (bitmaps == null || pending || error) {
                    drawLoadingMessage(canvas, paint);
                } else {
                    applyAlpha(paint);

                    // Bitmap 0 is the dial face. The title and unit sit just left and right of
                    // centre near the top, then the converted 60, 90 and 120 marks go at the left,
                    // top and right of the scale. The int cast truncates these marks, so 139.9
                    // prints as 139.
                    if (hasBitmap(0)) {
                        canvas.drawBitmap(bitmaps[0], left, top, paint);

                        paint.setColor(textColor);
                        paint.setTextSize(contentHeight * 0.09f);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(tempLabel, centerX - contentWidth * 0.02f, top + paint.getTextSize() * 1.75f, paint);
                        paint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText(dispatcher.units.getTemperatureUnitLabel(), centerX + contentWidth * 0.02f, top + paint.getTextSize() * 1.75f, paint);

                        paint.setTextSize(contentHeight * 0.095f);
                        paint.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(host.stringTable.getEntry((int) valueMin), left + contentWidth * 0.15f, centerY + contentHeight * 0.07f, paint);
                        canvas.drawText(host.stringTable.getEntry((int) dispatcher.units.convertTemperature(90.0f)), centerX, centerY - contentHeight * 0.08f, paint);
                        canvas.drawText(host.stringTable.getEntry((int) dispatcher.units.convertTemperature(120.0f)), right - contentWidth * 0.15f, centerY + contentHeight * 0.07f, paint);
                    }

                    // save and restore keep the rotation limited to the needle bitmap.
                    if (hasBitmap(1)) {
                        canvas.save();
                        float rotation;

                        float temp = dispatcher.store.car.engine.detail.oil.getTemperature();
                        // Scaled by the converted span from 60 to 120 and clamped to 0..90, so the
                        // converted 90 gives 45 (upright) and the converted 120 gives 90.
                        rotation = ((temp - valueMin) / (dispatcher.units.convertTemperature(120.0f) - valueMin)) * 90.0f;

                        if (rotation < 0) {
                            rotation = 0.0f;
                        } else if (rotation > 90.0f) {
                            rotation = 90.0f;
                        }

                        // The pivot is the needle's vertical midpoint, since the needle is drawn
                        // with its top a quarter of contentHeight above centerY. Subtracting 45
                        // turns the 0 to 90 range into a sweep from 45 degrees left of upright to
                        // 45 degrees right.
                        canvas.rotate(-45.0f + rotation, centerX, centerY - contentHeight * 0.25f + bitmaps[1].getHeight() * 0.5f);
                        // Alpha is applied again because setColor in the face step also replaced
                        // the paint's alpha.
                        applyAlpha(paint);
                        canvas.drawBitmap(bitmaps[1], centerX - bitmaps[1].getWidth() * 0.5f, centerY - contentHeight * 0.25f, paint);
                        canvas.restore();
                    }
                }
                break;
            }
            // pressure as needle dial
            case 53678340: {
                if (bitmaps == null && stale) {
                    loadPathsAsync(new String[]{"widget_analog_oil_style_2", "widget_analog_style_2_needle_2"});
                } else if (bitmaps == null || pending || error) {
                    drawLoadingMessage(canvas, paint);
                } else {
                    if (hasBitmap(0)) {
                        applyAlpha(paint);
                        canvas.drawBitmap(bitmaps[0], left, top, paint);

                        paint.setColor(textColor);
                        paint.setTextSize(contentHeight * 0.09f);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(pressureLabel, centerX - contentWidth * 0.02f, top + paint.getTextSize() * 1.75f, paint);
                        paint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText(dispatcher.units.getPressureUnitLabel(), centerX + contentWidth * 0.02f, top + paint.getTextSize() * 1.75f, paint);

                        paint.setTextSize(contentHeight * 0.095f);
                        paint.setTextAlign(Paint.Align.CENTER);
                        // The pressure scale starts at the literal zero, with the converted 345
                        // and 690 in the middle and on the right. These two marks are formatted
                        // with getScaled rather than truncated.
                        canvas.drawText(zeroText, left + contentWidth * 0.15f, centerY + contentHeight * 0.07f, paint);
                        canvas.drawText(host.stringTable.getScaled(dispatcher.units.convertPressure(345.0f)), centerX, centerY - contentHeight * 0.08f, paint);
                        canvas.drawText(host.stringTable.getScaled(dispatcher.units.convertPressure(690.0f)), right - contentWidth * 0.15f, centerY + contentHeight * 0.07f, paint);
                    }

                    if (hasBitmap(1)) {
                        canvas.save();
                        float rotation;

                        float value = dispatcher.store.car.engine.detail.oil.getPressure();
                        // Rotation is the reading as a share of the converted 690, times 90. A
                        // reading of zero points 45 degrees left, the converted 345 points
                        // upright, and the converted 690 or more points 45 degrees right.
                        rotation = (value / dispatcher.units.convertPressure(690.0f)) * 90.0f;

                        if (rotation < 0) {
                            rotation = 0.0f;
                        } else if (rotation > 90.0f) {
                            rotation = 90.0f;
                        }

                        canvas.rotate(-45.0f + rotation, centerX, centerY - contentHeight * 0.25f + bitmaps[1].getHeight() * 0.5f);
                        applyAlpha(paint);
                        canvas.drawBitmap(bitmaps[1], centerX - bitmaps[1].getWidth() * 0.5f, centerY - contentHeight * 0.25f, paint);
                        canvas.restore();
                    }
                }
                break;
            }
        }
    }

}
