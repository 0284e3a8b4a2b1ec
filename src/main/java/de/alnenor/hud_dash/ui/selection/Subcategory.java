/*
 * Groups a name with a list of Widget entries copied from the varargs into a fresh ArrayList, plus
 * an expanded flag that starts true and that CategoryListAdapter changes as its group is clicked
 * and expanded.
 */
package de.alnenor.hud_dash.ui.selection;

import de.alnenor.hud_dash.ui.dashboard.widget.config.model.Widget;

import java.util.ArrayList;
import java.util.Collections;

public final class Subcategory {

	final String name;
	public final ArrayList<Widget> widgets;
	public boolean expanded;


	public Subcategory(final String name, final Widget... widgets) {
		this.name = name;
		this.widgets = new ArrayList<>();
		Collections.addAll(this.widgets, widgets);
		this.expanded = true;
	}

	@Override public final String toString() {
		return name + " | Number of widgets: " + this.widgets.size();
	}
}
