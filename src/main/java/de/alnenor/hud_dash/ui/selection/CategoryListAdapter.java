/*
 * Backs an ExpandableListView in which each group is a Subcategory and each child is one of its
 * Widget entries, shown with text, subtext and a preview image. The public subcategories list is
 * read on every call, so callers fill or replace it and then notify the view. The adapter is also
 * a group-click listener: expanding a group marks its Subcategory expanded, and a click on an
 * expanded group clears that flag before the list view handles the click itself.
 */
package de.alnenor.hud_dash.ui.selection;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import de.alnenor.common.R;
import de.alnenor.hud_dash.ui.dashboard.widget.config.model.Widget;

import java.util.ArrayList;

public final class CategoryListAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener {

	/**
	 * Public and mutable; group positions index straight into this list, which starts empty from
	 * the initializer below.
	 */
	public ArrayList<Subcategory> subcategories;
	private final LayoutInflater inflater;

	{
		this.subcategories = new ArrayList<>();
	}

	public CategoryListAdapter(final Context ctx) {
		this.inflater = LayoutInflater.from(ctx);
	}

	public final Subcategory getSubcategory(final int i) {return subcategories.get(i);}

	/**
	 * Throws IndexOutOfBoundsException if either position is outside its list; child lookups and
	 * child views both go through here.
	 */
	public final Widget getWidget(final int subcategoryPosition, final int widgetPosition) {
		return subcategories.get(subcategoryPosition).widgets.get(widgetPosition);
	}

	@Override public final boolean areAllItemsEnabled() {
		return true;
	}

	@Override public final Object getChild(final int groupPosition, final int childPosition) {
		return getWidget(groupPosition, childPosition);
	}

	/**
	 * This and the combined and group id methods all return -1, and hasStableIds is false, so the
	 * list view cannot tell items apart by id.
	 */
	@Override public final long getChildId(final int groupPosition, final int childPosition) {return -1;}

	@Override
	public final View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, final ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.widget_selection_child_item, parent, false);
		}

		final Widget widget = getWidget(groupPosition, childPosition);

		final TextView textView = (TextView) convertView.findViewById(R.id.widget_selection_dialog_child_item_text);
		textView.setText(widget.text);

		final TextView subtextView = (TextView) convertView.findViewById(R.id.widget_selection_dialog_child_item_subtext);
		subtextView.setText(widget.subtext);

		final ImageView preview = (ImageView) convertView.findViewById(R.id.widget_selection_dialog_child_item_preview_image);
		// A positive resource id shows the widget's own preview; zero or negative falls back to
		// the placeholder drawable, which also overwrites any image left on a reused row.
		if (widget.previewImage > 0) {
			preview.setImageResource(widget.previewImage);
		}
		else {
			preview.setImageResource(R.drawable.ic_layout_preview_dummy);
		}
		return convertView;
	}

	@Override public final int getChildrenCount(final int groupPosition) {
		return getSubcategory(groupPosition).widgets.size();
	}

	@Override public final long getCombinedChildId(final long groupId, final long childId) {return -1;}

	@Override public final long getCombinedGroupId(final long groupId) {return -1;}

	@Override public final Object getGroup(final int groupPosition) {return getSubcategory(groupPosition);}

	@Override public final int getGroupCount() {return subcategories.size();}

	@Override public final long getGroupId(final int groupPosition) {return -1;}

	@Override
	public final View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.widget_selection_group_item, parent, false);
		}
		final TextView titleView = (TextView) convertView.findViewById(R.id.list_item_title_text);
		titleView.setText(getSubcategory(groupPosition).name);

		return convertView;
	}

	@Override public final boolean hasStableIds() {return false;}

	@Override public final boolean isChildSelectable(final int groupPosition, final int childPosition) {return true;}

	@Override public final boolean isEmpty() {
		return subcategories.isEmpty();
	}

	/**
	 * Returning false lets ExpandableListView carry out its own expand or collapse. Only the
	 * change from expanded to not expanded happens here; onGroupExpanded sets the flag back to
	 * true.
	 */
	@Override public final boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition, final long id) {
		final Subcategory subcategory = getSubcategory(groupPosition);
		if (subcategory.expanded) {
			subcategory.expanded = false;
		}
		return false;
	}

	/**
	 * Left empty, so the expanded flag is cleared only in onGroupClick.
	 */
	@Override public final void onGroupCollapsed(final int groupPosition) {
	}

	@Override public final void onGroupExpanded(final int groupPosition) {
		getSubcategory(groupPosition).expanded = true;
	}

	@Override public final void registerDataSetObserver(final DataSetObserver observer) {
		super.registerDataSetObserver(observer);
	}

	@Override public final void unregisterDataSetObserver(final DataSetObserver observer) {
		super.unregisterDataSetObserver(observer);
	}

}
