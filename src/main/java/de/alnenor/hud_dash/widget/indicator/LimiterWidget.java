/*
 * Draws one of three control states, picked by the type code: pit limiter on/off as a coloured
 * word, or the ABS or traction-control setting as a titled percentage caption. rebuild assigns the
 * label strings and sizes the box, so it has to run before draw or getTitle can use those labels.
 * draw reads the current switch values from the dispatcher's car controls on every call.
 */
package de.alnenor.hud_dash.widget.indicator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import de.alnenor.common.res.Strings;
import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.widget.base.BaseIndicator;

public final class LimiterWidget extends BaseIndicator
{
	/**
	 * Filled only in rebuild; the limiter pair is set only for the pit limiter type, and the ABS
	 * and TC labels only for the other two types.
	 */
	private String limiterOnText, limiterOffText, absText, tractionText;

	public LimiterWidget(int type, float positionX, float positionY, float scale, ResourceManager resources) {
		super(35791360, type, positionX, positionY, scale, resources);
	}

	@Override
	public final void draw(Canvas canvas, Paint paint, Dispatcher dis)
	{
		super.draw(canvas, paint, dis);

		switch (type)
		{
			case 35791361 : // pit limiter
				// Text is 70% of the content height and its baseline sits 40% of that height below
				// the centre, so the glyphs straddle the middle; with a content height of 50 that
				// is 35 px text on a baseline 20 px below centerY.
				paint.setTextSize(contentHeight * 0.7f);
				paint.setStyle(Paint.Style.FILL);
				paint.setTextAlign(Paint.Align.CENTER);

				if (dis.store.car.controls.pitLimiterSwitch.getFlag()) {
					// setColor replaces the alpha as well as the RGB, so applyAlpha has to follow
					// it or the widget's transparency would be lost.
					paint.setColor(Color.RED);
					applyAlpha(paint);
					canvas.drawText(limiterOnText, centerX, centerY + contentHeight * 0.400f, paint);
				}
				else {
					paint.setColor(Color.GREEN);
					applyAlpha(paint);
					canvas.drawText(limiterOffText, centerX, centerY + contentHeight * 0.400f, paint);
				}

				break;

			case 35791362: { // abs
				drawTitle(canvas, paint, absText);
				// The cast truncates, so a switch value of 0.456 becomes 45.6 and then entry 45.
				drawCaption(canvas, paint, host.stringTable.getEntry((int) (dis.store.car.controls.absSwitch.getValue() * 100)));
				break;
			}

			case 35791363: { // traction control
				drawTitle(canvas, paint, tractionText);
				drawCaption(canvas, paint, host.stringTable.getEntry((int) (dis.store.car.controls.tractionControlSwitch.getValue() * 100)));
				break;
			}
		}
	}

	@Override
	protected final void rebuild()
	{
		switch (type)
		{
			
			case 35791361 :

				limiterOnText = "LIMITER ON";
				limiterOffText = "LIMITER OFF";

				// The pit limiter type gets its own fixed bounds instead of the medium layout, and
				// updateContentSize comes after setBounds so draw's contentHeight follows them.
				setBounds(0.125f, 0.050f, scale);
				updateContentSize();
				break;

			case 35791362:
			case 35791363: {

				// Both labels are assigned for either type, so switching between the ABS and TC
				// codes needs no further setup.
				absText = "ABS %";
				tractionText = "TC %";

				layoutMedium();
				break;
			}
		}
	}

	@Override
	public final String getTitle()
	{
		switch (type)
		{
			case 35791361 : return getString(Strings.pit_limiter);

			case 35791362 : return absText;
			case 35791363 : return tractionText;
		}

		return "";
	}
}
