package de.alnenor.hud_dash.gauge;

import android.graphics.Canvas;
import android.graphics.Paint;

import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.widget.BitmapWidget;

public abstract class GaugeWidget extends BitmapWidget
{
    /*---------------------------------------------------------------------------------------*\
      Methods
    \*---------------------------------------------------------------------------------------*/

    public GaugeWidget(int kind, int type, float relX, float relY, float scale, ResourceManager host)
    {
        // Every gauge reaches BitmapWidget with the same first code and a null seventh argument.
        // The subclass's own code becomes the kind.
        super(71565312, kind, type, relX, relY, scale, null, host);
    }


    // ==========================================================================================

    @Override
    public void draw(Canvas canvas, Paint paint, Dispatcher dispatcher)
    {
        // Subclasses draw first and call this last, so the base drawing lands on top of theirs.
        super.draw(canvas, paint, dispatcher);
    }
}
