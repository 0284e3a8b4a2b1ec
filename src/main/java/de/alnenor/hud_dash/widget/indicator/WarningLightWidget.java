/*
 * Draws dashboard warning lights as pre-rendered bitmaps, one look per type code. The first draw
 * after the widget goes stale with no bitmaps only requests an asynchronous load of named images.
 * Later draws pick one image by array index, grey at 0, then the lit colours. The index comes from
 * a car value in the dispatcher's store, compared against the dispatcher's thresholds. rebuild
 * makes every known type a square sized from the width and scale, and getTitle maps each type to a
 * localised name.
 */
package de.alnenor.hud_dash.widget.indicator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import de.alnenor.common.res.Strings;
import de.alnenor.core.Dispatcher;
import de.alnenor.d.c.a.a.composite.detail.Toggle;
import de.alnenor.core.registers.port.device.config.BooleanSetting;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.geometry.TextBox;
import de.alnenor.hud_dash.widget.base.BaseIndicator;

public final class WarningLightWidget extends BaseIndicator
{
	public WarningLightWidget(int type, float positionX, float positionY, float scale, ResourceManager resources)
	{
		super(35787008, type, positionX, positionY, scale, resources);
	}

	/**
	 * The index must match the order of the names passed to loadPathsAsync; a null slot, such as a
	 * failed image, is skipped and nothing is drawn.
	 */
	private void drawFrame(Canvas canvas, Paint p, int index)
	{
		if (bitmaps[index] != null)
		{
			// Centres the bitmap in the content box: with a content width of 80 and a 60 px
			// bitmap, offsetX is 10, added to left.
			float offsetX = (contentWidth - bitmaps[index].getWidth()) * 0.5f;
			float offsetY = (contentHeight - bitmaps[index].getHeight()) * 0.5f;
			applyAlpha(p);
			canvas.drawBitmap(bitmaps[index], offsetX + left, offsetY + top, p);
		}
	}

	private void drawLight(Canvas canvas, Paint p, boolean red)
	{
		// Repeats the load-state guard so the two-image lights can call it directly; true selects
		// index 1, false index 0.
		if (bitmaps != null && !pending && !error)
		{
			if (red)
				drawFrame(canvas, p, 1);
			else
				drawFrame(canvas, p, 0);
		}
	}

