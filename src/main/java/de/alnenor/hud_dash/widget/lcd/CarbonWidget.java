/*
 * Draws one of two carbon background bitmaps chosen by type and loads it asynchronously the first
 * time it is needed. Each draw runs the base drawing first, then starts the load, draws the loaded
 * bitmap, or shows the background message.
 */
package de.alnenor.hud_dash.widget.lcd;

import android.graphics.Canvas;
import android.graphics.Paint;

import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.widget.background.BackgroundWidget;

public final class CarbonWidget extends BackgroundWidget {

	public CarbonWidget(int kind, int type, ResourceManager resources) {
		super(kind, type, resources);
	}
	
	@Override
	public final void draw(Canvas canvas, Paint paint, Dispatcher dispatcher) {
		super.draw(canvas, paint, dispatcher);

		switch (type) {
		case 17895681: {
			// The frame that starts the load draws neither bitmap nor message. Later frames show
			// the message until pending clears and bitmap 0 exists without error.
			if (bitmaps == null && stale) {
				loadPathsAsync(new String[]{"widget_background_lcd_carbon_2"});
			} else if (bitmaps != null && !pending && hasBitmap(0) && !error) {
				drawTopLeftBitmap(canvas, paint);
			} else {
				drawBackgroundMessage(canvas, paint);
			}
			break;
		}
		
		case 17895682: {
			if (bitmaps == null && stale) {
				loadPathsAsync(new String[]{"widget_background_lcd_carbon_1"});
			} else if (bitmaps != null && !pending && hasBitmap(0) && !error) {
				drawTopLeftBitmap(canvas, paint);
			} else {
				drawBackgroundMessage(canvas, paint);
			}
			break;
		}
		}
	}
	
	@Override
	protected final void rebuild() {
		switch (type) {
			case 17895681:
			case 17895682:
				setSize((int)width, (int)height);
				updateContentSize();
				break;
		}
		
		// Unknown types skip resizing but still get bounds from the current width and height.
		setBounds(width, height, 1.0f);
	}

	@Override
	public final String getTitle() {
		// Stays null for any type other than the two carbon ones.
		String title = null;
		switch (type) {
		case 17895682:
			title = "Carbon 1";
			break;
		case 17895681:
			title = "Carbon 2";
			break;
		}
		return title;
	}
	
}
