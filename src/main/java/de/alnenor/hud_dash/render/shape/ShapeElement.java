package de.alnenor.hud_dash.render.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.widget.BitmapWidget;

/**
 * Base class for shape widgets. Subclasses pass their type, rotation, xRating and yRating straight
 * through to BitmapWidget.
 */
public abstract class ShapeElement extends BitmapWidget {

    public ShapeElement(int type, float rotation, float xRating, float yRating, ResourceManager host) {
        // The first two arguments are the same for every shape, and null is always passed in the
        // seventh position.
        super(107347968, 107361024, type, rotation, xRating, yRating, null, host);
    }

    @Override
    public void draw(Canvas canvas, Paint paintHud, Dispatcher dispatcher) {
        super.draw(canvas, paintHud, dispatcher);
    }
}
