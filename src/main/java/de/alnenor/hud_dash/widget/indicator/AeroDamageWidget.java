/*
 * Draws one titled reading for the single type code it handles and nothing extra for any other
 * code. rebuild gives that type the medium layout; draw puts the fixed label in the title and, in
 * the caption, the host string table's rendering of a car value multiplied by 100; getTitle
 * returns a longer name for the same type.
 */
package de.alnenor.hud_dash.widget.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.widget.base.BaseIndicator;

public final class AeroDamageWidget extends BaseIndicator
{
    private final String label;

    public AeroDamageWidget(int type, float positionX, float positionY,
                            float scale, ResourceManager resources) {
        super(35795712, type, positionX, positionY, scale, resources);

        label = "Aero Dmg";
    }

    @Override
    public final void draw(Canvas canvas, Paint paint, Dispatcher dispatcher)
    {
        super.draw(canvas, paint, dispatcher);

        switch (type)
        {
            case 35795713: {

                drawTitle(canvas, paint, label);
                // The value is read with 0.0f as the fallback argument and multiplied by 100
                // before getScaled formats it, so a stored 0.25 is passed on as 25.
                drawCaption(canvas, paint, host.stringTable.getScaled(dispatcher.store.car.scaleGroup.step1.getFloat(2048, 0.0f) * 100.0f));

                break;
            }
        }
    }

    @Override
    protected final void rebuild()
    {
        switch (type)
        {
            case 35795713:
                layoutMedium();
                break;
        }
    }

    @Override
    public final String getTitle()
    {
        switch (type)
        {
            case 35795713:
                return "Aero Damage";
        }

        return "";
    }
}
