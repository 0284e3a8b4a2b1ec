/*
 * Draws a horizontal row of round LEDs that light up with engine rpm read from the dispatcher's
 * store, choosing one of five layouts by type. Four types paint filled circles: 15 or 7 dots,
 * filling from the left or the right edge. The fifth draws fifteen preloaded bitmaps, which it
 * requests asynchronously on the first draw that finds none while stale. The lit count and colour
 * bands follow the same formula as the rectangular LED row, and dot size is derived from
 * contentWidth on every draw.
 */
package de.alnenor.hud_dash.gauge.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import de.alnenor.common.res.Strings;
import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.gauge.GaugeWidget;
import de.alnenor.hud_dash.geometry.TextBox;
import de.alnenor.hud_dash.resources.ResourceManager;

public final class RoundLedWidget extends GaugeWidget
{
	public RoundLedWidget(int type, float relX, float relY, float scale,
			ResourceManager res)
	{
		super(71578368, type, relX, relY, scale, res);
	}

	private void drawLeftDots(Canvas canvas, Paint p, int count, Dispatcher dispatcher)
	{
		float rpm = dispatcher.store.car.engine.rpm.getValue();
		float maxRpm = dispatcher.store.car.engine.rpm.getMaximum();

		// Lit dots grow as the value climbs from 65% towards the maximum
		float litCount = count
				* ((rpm - maxRpm * 0.65F) / (maxRpm - rpm * 0.65F));

		final float gap = contentWidth * .005f;
		final float segmentWidth = contentWidth / count - gap;
		// Dots are centred in equal slots. With contentWidth 300 and 7 dots, the gap is 1.5 and
		// segmentWidth ≈ 41.4, so the first centre is about 21.4 in from the left and each step
		// adds about 42.9. The radius of segmentWidth/2 leaves a gap between neighbours.
		float xPos = left + gap * 0.5F + segmentWidth * 0.5F;

		p.setStyle(Paint.Style.FILL);

		for (int i = 0; i < count; ++i)
		{
			// With 7 dots the bands are indices 0–2 ok, 3–4 normal and 5–6 alert. A dot is lit
			// only while its index is below litCount.
			if (i >= litCount)
				p.setColor(Color.DKGRAY);
			else if (i < count * 0.33f)
				p.setColor(okColor);
			else if (i < count * 0.66f)
				p.setColor(normalColor);
			else
				p.setColor(alertColor);

			applyAlpha(p);

			canvas.drawCircle(xPos, centerY, segmentWidth * 0.5F, p);
			xPos += segmentWidth + gap;
		}
	}

	/**
	 * Mirror of drawLeftDots: index 0 is the rightmost dot and xPos moves left, so lit dots fill
	 * from the right edge.
	 */
	private void drawRightDots(Canvas canvas, Paint p, int count, Dispatcher dispatcher)
	{
		float rpm = dispatcher.store.car.engine.rpm.getValue();
		float maxRpm = dispatcher.store.car.engine.rpm.getMaximum();

		// Lit dots grow as the value climbs from 65% towards the maximum
		float litCount = count
				* ((rpm - maxRpm * 0.65F) / (maxRpm - rpm * 0.65F));

		final float gap = contentWidth * .005f;
		final float segmentWidth = contentWidth / count - gap;
		float xPos = right - gap * 0.5F - segmentWidth * 0.5F;

		p.setStyle(Paint.Style.FILL);

		for (int i = 0; i < count; ++i)
		{
			if (i >= litCount)
				p.setColor(Color.DKGRAY);
			else if (i < count * 0.33f)
				p.setColor(okColor);
			else if (i < count * 0.66f)
				p.setColor(normalColor);
			else
				p.setColor(alertColor);

			applyAlpha(p);

			canvas.drawCircle(xPos, centerY, segmentWidth * 0.5F, p);
			xPos -= segmentWidth + gap;
		}
	}

