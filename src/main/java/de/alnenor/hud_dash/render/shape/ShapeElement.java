package de.alnenor.hud_dash.render.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.widget.BitmapWidget;

/**
 * Base class for shape widgets. Subclasses pass their type, relX, relY and scale straight
 * through to BitmapWidget.
 */
public abstract class ShapeElement extends BitmapWidget {

    public ShapeElement(int type, float relX, float relY, float scale, ResourceManager host) {
        // The first two arguments are the same for every shape, and null is always passed in the
        // seventh position.
        super(107347968, 107361024, type, relX, relY, scale, null, host);
    }

    @Override
    public void draw(Canvas canvas, Paint paint, Dispatcher dispatcher) {
        super.draw(canvas, paint, dispatcher);
    }
}
