/*
 * Abstract base for temperature readouts. It forwards the subclass's kind and type to BaseWidget
 * along with a fixed leading constant and a null argument, and its draw only delegates upward.
 */
package de.alnenor.hud_dash.temperature;

import android.graphics.Canvas;
import android.graphics.Paint;

import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.widget.BaseWidget;

public abstract class TemperatureWidget extends BaseWidget
{
	public TemperatureWidget(int kind, int type, float relX, float relY,
			float scale, ResourceManager res)
	{
		super(214695936, kind, type, relX, relY, scale, null, res);
	}

	@Override
	public void draw(Canvas canvas, Paint p, Dispatcher dispatcher)
	{
		super.draw(canvas, p, dispatcher);
	}
}
