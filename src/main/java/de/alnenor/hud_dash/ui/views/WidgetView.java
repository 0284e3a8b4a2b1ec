/*
 * Draws a dashboard Layout by handing a shared Paint and the current Dispatcher values to each
 * BaseWidget in list order, with an optional white alignment grid. With no layout, no widgets or
 * no values yet, it shows the grid in edit mode or a centred placeholder text otherwise. Widgets
 * come in through addElement, which keeps background-slot widgets at index 0, or with a whole new
 * Layout through setNewLayout, which attaches them and hands bitmaps over from old widgets of the
 * same type before recycling the rest. setCurrentValues triggers redraws.
 */
package de.alnenor.hud_dash.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import de.alnenor.core.Dispatcher;
import de.alnenor.hud_dash.layout.Layout;
import de.alnenor.hud_dash.widget.BaseWidget;
import de.alnenor.hud_dash.gauge.widgets.GearWidget;

import java.util.ArrayList;

public final class WidgetView extends View {

	private Paint paint;
	public boolean showGrid;
	private String emptyString;
	/**
	 * Values passed to every widget's draw; while null, onDraw stays on the empty-state branch.
	 */
	private Dispatcher currentValues;
	public Layout layout;

	public WidgetView(final Context context) {
		super(context);
		initPaint();
	}

	public WidgetView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public WidgetView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	private void initPaint() {
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
	}

	/**
	 * Draws translucent white lines (alpha 75 of 255) every 2.5% of the width and every 5% of the
	 * height, then restores full alpha; the stroke style and colour stay changed, so later drawing
	 * must set its own.
	 */
	private void drawGrid(final Canvas canvas) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(getHeight() * 0.006f);
		paint.setColor(Color.WHITE);

		paint.setAlpha(75);

		// The bound below 1 leaves out a vertical line at the right edge.
		for (float x = 0.025f; x < 0.99d; x += 0.025f) {
			final float positionScaled = Math.round(getWidth() * x);
			canvas.drawLine(positionScaled, 0f, positionScaled, getHeight(), paint);
		}

		for (float y = 0.05f; y <= 1f; y += 0.05f) {
			final float positionScaled = Math.round(getHeight() * y);
			canvas.drawLine(0f, positionScaled, getWidth(), positionScaled, paint);
		}

