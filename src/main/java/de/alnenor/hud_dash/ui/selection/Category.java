/*
 * Holds one selectable category: an id, an icon resource, a display name, its subcategories copied
 * from the varargs into a fresh list, and a selected flag that starts false and that
 * CategoryAdapter.setCategories sets on the first entry when none is selected.
 */
package de.alnenor.hud_dash.ui.selection;

import java.util.ArrayList;
import java.util.Collections;

public final class Category {

	final String name;
	final int iconRes;
	public final int id;
	public final ArrayList<Subcategory> subcategories;
	public boolean selected;

	public Category(final int id, final int iconRes, final String name, final Subcategory... subcategories) {
		this.id = id;
		this.iconRes = iconRes;
		this.name = name;
		this.subcategories = new ArrayList<>();
		Collections.addAll(this.subcategories, subcategories);
		this.selected = false;
	}

	@Override public final String toString() {
		return name + " | Number of subcategories: " + this.subcategories.size();
	}
}
