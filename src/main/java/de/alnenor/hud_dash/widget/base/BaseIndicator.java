package de.alnenor.hud_dash.widget.base;

import android.graphics.Canvas;
import android.graphics.Paint;

import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.widget.BitmapWidget;

public abstract class BaseIndicator extends BitmapWidget
{
	/**
	 * Hands the subclass's kind constant and its own type code up in that order, with no extra
	 * data.
	 */
	public BaseIndicator(int kind, int type, float positionX, float positionY, float scale, ResourceManager res)
	{
		super(35782656, kind, type, positionX, positionY, scale, null, res);
	}

	/**
	 * Adds nothing yet. It is a single place to hang drawing shared by all indicators.
	 */
	@Override
	public void draw(Canvas canvas, Paint paint, Dispatcher dispatcher)
	{
		super.draw(canvas, paint, dispatcher);
	}
}
