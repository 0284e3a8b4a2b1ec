package de.alnenor.hud_dash.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;

import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.geometry.TextBox;
import de.alnenor.hud_dash.ui.views.WidgetView;

/**
 * Base for dashboard widgets: holds colours, load flags and pixel bounds centred on a point given
 * as a fraction of the view size. Subclasses supply rebuild and getTitle.
 */
public abstract class BaseWidget {
	private final int activeColor = Color.GREEN;
	
	public int[] colors;			// Custom colors.
	
	public int backgroundColor;		// Background color.
	public int textColor;			// Text color.
	private int highlightColor;
	private int warningColor;
	public int okColor;
	public int normalColor;
	public int alertColor;
	private int stripeColor;
	private int fillColor;
	private int accentColor;
	private int dangerColor;
	private int linkColor;
	private int outlineColor;
	private int lineColor;
	
	public final  int slot,
					  kind,
					  type;

	// Percent values of positions.
	protected float relX,
					relY;		// Relative position.
	
	public float  left,			// Absolute boundaries.
				  top,
				  right,
				  bottom,
				  contentWidth,	// Size of the widget's content field.
				  contentHeight,
				  scale,		// Global user defined scale.
				  width,		// Width of the total field.
				  height;		// Height of the total field.
								// Used to calculate center offset.
	
	public int centerX,			// Position in pixels.
			   centerY;

	public boolean    highlighted,
				      recycled,
					  pending,
					  error,
					  stale;

	private float aspect;
	
	public Bitmap[] bitmaps;

    public final ResourceManager host;

    public static WidgetView view;
	protected boolean loaded;
	protected AsyncTask<String, Void, Void> stringLoadTask;
    protected AsyncTask<TextBox, Void, Void> resourceLoadTask;

	public Canvas[] canvases;
	
	/**
	 * width and height are still 0 here, so computeCenter yields a centre of 0,0 until attach
	 * supplies the view size.
	 */
	public BaseWidget(int slot, int kind, int type, float relX, float relY, float scale, int[] colors, ResourceManager host) {
        this.host = host;

		this.slot	    = slot;
		this.kind	    = kind;
		this.type	    = type;

		this.relX	= relX;
		this.relY	= relY;
		computeCenter();

		this.scale		= scale;
		
		// let's now check whether we got custom colors, and set ours accordingly.
		if(colors != null && 13 == colors.length) {
			this.colors = colors;
			this.backgroundColor =	colors[0 ];
			this.textColor	     =	colors[1 ];
			this.highlightColor  =	colors[2 ];
			this.warningColor	 =	colors[3 ];
			this.okColor         =  colors[4 ];
			this.normalColor	 =	colors[5 ];
			this.alertColor		 =	colors[6 ];
			this.stripeColor	 =	colors[7 ];
			this.fillColor		 =	colors[8 ];
			this.accentColor	 =	colors[9 ];
			this.dangerColor 	 =	colors[10];
			this.linkColor		 =	colors[11];
			this.outlineColor	 =	colors[12];
			this.lineColor		 =	colors[12];
		} else {
			this.backgroundColor =	Color.BLACK;
			this.textColor		 =	Color.WHITE;
			this.highlightColor	 =	Color.YELLOW;
			this.warningColor	 =	Color.RED;
			this.okColor    	 =	Color.GREEN;
			this.normalColor	 =	Color.YELLOW;
			this.alertColor		 =	Color.RED;
			this.stripeColor	 =	Color.GREEN;
			this.fillColor		 =	Color.RED;
			this.accentColor	 =	Color.CYAN;
			this.dangerColor 	 =	Color.RED;
			this.linkColor		 =	Color.BLUE;
			this.outlineColor	 =	Color.RED;
			this.lineColor		 =	Color.RED;
		}
		
		// Starts pending and stale because no bitmaps are loaded yet.
		recycled = false;
		pending  = true;
		error    = false;
		stale    = true;

		// rebuild is abstract and runs inside this constructor, before any subclass constructor
		// body, so subclass fields set there are not yet assigned.
		rebuild();
	}
	
	/**
	 * Limits scale to [0.5, 2.0], e.g. 3.0 gives 2.0 and 0.1 gives 0.5.
	 */
	public final static float clampScale(float scale) {
		if(scale < 0.5f) {
			return 0.5f;
		} else if(scale > 2.0f) {
			return 2.0f;
		}
		
		return scale;
	}

    /**
     * Resource recycling method.
     *
     * Free memory as we go.
     */
	public final void recycle() {
		// Frees the bitmaps' pixel memory, drops the array so draw code sees null, and cancels
		// both loaders.
		loaded	= false;
		recycled = false;

		if(bitmaps != null) {
			for(Bitmap bitmap: bitmaps) {					// Remove all bitmaps.
				if(bitmap != null) {
					bitmap.recycle();
				}

			}
		}

		bitmaps = null;
		stale = true;

        if(stringLoadTask != null) {
		    stringLoadTask.cancel(true);
        }

        if(resourceLoadTask != null) {
            resourceLoadTask.cancel(true);
        }
	}
	
