/*
 * Draws water temperature or water pressure as a text caption, or water temperature as a needle
 * dial, chosen by the inherited type code. The text variants colour the reading against the water
 * thresholds converted with dispatcher.units and show dashes for negative readings. The dial
 * variant loads its face and needle bitmaps asynchronously and shows a loading message until they
 * are ready. Every draw reads the current value from dispatcher.store.car.engine.detail.water.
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

public final class WaterGauge extends AnalogGauge {

    private final String tempLabel;
    private final String pressureLabel;

    public WaterGauge(int styleId, float x, float y, float scale, ResourceManager resources) {
        super(53682688, styleId, x, y, scale, resources);

        // Only the dial variant uses the plain label, which it prints beside the unit on the face;
        // pressureLabel is the same for every type.
        tempLabel = type == 53682690 ? "Water" : "tWater";
        pressureLabel = "pWater";
    }

    @Override
    protected final void rebuild() {
        // The text variants share the medium layout and the dial loads its face image; other codes
        // leave the layout untouched.
        switch (type) {
            case 53682689:
            case 53682691:
                layoutMedium();
                break;
            case 53682690:
                loadImage("widget_analog_water_style_2");
                break;
        }
    }

    @Override
    public final String getTitle() {
        switch (type) {
            case 53682689:
            case 53682690:
                return getString(Strings.water_temp);
            case 53682691:
                return getString(Strings.water_pressure);
        }
        return null;
    }

    @Override
    public final void draw(Canvas canvas, Paint paint, Dispatcher dispatcher) {
        super.draw(canvas, paint, dispatcher);
        switch (type) {
            // temperature as text
            case 53682689: {
                Stats.Sizes storage = dispatcher.thresholds.water;
                drawTitle(canvas, paint, tempLabel);
                float temp = dispatcher.store.car.engine.detail.water.getTemperature();
                // The thresholds are stored in °C and converted to the unit of the reading.
                applyColorByRange(temp, dispatcher.units.convertTemperature(storage.tempHigh),
                        dispatcher.units.convertTemperature(storage.tempCrit), paint);
                // Readings below zero print three dashes rather than a number.
                if (temp < 0) {
                    drawCaption(canvas, paint, StringTable.dashes(3));
                } else {
                    drawCaption(canvas, paint, host.stringTable.getScaled(temp));
                }
                break;
            }
            // pressure as text
            case 53682691: {
                Stats.Sizes storage = dispatcher.thresholds.water;
                drawTitle(canvas, paint, pressureLabel);
                float value = dispatcher.store.car.engine.detail.water.getPressure();
                // Pressures above storage.pressureHigh turn red; this colour must be set before the
                // caption.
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
            case 53682690:
                // With no bitmaps and stale set, the asynchronous load starts and nothing is drawn
                // this frame. Missing, pending or failed bitmaps show the loading message. After
                // that, the face and needle are drawn.
                if (bitmaps == null && stale) {
                    loadPathsAsync(new String[]{"widget_analog_water_style_2", "widget_analog_style_2_needle_2"});
                } else if (bitmaps == null || pending || error) {
                    drawLoadingMessage(canvas, paint);
                } else {
                    // Alpha is applied once here, before the face. The needle later draws with the
                    // same paint after the face step has set textColor.
                    applyAlpha(paint);
                    if (hasBitmap(0)) {
                        canvas.drawBitmap(bitmaps[0], left, top, paint);

                        paint.setColor(textColor);
                        paint.setTextSize(contentHeight * 0.09f);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.RIGHT);
                        // Title and unit sit around a point slightly right of centre: the title
                        // ends 5 percent and the unit starts 6 percent of contentWidth past
                        // centerX.
                        canvas.drawText(tempLabel, centerX + contentWidth * 0.05f, top + paint.getTextSize() * 1.75f, paint);
                        paint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText(dispatcher.units.getTemperatureUnitLabel(), centerX + contentWidth * 0.06f, top + paint.getTextSize() * 1.75f, paint);

                        paint.setTextSize(contentHeight * 0.095f);
                        paint.setTextAlign(Paint.Align.CENTER);
                        // The three marks are the converted 60, 90 and 120, truncated by the int
                        // cast so that 139.9 prints as 139. They sit at the left, top and right of
                        // the scale.
                        int minimum = (int) dispatcher.units.convertTemperature(60), inter = (int) dispatcher.units.convertTemperature(90), maximum = (int) dispatcher.units.convertTemperature(120);
                        canvas.drawText(host.stringTable.getEntry(minimum), left + contentWidth * 0.15f, centerY + contentHeight * 0.07f, paint);
                        canvas.drawText(host.stringTable.getEntry(inter), centerX, centerY - contentHeight * 0.08f, paint);
                        canvas.drawText(host.stringTable.getEntry(maximum), right - contentWidth * 0.15f, centerY + contentHeight * 0.07f, paint);
                    }
                    if (hasBitmap(1)) {
                        canvas.save();
                        float rotation;

                        float temp = dispatcher.store.car.engine.detail.water.getTemperature();
                        // minTemp is the untruncated converted 60, so the needle's zero point can
                        // differ slightly from the printed left mark.
                        float minTemp = dispatcher.units.convertTemperature(60);
                        // Scaled by the converted span from 60 to 120 and clamped to 0..90, so the
                        // converted 90 gives 45 (upright) and the converted 120 gives 90.
                        rotation = ((temp - minTemp) / (dispatcher.units.convertTemperature(120) - minTemp)) * 90.0f;

                        if (rotation < 0) {
                            rotation = 0.0f;
                        } else if (rotation > 90.0f) {
                            rotation = 90.0f;
                        }

                        // The needle rotates about a point on the centre line a quarter of
                        // contentHeight below centerY, while its top is drawn a quarter above. The
                        // -45 offset makes the 0 to 90 range sweep from 45 degrees left to 45
                        // degrees right.
                        canvas.rotate(-45.0f + rotation, centerX, centerY + contentHeight * 0.25f);
                        canvas.drawBitmap(bitmaps[1], centerX - bitmaps[1].getWidth() * 0.5f, centerY - contentHeight * 0.25f, paint);
                        canvas.restore();
                    }
                }
                break;
        }
    }

}
