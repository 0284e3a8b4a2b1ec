/*
 * Draws one of three engine read-outs chosen by the inherited type code: a voltage caption, an
 * engine-condition caption shown as a percentage, or an ERS box filled from the bottom by the
 * charge value, with a lightning bolt while ERS is enabled. rebuild sets the layout for the
 * variant and getTitle gives its localized title. draw reads live values from dispatcher.store on
 * each call, after BitmapWidget has drawn the base.
 */
package de.alnenor.hud_dash.gauge.analog.sensor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import de.alnenor.common.res.Strings;
import de.alnenor.core.Dispatcher;
import de.alnenor.core.params.port.modules.composite.flag.FlagSetting;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.gauge.analog.AnalogGauge;

public final class EngineGauge extends AnalogGauge {

    /**
     * Short fixed labels for the caption titles; getTitle returns the localized names instead.
     */
    private final String conditionLabel;
    private final String voltageLabel;

    /**
     * Created on the first ERS draw and reused on later frames.
     */
    private Path boltPath;
    private RectF boxRect;

    public EngineGauge(int styleId, float x, float y, float scale, ResourceManager resources) {
        super(53687040, styleId, x, y, scale, resources);

        conditionLabel = "Eng Cond";
        voltageLabel = "Voltage";
    }

    @Override
    protected final void rebuild() {
        // The ERS box gets fixed bounds of 0.04 by 0.20 at the widget scale, and the two text
        // variants share the medium layout. updateContentSize follows the switch for every type.
        switch (type) {
            case 53687044:
                setBounds(0.04f, 0.20f, scale);
                break;
            case 53687041:
            case 53687043:
                layoutMedium();
                break;
        }
        updateContentSize();
    }

    @Override
    public final String getTitle() {
        switch (type) {
            case 53687041:
                return getString(Strings.engine_condition);
            case 53687043:
                return getString(Strings.engine_voltage);
            case 53687044:
                return getString(Strings.ers);
        }
        return "";
    }

    @Override
    public final void draw(Canvas canvas, Paint paint, Dispatcher dispatcher) {
        super.draw(canvas, paint, dispatcher);
        switch (type) {
            case 53687043: {
                drawTitle(canvas, paint, voltageLabel);
                float voltage = dispatcher.store.car.engine.getFloat(2306, 0.0f);
                drawCaption(canvas, paint, host.stringTable.getScaled(voltage));
                break;
            }
            case 53687041: {
                drawTitle(canvas, paint, conditionLabel);
                // Multiplying by 100 and rounding turns a condition of 0.875 into 87.5 and then
                // 88, while a value of -1 would show as -100.
                float condition = dispatcher.store.car.engine.detail.toggle.getFloat(2290, -1f);
                // shown as a percentage
                drawCaption(canvas, paint, host.stringTable.getEntry(Math.round(condition * 100)));
                break;
            }
            case 53687044: {
                paint.setColor(textColor);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(contentWidth * 0.04f);
                if (boxRect == null) {
                    boxRect = new RectF(left, top, right, bottom);
                }
                if (boltPath == null) {
                    boltPath = new Path();
                }
                // Copying the bounds each frame keeps the reused rectangle on the current bounds.
                boxRect.left = left;
                boxRect.top = top;
                boxRect.right = right;
                boxRect.bottom = bottom;
                float stepOffset = contentHeight * 0.03f;
                // lightning bolt symbol
                boltPath.reset();
                boltPath.moveTo(centerX + contentWidth * 0.10f, centerY - contentHeight * 0.25f);
                boltPath.lineTo(left + contentWidth * 0.20f, centerY + stepOffset);
                boltPath.lineTo(centerX, centerY + stepOffset);
                boltPath.lineTo(centerX - contentWidth * 0.10f, centerY + contentHeight * 0.25f);
                boltPath.lineTo(right - contentWidth * 0.20f, centerY - stepOffset);
                boltPath.lineTo(centerX, centerY - stepOffset);
                boltPath.close();
                FlagSetting ers = dispatcher.store.car.engine.ers;
                if (ers.isEnabled()) {
                    paint.setColor(Color.GREEN);
                } else {
                    paint.setColor(Color.RED);
                }
                paint.setStyle(Paint.Style.FILL);

                // charge level fills the box from the bottom
                float ratio = ers.getFloat(2316, 0.0f) / 100f;
                canvas.drawRect(left, bottom - ratio * contentHeight, right, bottom, paint);
                // The bolt is filled in textColor over the bar, and only while ERS is enabled.
                paint.setColor(textColor);
                if (ers.isEnabled()) {
                    canvas.drawPath(boltPath, paint);
                }
                // The rounded outline is stroked last, over the fill, with a corner radius of 5
                // percent of contentWidth.
                paint.setStyle(Paint.Style.STROKE);

                canvas.drawRoundRect(boxRect, contentWidth * 0.05f, contentWidth * 0.05f, paint);
                break;
            }
        }
    }

}
