/*
 * Draws a horizontal row of rectangular LEDs whose lit count follows engine rpm from the
 * dispatcher's store, using one of five layouts chosen by type. Four types paint filled rounded
 * rectangles directly: 15 or 7 segments, filling from the left or the right edge. The fifth paints
 * preloaded bitmaps, which it requests asynchronously on the first draw that finds none while the
 * widget is stale. Every variant shares the same lit-count formula and three-band colouring. Each
 * draw derives segment sizes from contentWidth and contentHeight, which rebuild refreshes through
 * setBounds and updateContentSize.
 */
package de.alnenor.hud_dash.gauge.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import de.alnenor.common.res.Strings;
import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.gauge.GaugeWidget;
import de.alnenor.hud_dash.geometry.TextBox;
import de.alnenor.hud_dash.resources.ResourceManager;

public final class RectLedWidget extends GaugeWidget
{
	/**
	 * Scratch rectangle shared by both bar painters. It is created on first use and reused on
	 * every draw, and each call overwrites its coordinates before painting.
	 */
	private RectF bounds;

	public RectLedWidget(int type, float relX, float relY, float scale,
			ResourceManager res)
	{
		super(71582720, type, relX, relY, scale, res);
	}

	/**
	 * Paints count segments starting at the left edge and stepping right, so lit segments fill
	 * from the left.
	 */
	private void drawLeftSegments(Canvas canvas, Paint p, int count,
			Dispatcher dispatcher)
	{
		if (bounds == null)
		{
			bounds = new RectF();
		}

		float rpm = dispatcher.store.car.engine.rpm.getValue();
		float maxRpm = dispatcher.store.car.engine.rpm.getMaximum();

		// Lit segments grow as the value climbs from 65% towards the maximum
		float litCount = count
				* ((rpm - maxRpm * 0.65F) / (maxRpm - rpm * 0.65F));

		// The gap is 0.5% of the content width. With contentWidth 300 and 15 segments, the gap is
		// 1.5 and each segment is 18.5, a stride of 20 per step.
		float gap = contentWidth * .005f;
		float segmentWidth = contentWidth / count - gap;

		p.setStyle(Paint.Style.FILL);

		bounds.left = left + gap;
		// Segments are inset 35% of contentHeight from both top and bottom, leaving a strip
		// through the vertical middle.
		bounds.top = top + contentHeight * 0.35f;
		bounds.right = left + segmentWidth;
		bounds.bottom = bottom - contentHeight * 0.35f;

		for (int i = 0; i < count; ++i)
		{
			// With rpm 6600 of 8000, the fraction is 1400/3710 ≈ 0.38, so 15 segments give
			// litCount ≈ 5.7 and indices 0–5 are lit. Below 65% of the maximum the fraction is
			// negative and every segment stays dark grey; at the maximum it is 1 and all segments
			// light. With 15 segments the bands are indices 0–4 ok, 5–9 normal and 10–14 alert.
			if (i >= litCount)
				p.setColor(Color.DKGRAY);
			else if (i < count * 0.33f)
				p.setColor(okColor);
			else if (i < count * 0.66f)
				p.setColor(normalColor);
			else
				p.setColor(alertColor);

			applyAlpha(p);

			canvas.drawRoundRect(bounds, 7, 7, p);

			bounds.left += segmentWidth + gap;
			bounds.right += segmentWidth + gap;
		}
	}

