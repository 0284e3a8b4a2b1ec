/*
 * Paints LCD-style backgrounds chosen by type: rounded panels in two corner styles, variants that
 * turn red once engine rpm passes the up-shift threshold, one that recolors the shared view
 * instead of the canvas, and one bitmap loaded asynchronously. Each draw runs the base drawing
 * first and then the branch for its type.
 */
package de.alnenor.hud_dash.widget.lcd;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import de.alnenor.common.res.Strings;
import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.widget.BaseWidget;
import de.alnenor.hud_dash.widget.background.BackgroundWidget;

public final class LcdWidget extends BackgroundWidget {

	/**
	 * Color last pushed to the shared view, so setBackgroundColor runs only when the wanted color
	 * changes. It starts at 0, so the first non-red frame pushes backgroundColor unless that is
	 * also 0.
	 */
	private int lastBackgroundColor;
	
	/**
	 * Built on the first draw from the width and height at that moment, for example 200 by 50
	 * gives (0, 5, 200, 100). It is reused afterwards and rebuild does not reset it.
	 */
	private RectF bounds;

	public LcdWidget(int kind, int type, ResourceManager resources) {
		super(kind, type, resources);
	}
	
	private void drawFlash(Canvas canvas, Paint paint, int color) {
		if (bounds == null)
			bounds = new RectF(0.0f, height * 0.1f, width, height * 2.0f);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		// The radii differ per axis: with contentHeight 40, rx is 30 and ry is 8, against 6 and 6
		// in drawFlat.
		canvas.drawRoundRect(bounds, contentHeight * 0.75f, contentHeight * 0.20f, paint);
	}
	
	private void drawFlat(Canvas canvas, Paint paint, int color) {
		if (bounds == null)
			bounds = new RectF(0.0f, height * 0.1f, width, height * 2.0f);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		canvas.drawRoundRect(bounds, contentHeight * 0.15f, contentHeight * 0.15f, paint);
	}
	
	@Override
	public final void draw(Canvas canvas, Paint paint, Dispatcher dispatcher) {
		super.draw(canvas, paint, dispatcher);

		switch (type) {
			case 17900033: {
				drawFlash(canvas, paint, Color.rgb(0, 139, 144));
				break;
			}

			case 17900034: {
				drawFlat(canvas, paint, Color.rgb(51, 153, 102));
				break;
			}

			case 17900035: {
				// The rpm progress is scaled to percent before comparing, e.g. 0.96 becomes 96
				// against the up-shift threshold.
				if (dispatcher.store.car.engine.rpm.getProgress() * 100.0f > dispatcher.thresholds.shift.maximum)
					drawFlash(canvas, paint, Color.RED);
				else
					drawFlash(canvas, paint, Color.rgb(0, 139, 144));
				break;
			}

			case 17900036: {
				if (dispatcher.store.car.engine.rpm.getProgress() * 100.0f > dispatcher.thresholds.shift.maximum)
					drawFlat(canvas, paint, Color.RED);
				else
					drawFlat(canvas, paint, Color.rgb(51, 153, 102));
				break;
			}

			// Draws nothing on the canvas and only recolors the static BaseWidget.view, which
			// every widget instance shares.
			case 17900037: {
				// Only alter if background has region
				if (BaseWidget.view != null) {
					if (height > 0 && width > 0) {
						// The comparison is strict, so rpm exactly at the threshold keeps the
						// normal background color.
						if (dispatcher.store.car.engine.rpm.getProgress() * 100.0f > dispatcher.thresholds.shift.maximum) {
							if (lastBackgroundColor != Color.RED) {
								BaseWidget.view.setBackgroundColor(Color.RED);
								lastBackgroundColor = Color.RED;
							}
						} else if (lastBackgroundColor != backgroundColor) {
							BaseWidget.view.setBackgroundColor(backgroundColor);
							lastBackgroundColor = backgroundColor;
						}
					}
				}
				break;
			}

			case 17900038: {
				if (bitmaps == null && stale) {
					canvas.getMaximumBitmapWidth();

					loadPathsAsync(new String[]{
							"widget_background_lcd_carbon_3",
					});
				} else if (bitmaps != null && hasBitmap(0) && !pending && !error) {
					// Draws bitmap 0 unscaled at the origin instead of going through
					// drawTopLeftBitmap as CarbonWidget does.
					canvas.drawBitmap(bitmaps[0], 0.0f, 0.0f, paint);
				} else {
					drawBackgroundMessage(canvas, paint);
				}
				break;
			}
		}
	}
	
	@Override
	protected final void rebuild() {
		// Unknown types keep their size, and unlike CarbonWidget no setBounds call follows.
		switch (type) {
			case 17900033:
			case 17900034:
			case 17900035:
			case 17900036:
			case 17900037:
			case 17900038:
				setSize((int)width, (int)height);
				updateContentSize();
				break;
		}
	}

	@Override
	public final String getTitle() {
		// Unknown types keep this generic title; only 17900037 reads a localized string.
		String title = "Background";
		switch (type) {
			case 17900033:
				title = "LCD 1";
				break;
			case 17900034:
				title = "LCD 2";
				break;
			case 17900035:
				title = "LCD1 with flash";
				break;
			case 17900036:
				title = "LCD2 with flash";
				break;
			case 17900037:
				title = getString(Strings.shift_flash);
				break;
			case 17900038:
				title = "LCD 3";
				break;
		}
		return title;
	}
	
}