		paint.setAlpha(255);
	}

	/**
	 * A null element is skipped but still triggers invalidate.
	 */
	public final void addElement(final BaseWidget element) {
		if (element != null) {
			element.attach(this);

			// layout must be set before a non-null element is added. Background widgets (slot
			// 17891328) are kept at index 0.
			final ArrayList<BaseWidget> drawObjects = layout.widgets;

			//widgets of this layer always take the first position
			if (element.slot == 17891328) {
				if (!drawObjects.isEmpty()) {
					final BaseWidget firstObject = drawObjects.get(0);

					// When index 0 holds no background-slot widget, the new one is inserted in
					// front of all others, so it draws first and underneath.
					if (firstObject == null || firstObject.slot != 17891328) {
						layout.widgets.add(0, element);
						layout.widgetTypes.add(element.type);
					}
					else {
						// With a background-slot widget already at index 0, an element of type 241
						// removes it and is not added itself; any other type takes its place.
						// Either way the displaced widget is not recycled here, and widgetTypes
						// keeps the old type.
						if (element.type == 241) {
							drawObjects.remove(0);
						}
						else {
							//replace the first object
							layout.widgets.set(0, element);
							layout.widgetTypes.add(element.type);
						}
					}
				}
				else {
					layout.addWidget(element);
				}
			}
			else {
				layout.addWidget(element);
			}
			// Set for every non-null element, including a type 241 element that was not added.
			element.recycled = true;
		}

		invalidate();
	}

	public final Layout getLayout() {
		return layout;
	}

	public final Typeface getTypeface() {
		return paint.getTypeface();
	}

	/**
	 * Without a layout a fresh empty list is returned, so additions to it are not kept.
	 */
	public final ArrayList<BaseWidget> getWidgets() {
		if (layout != null) {
			return layout.widgets;
		}
		else {
			return new ArrayList<>();
		}
	}

	@Override
	protected final void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		//user wants to see a grid?
		if (showGrid) {
			drawGrid(canvas);
		}

		//check for a valid layout
		if (layout == null || layout.widgets == null || layout.widgets.size() == 0 || currentValues == null) {
			//draw an grid if we are on edit mode
			if (showGrid) {
				drawGrid(canvas);
			}
			else {
				//draw information text if not
				if (emptyString != null) {
					// Text size is 3.75% of the view height, centred horizontally just below the
					// vertical middle.
					paint.setTextAlign(Paint.Align.CENTER);
					paint.setTextSize(getHeight() * 0.0375f);

					paint.setStyle(Paint.Style.FILL);
					paint.setColor(Color.WHITE);

					canvas.drawText(emptyString, getWidth() * 0.5f, getHeight() * 0.55f, paint);
				}
			}
		}
		else {
			//draw all content
			final ArrayList<BaseWidget> drawObjects = layout.widgets;
			for (final BaseWidget object : drawObjects) {
				// The grid is drawn again right after each background-slot widget so it stays
				// visible over that background, while widgets later in the list draw over the
				// grid.
				if (object.slot == 17891328) {
					object.draw(canvas, paint, currentValues);
					//push grid on top
					if (showGrid) {
						drawGrid(canvas);
					}
				}
				else {
					object.draw(canvas, paint, currentValues);
				}
			}
		}
	}

	@Override
	protected final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// attach is called again on each widget at every layout pass, not only when widgets are
		// added.
		if (this.layout != null) {
			for (final BaseWidget object : this.layout.widgets) {
				object.attach(this);
			}
		}
	}

	/**
	 * postInvalidate rather than invalidate, so this setter may be called from a thread other than
	 * the UI thread.
	 */
	public final void setCurrentValues(final Dispatcher currentValues) {
		this.currentValues = currentValues;
		postInvalidate();
	}

	public final void setEmptyString(final String emptyString) {
		this.emptyString = emptyString;
	}

	/**
	 * Passing null clears the layout without recycling anything; with both layouts present, old
	 * widgets are checked for bitmap handover before any recycling.
	 */
	public final void setNewLayout(final Layout newLayout) {
		if (newLayout != null) {
			for (final BaseWidget object : newLayout.widgets) {
				object.attach(this);
			}
			newLayout.active = true;
			setBackgroundColor(newLayout.background);
		}

		//check if some items must be recycled (bitmaps that can't be reused by the new layout)
		if (this.layout != null && newLayout != null) {
			for (final BaseWidget objectToRemove : this.layout.widgets) {
				boolean canRecycle = true;

				// For each old widget whose type appears in the new layout: a background-slot
				// widget gives its bitmaps to the first new widget of that type and stops; any
				// other gives non-null bitmaps to every same-type new widget whose contentHeight
				// matches when both are truncated to int, so 120.4 and 120.9 match but 120.9 and
				// 121.0 do not.
				if (newLayout.widgetTypes.contains(objectToRemove.type)) {
					for (final BaseWidget objectToAdd : newLayout.widgets) {
						if (objectToRemove.type == objectToAdd.type) {

							if (objectToRemove.slot == 17891328) {
								canRecycle = false;
								objectToAdd.setBitmaps(objectToRemove.bitmaps);
								break;
							}
							else {
								if (objectToRemove.bitmaps != null && (int) objectToRemove.contentHeight == (int) objectToAdd.contentHeight) {
									objectToAdd.setBitmaps(objectToRemove.bitmaps);
									canRecycle = false;
								}
							}
						}
					}
				}

				// An old widget is recycled only if it handed its bitmaps to none of the new
				// widgets.
				if (canRecycle) {
					objectToRemove.recycle();
				}
			}
		}

		// Only the current layout keeps active set; the old one is cleared before the swap.
		if (this.layout != null) {
			layout.active = false;
		}

		this.layout = newLayout;

		if (this.layout != null) {
			layout.active = true;
		}
	}

	public final void setTypeface(final Typeface typeface) {
		paint.setTypeface(typeface);

		// A missing or empty layout skips the loop; the typeface is still stored on the paint,
		// where getTypeface reads it.
		if (layout != null && !layout.widgets.isEmpty()) {
			for (final BaseWidget obj : layout.widgets) {
				//gear widgets rebuild their paths with the new typeface
				if (obj.type == 71574033) {
					((GearWidget) obj).buildGearPaths(this.paint);
				}
			}
		}
	}
}