	/**
	 * Mirror of the left painter: the first segment sits at the right edge and bounds moves left
	 * each step, so index 0 is rightmost and lit segments fill towards the left.
	 */
	private void drawRightSegments(Canvas canvas, Paint p, int count,
			Dispatcher dispatcher)
	{
		if (bounds == null)
		{
			bounds = new RectF();
		}

		float rpm = dispatcher.store.car.engine.rpm.getValue();
		float maxRpm = dispatcher.store.car.engine.rpm.getMaximum();

		// Lit segments grow as the value climbs from 65% towards the maximum
		float litCount = count
				* ((rpm - maxRpm * 0.65F) / (maxRpm - rpm * 0.65F));

		float gap = contentWidth * .005f;
		float segmentWidth = contentWidth / count - gap;

		p.setStyle(Paint.Style.FILL);

		bounds.right = right - gap;
		bounds.top = top + contentHeight * 0.35f;
		bounds.left = right - segmentWidth;
		bounds.bottom = bottom - contentHeight * 0.35f;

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

			canvas.drawRoundRect(bounds, 7, 7, p);

			bounds.left -= segmentWidth + gap;
			bounds.right -= segmentWidth + gap;
		}
	}

	@Override
	public void draw(Canvas canvas, Paint p, Dispatcher dispatcher)
	{
		switch (type)
		{
		case 71582721:
			drawLeftSegments(canvas, p, 15, dispatcher);
			break;

		case 71582722:
			drawRightSegments(canvas, p, 15, dispatcher);
			break;

		case 71582723:
			drawLeftSegments(canvas, p, 7, dispatcher);
			break;

		case 71582724:
			drawRightSegments(canvas, p, 7, dispatcher);
			break;

		case 71582725:
			// In the bitmap variant, a draw that finds no bitmaps while stale only requests them,
			// sized one seventh of the width (minus the gap) by the full content height, and
			// paints nothing from this branch.
			if ((bitmaps == null) && (stale))
			{
				final float gap = contentWidth * .005f;
				final float segmentWidth = contentWidth / 7 - gap;

				loadPathsAsync(new TextBox("widget_led_rect_grey",
						(int) segmentWidth, (int) contentHeight),
						new TextBox("widget_led_rect_green",
								(int) segmentWidth, (int) contentHeight),
						new TextBox("widget_led_rect_yellow",
								(int) segmentWidth, (int) contentHeight),
						new TextBox("widget_led_rect_red", (int) segmentWidth,
								(int) contentHeight));
			}
			else
			{
				// Bitmaps are drawn only when present and no load is pending. Index 0 is used for
				// unlit slots and 1 to 3 for the three bands, which split seven slots 3/2/2.
				if ((bitmaps != null) && (!pending))
				{
					float rpm = dispatcher.store.car.engine.rpm.getValue();
					float maxRpm = dispatcher.store.car.engine.rpm.getMaximum();

					float litCount = 7 * ((rpm - 0.65F * maxRpm) / (maxRpm - rpm * 0.65F));

					final float gap = contentWidth * .005f;
					final float segmentWidth = contentWidth / 7 - gap;
					float xPos = left + gap * 0.5F;

					applyAlpha(p);

					for (int i = 0; i < 7; ++i)
					{
						if (i >= litCount)
						{
							if (hasBitmap(0))
							{
								applyAlpha(p);
								// Each bitmap is centred vertically on centerY, with xPos as its
								// left edge.
								canvas.drawBitmap(bitmaps[0], xPos, centerY
										- bitmaps[0].getHeight() * 0.5F, p);
							}
						}
						else if (i < 7 * 0.33f)
						{
							if (hasBitmap(1))
							{
								applyAlpha(p);
								canvas.drawBitmap(bitmaps[1], xPos, centerY
										- bitmaps[1].getHeight() * 0.5F, p);
							}
						}
						else if (i < 7 * 0.66f)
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

		// Runs after the segments for every type, so anything the base class draws lands on top of
		// them.
		super.draw(canvas, p, dispatcher);
	}

	@Override
	protected void rebuild()
	{
		switch (type)
		{
		case 71582721:
		case 71582722:
		case 71582723:
		case 71582724:
			// The bar variants share one bounds setting, and the bitmap variant gets a smaller
			// second argument. Types outside the five cases skip setBounds but still reach
			// updateContentSize.
			setBounds(0.25F, 0.075F, scale);
			break;
		case 71582725:
			setBounds(0.25F, 0.02F, scale);
			break;
		}

		updateContentSize();
	}

	@Override
	public String getTitle()
	{
		switch (type)
		{
		case 71582721:
		case 71582722:
		case 71582723:
		case 71582724:
		case 71582725:
			// All five types share one title; any other type yields null.
			return getString(Strings.rect_led);
		default:
			return null;
		}
	}
}