	/**
	 * Centre is the relative position times the view size, e.g. relX 0.5 on a 1080 px wide
	 * view gives centerX 540.
	 */
	private void computeCenter() {
		centerX = Math.round(width * relX);
		centerY = Math.round(height * relY);
	}

	/**
	 * Width is 25% of view height times scale and height is three quarters of that, e.g. view
	 * height 1000 at scale 1 gives a 250 x 187 box.
	 */
	public final void layoutSmall() {
        int height = (int)(0.25f * this.height * scale);

		setSize(height, (int) (height * 0.75f));
		updateContentSize();
	}

	public final void layoutMedium() {
        int height = (int)(0.25f * this.height * scale);

		setSize(height, (int) (height * 0.75f));
		updateContentSize();
	}

	/**
	 * Half the view height times scale, at a 2:1 ratio, e.g. view height 1000 at scale 1 gives 500
	 * x 250.
	 */
	public final void layoutLarge() {
        int height = (int)(0.5f * this.height * scale);

		setSize(height, (int) (height * 0.5f));
		updateContentSize();
	}

    /**
     * Recomputes the content size from the current bounds.
     */
	public final void updateContentSize() {
		contentWidth  = right  - left;
		contentHeight = bottom - top;
	}

    /**
     * Applies a text color according to certain ranges.
     *
     * @param value The searched value.
     * @param low   The low range, along which the color should be set accordingly.
     * @param high  The high range, along which the color should be set accordingly.
     * @param paint The touched up paint service.
     */
    public final void applyLowColor(float value, float low, float high, Paint paint) {
		// high is tested first, so yellow is reached only when low is greater than high.
		if(value < high) {
			paint.setColor(Color.RED);
		} else if(value < low) {
			paint.setColor(Color.YELLOW);
		} else {
			paint.setColor(textColor);
		}
	}

    /**
     * Yellow shows only when medium is below high.
     */
    public final void applyColorByRange(float value, float medium, float high, Paint paint) {
		if(value > high) {
			paint.setColor(Color.RED);
		} else if(value > medium) {
			paint.setColor(Color.YELLOW);
		} else {
			paint.setColor(textColor);
		}
	}

    /**
     * Sets the center +- half values absolutely.
     *
     * @param width Total width of the widget's content field.
     * @param height Total height of the widget's content field.
     */
    public final void setSize(int width, int height) {
		// Box is centred on the centre point, e.g. centre (540, 960) with width 250 gives left 415
		// and right 665.
		top		= centerY - (height * 0.5f);
		bottom	= centerY + (height * 0.5f);
		left	= centerX - (width * 0.5f);
		right	= centerX + (width * 0.5f);
	}

    /**
     * Set bounds -heights and widths- relative to the size of the view.
     *
     * @param width Relative width of the widget's content field.
     * @param height Relative height of the widget's content field.
     * @param factor Factor applied to both.
     */
    public final void setBounds(float width, float height, float factor) {
        // width and height are fractions of the view applied as half extents, e.g. height 0.1,
        // factor 1 on a 1000 px view puts top 100 px above the centre.
        top    = centerY - (this.height * height * factor);
        bottom = centerY + (this.height * height * factor);
        left   = centerX - (this.width  * width  * factor);
        right  = centerX + (this.width  * width  * factor);
    }

    /**
     * Moves the widget's center to the given pixel position,
     * keeping its content size.
     *
     * @param x The new horizontal position.
     * @param y The new vertical position.
     */
    public void resize(int x, int y) {
        // The new position is stored as fractions so later computeCenter calls, as in reset, keep
        // it.
        relX = x / width;
        relY = y / height;

        computeCenter();

        // Casting truncates the content size to whole pixels.
        setSize((int)contentWidth, (int)contentHeight);
    }

	@SuppressWarnings("unused")
	public void draw(Canvas canvas, Paint paint, Dispatcher dispatcher) {
		// Stroke widths follow view height, e.g. 1000 px gives a 15 px centre dot and a 5 px
		// outline. The paint is left in STROKE style.
		if(highlighted) {
			paint.setColor(activeColor);
			paint.setStyle(Paint.Style.STROKE);

			paint.setStrokeWidth(height * 0.015f);
			canvas.drawPoint(centerX, centerY, paint);
			paint.setStrokeWidth(height * 0.005f);
			canvas.drawRect(left, top, right, bottom, paint);

		}
	}

    public final void drawLabel(Canvas canvas, Paint paint, String text) {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(contentHeight * 0.3f);
        paint.setColor(textColor);
        applyAlpha(paint);

        // Text is 30% of content height with the baseline 20% of that above centre, e.g. content
        // height 200 gives 60 px text 12 px above centre.
        canvas.drawText(text, centerX, centerY - paint.getTextSize() * 0.2f, paint);
    }

