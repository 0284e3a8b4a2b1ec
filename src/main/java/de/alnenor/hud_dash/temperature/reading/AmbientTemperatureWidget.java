/*
 * Shows the ambient temperature as a titled caption for its single supported type. It reads a
 * float from the session's band filter, converts it with that filter's units and formats it
 * through the host string table. rebuild picks the medium layout and getTitle returns the
 * localized name, with null for any other type.
 */
package de.alnenor.hud_dash.temperature.reading;

import android.graphics.Canvas;
import android.graphics.Paint;

import de.alnenor.common.res.Strings;
import de.alnenor.core.Dispatcher;
import de.alnenor.engine.core.port.filter.band.BandFilter;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.temperature.TemperatureWidget;

public final class AmbientTemperatureWidget extends TemperatureWidget
{
	private final String label = "Ambient";

	public AmbientTemperatureWidget(int type, float relX, float relY,
			float scale, ResourceManager res)
	{
		super(214704640, type, relX, relY, scale, res);
	}

	@Override
	public void draw(Canvas canvas, Paint p, Dispatcher dispatcher)
	{
		// Base drawing runs first, so the title and caption paint over it; other types draw
		// nothing extra.
		super.draw(canvas, p, dispatcher);

		switch (type)
		{
		case 214704641:
			drawTitle(canvas, p, label);
			// The raw read goes through the temperature unit conversion before the string table
			// formats it.
			BandFilter ambient = dispatcher.store.session.band;
			drawCaption(
					canvas,
					p,
					host.stringTable
							.getScaled(ambient.units.convertTemperature(ambient.getFloat(10253, -1.0F))));
			break;
		}
	}

	@Override
	protected void rebuild()
	{
		switch (type)
		{
		case 214704641:
			// Other types skip this call and keep whatever layout they already had.
			layoutMedium();
			break;
		}
	}

	@Override
	public String getTitle()
	{
		switch (type)
		{
		case 214704641:
			return getString(Strings.ambient_temperature);
		}

		return null;
	}
}
