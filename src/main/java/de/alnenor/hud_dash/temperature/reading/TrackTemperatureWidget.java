/*
 * Shows the track temperature as a titled caption for its single supported type. It takes a float
 * from the session's mix control, converts it with that control's units and formats it through the
 * host string table. Layout and title follow the same one-type pattern, with null as the title for
 * any other type.
 */
package de.alnenor.hud_dash.temperature.reading;

import android.graphics.Canvas;
import android.graphics.Paint;

import de.alnenor.common.res.Strings;
import de.alnenor.core.Dispatcher;
import de.alnenor.engine.core.port.filter.mix.MixControl;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.temperature.TemperatureWidget;

public final class TrackTemperatureWidget extends TemperatureWidget
{
	private final String label = "Track";

	public TrackTemperatureWidget(int type, float relX, float relY, float scale,
			ResourceManager res)
	{
		super(214700288, type, relX, relY, scale, res);
	}

	@Override
	public void draw(Canvas canvas, Paint p, Dispatcher dispatcher)
	{
		// Base drawing comes first so the title and caption land on top; unknown types add
		// nothing.
		super.draw(canvas, p, dispatcher);

		switch (type)
		{
		case 214700289:
			drawTitle(canvas, p, label);
			// The raw sample goes through the temperature unit conversion before the string table
			// formats it.
			MixControl track = dispatcher.store.session.mixControl;
			drawCaption(
					canvas,
					p,
					host.stringTable
							.getScaled(track.units.convertTemperature(track.getFloat(10307, -1.0F))));
			break;
		}
	}

	@Override
	protected void rebuild()
	{
		switch (type)
		{
		case 214700289:
			layoutMedium();
			break;
		}
	}

	@Override
	public String getTitle()
	{
		switch (type)
		{
		case 214700289:
			return getString(Strings.track_temperature);
		}

		return null;
	}
}
