/*
 * Draws a horizontal temperature scale: a rounded frame, a gradient track from blue through green
 * and yellow to red, and tick marks with numbers for min, low, mid, high and crit. The thresholds
 * are ints, with mid and scale derived from them; every setter recomputes scale and rebuilds the
 * LinearGradient so the colour stops line up with the threshold positions. onSizeChanged, or the
 * first onDraw, computes bounds, stroke width and gradient from the current size, and each onDraw
 * maps the thresholds to x coordinates along the track.
 */
package de.alnenor.hud_dash.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class TemperatureGradientView extends View {

	/**
	 * Five colours for the five stops in positions; blue appears twice so the track stays blue
	 * from min up to low.
	 */
	private final int[] colors = {Color.BLUE, Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED};
	private float[] positions = {0f, 0.25f, 0.5f, 0.75f, 1f};
	private int frameColor, textColor;
	private RectF bounds, trackBounds;
	private int min, low, mid, high, crit, scale;
	private float lowX, midX, highX, strokeWidth;
	private Paint paint;
	private LinearGradient gradient;

	public TemperatureGradientView(final Context context) {
		super(context);
		init();
	}

	public TemperatureGradientView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TemperatureGradientView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		this.frameColor = Color.DKGRAY;
		this.textColor = Color.GRAY;

		// The second call overrides the first, so the defaults are min 200, low 300, high 400 and
		// crit 500, giving mid 350 and scale 300.
		setThresholds(50, 70, 110, 125);
		setThresholds(200, 300, 400, 500);
	}

	/**
	 * min must differ from crit, because scale is the divisor for every stop fraction and x
	 * position.
	 */
	private void updateScale() {
		this.scale = crit - min;
	}

	private void updateGradient() {
		// Each threshold becomes a fraction of the range; with the defaults, low 300 gives (300 -
		// 200) / 300 ≈ 0.333, mid 350 gives 0.5 and high 400 gives about 0.667.
		this.positions = new float[]{0f, (low - min) / (float) scale, (mid - min) / (float) scale, (high - min) / (float) scale, 1f};
		// The gradient spans the padded width at mid-height and depends on getWidth, so it has to
		// be rebuilt once the size is known, which onSizeChanged and the first onDraw do.
		this.gradient = new LinearGradient(getPaddingLeft(), getHeight() * 0.5f, getWidth() - getPaddingRight(), getHeight() * 0.5f, colors,
				positions, Shader.TileMode.MIRROR);
	}

	public final void setThresholds(final int min, final int low, final int high, final int crit) {
		this.min = min;
		this.low = low;
		// mid is the midpoint of low and high, truncated toward zero: low 300 and high 401 give
		// 350.5, stored as 350.
		this.mid = (int) ((low + high) / 2f);
		this.high = high;
		this.crit = crit;
		updateScale();
		updateGradient();
	}


	public int getCrit() {
		return crit;
	}

	public int getCurrentScale() {
		return scale;
	}

	public int getHigh() {
		return high;
	}

	public int getLow() {
		return low;
	}

	public int getMid() {
		return mid;
	}

	public int getMin() {
		return min;
	}


	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		// paint is null here only if onDraw runs before onSizeChanged; the block then builds the
		// same paint, bounds and gradient that onSizeChanged would.
		if (paint == null) {
			paint = new Paint();
			paint.setAntiAlias(true);

			strokeWidth = getWidth() * 0.01f;

			bounds = new RectF(0f, 0f, getWidth(), getHeight());
			trackBounds = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() * 0.5f);

			paint.setStyle(Paint.Style.FILL);
			updateGradient();
		}

		// Tick x positions are recomputed on every draw from the current thresholds. With a track
		// from 0 to 300 and the defaults, low lands at 100, mid at 150 and high at 200.
		lowX = trackBounds.left + (low - min) / (float) scale * trackBounds.width();
		midX = trackBounds.left + (mid - min) / (float) scale * trackBounds.width();
		highX = trackBounds.left + (high - min) / (float) scale * trackBounds.width();

		paint.setColor(frameColor);
		// The frame fills the whole view; the track is drawn over it in the top half.
		canvas.drawRoundRect(bounds, getHeight() * 0.075f, getHeight() * 0.075f, paint);

		paint.setShader(gradient);
		canvas.drawRoundRect(trackBounds, getHeight() * 0.0325f, getHeight() * 0.0325f, paint);
		paint.setShader(null);

		paint.setStrokeWidth(strokeWidth);
		paint.setColor(textColor);

		paint.setTextSize(getHeight() * 0.175f);
		paint.setTextAlign(Paint.Align.LEFT);
		// min is left-aligned at the left padding and crit right-aligned at the right edge, so
		// neither label runs past the track; low and high use a larger size and a lower baseline
		// than min, mid and crit.
		canvas.drawText(String.valueOf(min), getPaddingLeft(), getHeight() * 0.75f, paint);

		// The end ticks are moved inward by half the stroke width so the whole line stays inside
		// the track edges.
		canvas.drawLine(getPaddingLeft() + paint.getStrokeWidth() * 0.5f, getHeight() * 0.52f,
				getPaddingLeft() + paint.getStrokeWidth() * 0.5f, getHeight() * 0.6f, paint);


		paint.setTextSize(getHeight() * 0.215f);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(String.valueOf(low), lowX, getHeight() * 0.95f, paint);

		canvas.drawLine(lowX, getHeight() * 0.52f, lowX, getHeight() * 0.6f, paint);


		paint.setTextSize(getHeight() * 0.175f);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(String.valueOf(mid), midX, getHeight() * 0.75f, paint);
		canvas.drawLine(midX, getHeight() * 0.52f, midX, getHeight() * 0.6f, paint);

		paint.setTextSize(getHeight() * 0.215f);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(String.valueOf(high), highX, getHeight() * 0.95f, paint);

		canvas.drawLine(highX, getHeight() * 0.52f, highX, getHeight() * 0.6f, paint);


		paint.setTextSize(getHeight() * 0.175f);
		paint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText(String.valueOf(crit), getWidth() - getPaddingRight() - paint.getStrokeWidth() * 0.5f, getHeight() * 0.75f, paint);

		canvas.drawLine(getWidth() - getPaddingRight() - paint.getStrokeWidth() * 0.5f, getHeight() * 0.52f,
				getWidth() - getPaddingRight() - paint.getStrokeWidth() * 0.5f, getHeight() * 0.6f, paint);

	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Recomputes the bounds, the stroke width (1% of the width) and the gradient for the new
		// size, and resets anti-alias and fill style each time.
		if (paint == null) {
			paint = new Paint();
		}

		paint.setAntiAlias(true);
		strokeWidth = w * 0.01f;

		bounds = new RectF(0f, 0f, w, h);
		trackBounds = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), h * 0.5f);

		paint.setStyle(Paint.Style.FILL);
		updateGradient();


	}

	/**
	 * Changing crit or min leaves mid alone but changes scale, so every stop fraction and x
	 * position shifts.
	 */
	public void setCrit(final int crit) {
		this.crit = crit;
		updateScale();
		updateGradient();
	}

	/**
	 * Each setter stores its value and rebuilds the scale and gradient. setLow and setHigh also
	 * recompute mid, before the gradient is rebuilt.
	 */
	public void setHigh(final int high) {
		this.high = high;
		this.mid = (int) ((low + high) / 2f);
		updateScale();
		updateGradient();
	}

	public void setLow(final int low) {
		this.low = low;
		this.mid = (int) ((low + high) / 2f);
		updateScale();
		updateGradient();
	}


	public void setMin(final int min) {
		this.min = min;
		updateScale();
		updateGradient();
	}
}
