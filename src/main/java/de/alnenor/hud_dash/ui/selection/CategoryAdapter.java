/*
 * Feeds a list of Category objects to an Android list view, one row per category showing its name
 * and icon, with the selected category highlighted in the accent colour. setCategories replaces
 * the list and makes sure a non-empty list has at least one selected entry. getView reads each
 * category's selected flag when the row is built.
 */
package de.alnenor.hud_dash.ui.selection;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.alnenor.common.R;

import java.util.ArrayList;

public final class CategoryAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private ArrayList<Category> categories;

	public CategoryAdapter(final Context ctx) {
		this.inflater = LayoutInflater.from(ctx);
		this.categories = new ArrayList<>();
	}

	/**
	 * Keeps the caller's list itself, not a copy, and may set selected on its first element. With
	 * [A, B] both unselected, A becomes selected; if B is already selected nothing changes. An
	 * empty list is stored with nothing selected.
	 */
	public final void setCategories(final ArrayList<Category> categories) {
		this.categories = categories;
		if (!categories.isEmpty()) {
			// select the first category if none is selected yet
			boolean found = false;
			for (final Category c : categories) {
				if (c.selected) {
					found = true;
					break;
				}
			}
			if (!found) {
				categories.get(0).selected = true;
			}
		}
	}


	@Override public final int getCount() {return categories.size();}

	@Override public final Object getItem(final int position) {
		return categories.get(position);
	}

	/**
	 * Every row reports the same id, -1, so ids cannot tell rows apart.
	 */
	@Override public final long getItemId(final int position) {return -1;}

	@Override public final View getView(final int position, View convertView, final ViewGroup parent) {
		final Category category = categories.get(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.widget_selection_category_item, parent, false);
		}

		// Both branches set the background, so a recycled row never keeps the highlight of the
		// category it showed before.
		if (category.selected) {
			convertView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.accent_light));
		}
		else {
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}

		final TextView text = (TextView) convertView.findViewById(R.id.widget_selection_dialog_category_item_item_text);
		text.setText(category.name);

		// Only positive resource ids are applied to the preview image; otherwise it is cleared, so a
		// reused row does not keep the icon of the category it showed before.
		final ImageView preview = (ImageView) convertView.findViewById(R.id.widget_selection_dialog_category_item_preview_image);
		if (category.iconRes > 0) {
			preview.setImageResource(category.iconRes);
		} else {
			preview.setImageDrawable(null);
		}
		return convertView;
	}
}
