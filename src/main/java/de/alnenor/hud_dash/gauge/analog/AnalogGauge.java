/*
 * Common base for the analog sensor gauges: it fixes the category code given to BitmapWidget,
 * passes the subclass id, style, position, scale and resources through with null in the remaining
 * slot, and leaves drawing to BitmapWidget.
 */
package de.alnenor.hud_dash.gauge.analog;

import android.graphics.Canvas;
import android.graphics.Paint;

import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.widget.BitmapWidget;

public abstract class AnalogGauge extends BitmapWidget {

    public AnalogGauge(
            int id,
            int styleId,
            float x,
            float y,
            float scale,
            ResourceManager resources
    ) {
        // 53673984 is the widget category shared by all analog gauges
        super(53673984, id, styleId, x, y, scale, null, resources);
    }

    @Override
    public void draw(Canvas canvas, Paint paint, Dispatcher dispatcher) {
        super.draw(canvas, paint, dispatcher);
    }

}