    public final void drawCaption(Canvas canvas, Paint paint, String text) {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);

        // No colour is set here; the paint's current colour is used.
        paint.setTextSize(contentHeight * 0.55f);

        applyAlpha(paint);

        canvas.drawText(text, centerX, bottom - paint.getTextSize() * 0.2f, paint);
    }

    /**
     * Convenience method for retrieving localized strings.
     *
     * @param string StringID
     * @return The string.
     */
    public final String getString(int string) {
        return host.context.getString(string);
    }

    public final void drawTitle(Canvas canvas, Paint paint, String text) {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(contentHeight * 0.28f);
        paint.setColor(textColor);
        applyAlpha(paint);

        canvas.drawText(text, centerX, centerY - paint.getTextSize() * 0.5f, paint);
    }

    /**
     * Generate a string providing the widget's title.
     *
     * @return String
     */
    abstract public String getTitle();

    public final void drawThreeLabels(String leftText, String rightText, String centerText, Canvas canvas, Paint paint) {
        // Nothing is drawn unless leftText and rightText are non-null. leftText is right-aligned
        // left of centre, centerText centred, rightText left-aligned right of centre, each 7.5% of
        // content width from centre.
        if(leftText != null && rightText != null) {
            paint.setColor(textColor);
            paint.setTextSize(contentHeight * 0.5f);
            float marginX = contentWidth  * 0.075f;
            float marginY = contentHeight * 0.075f;

            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(leftText,   centerX - marginX,       bottom - marginY, paint);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText, centerX,                 bottom - marginY, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(rightText,  centerX + marginX,       bottom - marginY, paint);
        }
    }

    public final void drawFourLabels(String[] text, Canvas canvas, Paint paint) {
        // Only exactly four entries are drawn: 0 and 1 on the upper row, 2 and 3 on the bottom
        // row, left column right-aligned.
        if(text.length == 4) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(contentHeight * 0.3f);
            float marginX = contentWidth  * 0.075f;
            float marginY = contentHeight * 0.075f;

            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(text[0], centerX - marginX,       bottom - paint.getTextSize() - marginY, paint);
            canvas.drawText(text[2], centerX - marginX,       bottom - marginY, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(text[1], centerX + marginX,       bottom - paint.getTextSize() - marginY, paint);
            canvas.drawText(text[3], centerX + marginX,       bottom - marginY, paint);
        }
    }

    /**
     * Set given bitmaps as background images for that widget.
     *
     * @param bitmaps The background images.
     */
    public final void setBitmaps(Bitmap[] bitmaps) {
        // Stores the given array reference and marks the widget loaded.
        this.bitmaps = bitmaps;
        pending = false;
        stale = false;
        error = false;
    }

    public final float getRelX() {
        return relX;
    }

    public final float getRelY() {
        return relY;
    }

    /**
     * Cancels loaders and recomputes the centre before rebuild so it works from the current view
     * size.
     */
    public final void reset() {
        loaded = false;
        bitmaps = null;
        pending = true;
        stale = true;

        if(stringLoadTask != null) {
            stringLoadTask.cancel(true);
        }

        if(resourceLoadTask != null) {
            resourceLoadTask.cancel(true);
        }

        computeCenter();
        rebuild();
    }

    /**
     * Used to invalidate the correct positions on the view
     * at the first attach.
     *
     * @param view The WidgetView then attached.
     */
    public final void attach(WidgetView view) {
        // Null or zero-sized views are ignored, so width never becomes 0 here and the aspect
        // division stays finite.
        if(view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            this.width  = view.getWidth();
            this.height = view.getHeight();
            this.aspect = this.height / this.width;

            // The view is static, so every widget invalidates the most recently attached view.
            BaseWidget.view = view;
            reset();
        }
    }

    public final void setScale(float scale) {
        // Bitmaps are dropped only when the clamped scale moves by 0.05 or more, e.g. 1.0 to 1.03
        // keeps them, 1.0 to 1.1 drops them.
        if(!(this.scale < clampScale(scale) + 0.05f && this.scale > clampScale(scale) - 0.05f)) {
            loaded = false;
            bitmaps = null;
            pending = true;
            stale = true;

            if(stringLoadTask != null) {
                stringLoadTask.cancel(true);
            }

            if(resourceLoadTask != null) {
                resourceLoadTask.cancel(true);
            }
        }

        if(scale < 0.5f) {
            scale = 0.5f;
        } else if(scale > 2.0f) {
            scale = 2.0f;
        }

        this.scale = scale;
        // rebuild runs even when the scale is unchanged.
        rebuild();
    }

    protected abstract void rebuild();

    /**
     * Highlighted widgets draw at alpha 148 of 255, about 58% opaque.
     */
    public final void applyAlpha(Paint paint) {
        if(highlighted) {
            paint.setAlpha(148);
        } else {
            paint.setAlpha(255);
        }
    }
}