	@Override
	public final void draw(Canvas canvas, Paint paint, Dispatcher dis)
	{
		super.draw(canvas, paint, dis);

		switch (type)
		{
			case 35787009: // headlight
				// A load is requested only while no bitmaps exist and the widget is stale, and the
				// else-if means nothing is drawn on the frame that starts the load.
				if (bitmaps == null && stale)
				{
					loadPathsAsync(new TextBox[]
					{
							new TextBox("widget_warning_light_beam_grey", (int) contentWidth, 0),
							new TextBox("widget_warning_light_beam_blue", (int) contentWidth, 0)
					});
				}
				else if (bitmaps != null && !pending && !error)
				{
					BooleanSetting setting = dis.store.car.controls.headlightSwitch;
					// The light counts as on when either the switch flag or the setting's boolean
					// under resetRegister is set.
					boolean value = setting.getFlag()
						|| setting.getBoolean(setting.resetRegister, false);
					drawLight(canvas, paint, value);
				}
			break;

			case 35787010: // oil
				if (bitmaps == null && stale)
				{
					loadPathsAsync(new TextBox[]
					{
						new TextBox("widget_warning_light_oil_grey", (int) contentWidth, 0),
						new TextBox("widget_warning_light_oil_yellow", (int) contentWidth, 0),
						new TextBox("widget_warning_light_oil_red", (int) contentWidth, 0)
					});
				}
				else if (bitmaps != null && !pending && !error)
				{
					// Yellow above the high and red above the critical oil temperature, both
					// stored in °C and converted to the unit of the reading, as the oil gauge does.
					float temp = dis.store.car.engine.detail.oil.getTemperature();
					// The critical test runs first, so a reading above both limits gets red. For
					// example, with thresholds converting to 110 and 130, a reading of 120 selects
					// yellow (1) and 135 selects red (2).
					drawFrame(canvas, paint, temp > dis.units.convertTemperature(dis.thresholds.oil.tempCrit) ? 2
						: temp > dis.units.convertTemperature(dis.thresholds.oil.tempHigh) ? 1 : 0);
				}
			break;

			case 35787011: // water
				if (bitmaps == null && stale)
				{
					loadPathsAsync(new TextBox[]
					{
							new TextBox("widget_warning_light_water_grey", (int) contentWidth, 0),
							new TextBox("widget_warning_light_water_yellow", (int) contentWidth, 0),
							new TextBox("widget_warning_light_water_red", (int) contentWidth, 0)
					});
				}
				else if (bitmaps != null && !pending && !error)
				{
					// Same scheme as oil, using the water thresholds, which are likewise converted
					// to the reading's unit before the comparison.
					float temp = dis.store.car.engine.detail.water.getTemperature();
					drawFrame(canvas, paint, temp > dis.units.convertTemperature(dis.thresholds.water.tempCrit) ? 2
						: temp > dis.units.convertTemperature(dis.thresholds.water.tempHigh) ? 1 : 0);
				}
				break;


			case 35787012: // fuel
				if (bitmaps == null && stale)
				{
					loadPathsAsync(new TextBox[]
					{
							new TextBox("widget_warning_light_fuel_grey", (int) contentWidth, 0),
							new TextBox("widget_warning_light_fuel_yellow", (int) contentWidth, 0),
							new TextBox("widget_warning_light_fuel_red", (int) contentWidth, 0)
					});
				}
				else if (bitmaps != null && !pending && !error)
				{
					// Red below the critical and yellow below the low fuel amount, as the fuel
					// level widget does; a missing (negative) amount stays grey.
					float fuel = dis.store.car.fuel.tank.getAmount();
					// With levelCrit 5 and levelLow 10, a fuel amount of 7 selects yellow (1), 3
					// selects red (2), and -1 stays grey (0).
					drawFrame(canvas, paint, fuel < 0 ? 0 : fuel < dis.thresholds.fuel.levelCrit ? 2
						: fuel < dis.thresholds.fuel.levelLow ? 1 : 0);
				}
				break;

			case 35787013: // tire
				if (bitmaps == null && stale)
				{
					loadPathsAsync(new TextBox[]
					{
							new TextBox("widget_warning_light_tire_grey", (int) contentWidth, 0),
							new TextBox("widget_warning_light_tire_yellow", (int) contentWidth, 0),
							new TextBox("widget_warning_light_tire_red", (int) contentWidth, 0)
					});
				}
				else if (bitmaps != null && !pending && !error)
				{
					drawFrame(canvas, paint, 2);
				}
				break;

			case 35787014: // esp
				if (bitmaps == null && stale) {
					loadPathsAsync(new TextBox[]
					{
							new TextBox("widget_warning_light_esp_grey", (int) contentWidth, 0),
							new TextBox("widget_warning_light_esp_yellow", (int) contentWidth, 0),
					});
				}
				else if (bitmaps != null && !pending && !error) {

					drawFrame(canvas, paint, 1);
				}
				break;


			case 35787015: // engine
				if (bitmaps == null && stale) {
					loadPathsAsync(new TextBox[]
					{
							new TextBox("widget_warning_light_engine_grey", (int) contentWidth, 0),
							new TextBox("widget_warning_light_engine_yellow", (int) contentWidth, 0),
							new TextBox("widget_warning_light_engine_red", (int) contentWidth, 0)
					});
				}
				else if (bitmaps != null && !pending && !error) {


					Toggle engineWarningToggle = dis.store.car.engine.detail.toggle;

					// Register 2093 is checked before 2094, so when both are set the yellow frame
					// (1) wins over red (2).
					if (engineWarningToggle.getBoolean(2093, false)) drawFrame(canvas, paint, 1);
					else if (engineWarningToggle.getBoolean(2094, false)) drawFrame(canvas, paint, 2);
					else drawFrame(canvas, paint, 0);
				}
				break;

			case 35787016 : { // pit limiter

				if (bitmaps == null && stale) {
					loadPathsAsync(new TextBox[]
					{
							new TextBox("widget_warning_light_round_grey", (int) contentWidth, 0),
							new TextBox("widget_warning_light_round_red", (int) contentWidth, 0),
					});
				}
				else if (bitmaps != null && !pending && !error) {

					boolean on = dis.store.car.controls.pitLimiterSwitch.getFlag();

					// The round bitmap is drawn first and the "PIT" text over it, red when the
					// limiter is on and translucent grey when off.
					drawLight(canvas, paint, on);

					if (on) paint.setColor(Color.RED);
					else paint.setColor(Color.argb(170, 135, 135, 135));

					applyAlpha(paint);
					paint.setTextAlign(Paint.Align.CENTER);
					paint.setTextSize(contentHeight * 0.250f);
					paint.setStyle(Paint.Style.FILL);
					canvas.drawText("PIT", centerX, centerY + contentHeight * 0.105f, paint);
					// Resets the shared Paint to full alpha after applyAlpha so the next drawing
					// is not faded.
					paint.setAlpha(255);
				}
				break;
			}

			case 35787017: { // abs
				// Read before the load check because the "ABS" text below is drawn whether or not
				// the bitmaps have loaded, unlike the pit limiter case.
				boolean on = dis.store.car.controls.absSwitch.getFlag();

				if (bitmaps == null && stale) {
					loadPathsAsync(new TextBox[]
					{
						new TextBox("widget_warning_light_round_grey", (int) contentWidth, 0),
						new TextBox("widget_warning_light_round_yellow", (int) contentWidth, 0),
					});
				} else if (bitmaps != null && !pending && !error) {
					drawLight(canvas, paint, on);
				}

				if (on)
					paint.setColor(Color.rgb(255, 192, 0));
				else
					paint.setColor(Color.argb(170, 135, 135, 135));

				applyAlpha(paint);
				paint.setTextAlign(Paint.Align.CENTER);
				// The text is 20% of the content height with its baseline 8% below the centre,
				// smaller and lower than the pit limiter's 25% and 10.5%.
				paint.setTextSize(contentHeight * 0.200f);
				paint.setStyle(Paint.Style.FILL);
				canvas.drawText("ABS", centerX, centerY + contentHeight * 0.080f, paint);
				paint.setAlpha(255);

				break;
			}
		}
	}

	@Override
	protected final void rebuild()
	{
		// The side is 7.5% of the width times scale, truncated: a width of 1000 at scale 1.0 gives
		// a 75 px square.
		int side = (int) (width * 0.075f * scale);

		switch (type)
		{
			case 35787009:
			case 35787010:
			case 35787011:
			case 35787012:
			case 35787013:
			case 35787014:
			case 35787015:
			case 35787016:
			case 35787017:
				setSize(side, side);
			break;
		}

		// Runs for every type code, including ones not listed above, which then keep their earlier
		// size.
		updateContentSize();
	}

	@Override
	public final String getTitle()
	{
		switch (type)
		{
			case 35787009: return getString(Strings.headlight);
			case 35787010: return getString(Strings.oil_warning);
			case 35787011: return getString(Strings.water_warning);
			case 35787012: return getString(Strings.fuel_warning);
			case 35787013: return getString(Strings.tire_warning);
			case 35787014: return getString(Strings.esp_indicator);
			case 35787015: return getString(Strings.engine_warning);
			case 35787016: return getString(Strings.pit_limiter);
			case 35787017: return getString(Strings.abs_indicator);
		}

		// Any type code not listed falls back to "Symbol".
		return "Symbol";
	}
}
