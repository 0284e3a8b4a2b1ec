/*
 * Base for whole-widget background layers: it fixes the family code and the other BitmapWidget
 * constructor arguments, so subclasses pass only kind, type and resources. Its draw forwards
 * unchanged, and both subclasses call it before their own drawing.
 */
package de.alnenor.hud_dash.widget.background;

import android.graphics.Canvas;
import android.graphics.Paint;

import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.widget.BitmapWidget;

public abstract class BackgroundWidget extends BitmapWidget {

	public BackgroundWidget(int kind, int type, ResourceManager resources) {
		super(17891328, kind, type, 0.0f, 0.0f, 1.0f, null, resources);
	}

	@Override
	public void draw(Canvas canvas, Paint paint, Dispatcher dispatcher) {
		super.draw(canvas, paint, dispatcher);
	}
	
}