	@Override
	public void draw(Canvas canvas, Paint p, Dispatcher dispatcher)
	{
		switch (type)
		{
		case 71578369:
			drawLeftDots(canvas, p, 15, dispatcher);
			break;

		case 71578370:
			drawRightDots(canvas, p, 15, dispatcher);
			break;

		case 71578371:
			drawLeftDots(canvas, p, 7, dispatcher);
			break;

		case 71578372:
			drawRightDots(canvas, p, 7, dispatcher);
			break;

		case 71578373:
			if ((bitmaps == null) && (stale))
			{
				final float gap = contentWidth * .005f;
				// The bitmaps are requested as squares of one fifteenth of the width minus the
				// gap, matching the fifteen slots drawn below.
				final float segmentWidth = contentWidth / 15 - gap;

				loadPathsAsync(new TextBox("widget_led_round_grey",
						(int) segmentWidth, (int) segmentWidth),
						new TextBox("widget_led_round_green",
								(int) segmentWidth, (int) segmentWidth),
						new TextBox("widget_led_round_yellow",
								(int) segmentWidth, (int) segmentWidth),
						new TextBox("widget_led_round_red", (int) segmentWidth,
								(int) segmentWidth));
			}
			else
			{
				if ((bitmaps != null) && (!pending))
				{
					float rpm = dispatcher.store.car.engine.rpm.getValue();
					float maxRpm = dispatcher.store.car.engine.rpm.getMaximum();

					float litCount = 15 * ((rpm - 0.65F * maxRpm) / (maxRpm - rpm * 0.65F));

					final float gap = contentWidth * .005f;
					final float segmentWidth = contentWidth / 15 - gap;
					// Unlike the circles, xPos here is the bitmap's left edge, offset only by half
					// a gap; the vertical placement centres it on centerY.
					float xPos = left + gap * 0.5F;

					for (int i = 0; i < 15; ++i)
					{
						// Index 0 is used for unlit slots and 1 to 3 for the three bands, which
						// split fifteen slots 5/5/5.
						if (i >= litCount)
						{
							if (hasBitmap(0))
							{
								applyAlpha(p);
								canvas.drawBitmap(bitmaps[0], xPos, centerY
										- bitmaps[0].getHeight() * 0.5F, p);
							}
						}
						else if (i < 15 * 0.33f)
						{
							if (hasBitmap(1))
							{
								applyAlpha(p);
								canvas.drawBitmap(bitmaps[1], xPos, centerY
										- bitmaps[1].getHeight() * 0.5F, p);
							}
						}
						else if (i < 15 * 0.66f)
						{
							if (hasBitmap(2))
							{
								applyAlpha(p);
								canvas.drawBitmap(bitmaps[2], xPos, centerY
										- bitmaps[2].getHeight() * 0.5F, p);
							}
						}
						else
						{
							if (hasBitmap(3))
							{
								applyAlpha(p);
								canvas.drawBitmap(bitmaps[3], xPos, centerY
										- bitmaps[3].getHeight() * 0.5F, p);
							}
						}

						xPos += segmentWidth + gap;
					}
				}
			}
			break;
		}

		// Runs after every variant, so the base class draws over the dots.
		super.draw(canvas, p, dispatcher);
	}

	@Override
	protected void rebuild()
	{
		switch (type)
		{
		// The 15-dot and bitmap variants share one bounds setting, while the 7-dot variants use
		// half the first argument.
		case 71578369:
		case 71578370:
		case 71578373:
			setBounds(0.25F, 0.075F, scale);
			break;

		case 71578371:
		case 71578372:
			setBounds(0.125F, 0.075F, scale);
			break;
		}

		updateContentSize();
	}

	@Override
	public String getTitle()
	{
		switch (type)
		{
		case 71578369:
		case 71578370:
		case 71578371:
		case 71578372:
		case 71578373:
			return getString(Strings.round_led);
		}

		// Unknown types get an empty string here, unlike the rectangular LED widget, which returns
		// null.
		return "";
	}
}
