/*
 * Shows a full-screen picker made of a category list and an expandable list of the chosen
 * category's subcategories and widgets. Tapping a category swaps the subcategories shown and
 * reopens the groups whose expanded flag is set; tapping a widget shows a toast and reports the
 * category and widget to listener. Callers set categories, selectedIndex and listener, and may
 * preset the adapters, before onCreate fills the adapters from them. The category click handler
 * keeps selectedIndex and each Category.selected flag in step.
 */
package de.alnenor.hud_dash.app.fragments.widgetselection;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Toast;

import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.ui.selection.Category;
import de.alnenor.hud_dash.ui.selection.CategoryAdapter;
import de.alnenor.hud_dash.ui.selection.CategoryListAdapter;
import de.alnenor.hud_dash.ui.dashboard.widget.config.model.Widget;

import java.util.ArrayList;

public final class WidgetSelectionDialogFragment extends DialogFragment {
	/**
	 * Click handlers index this list by adapter positions, so it must stay the same list that
	 * onCreate passed to categoryAdapter.
	 */
	public ArrayList<Category> categories;
	public OnWidgetSelectedListener listener;
	public ExpandableListView widgetList;
	public CategoryListAdapter widgetAdapter;
	/**
	 * Package-visible, so it can be preset from this package; onCreate creates one only when it is
	 * still null.
	 */
	CategoryAdapter categoryAdapter;
	/**
	 * Must be a valid index whenever categories is non-empty, because onCreate reads that entry
	 * directly.
	 */
	public int selectedIndex;
	/**
	 * A single Toast is reused, so repeated clicks update one message instead of queuing new ones.
	 */
	private Toast toast;

	public interface OnWidgetSelectedListener {
		void onWidgetSelected(Category category, Widget widget);
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, 0);

		if (this.categoryAdapter == null) {
			this.categoryAdapter = new CategoryAdapter(getActivity().getApplicationContext());
		}
		if (this.widgetAdapter == null) {
			this.widgetAdapter = new CategoryListAdapter(getActivity().getApplicationContext());
		}

		if (this.categories != null && !this.categories.isEmpty()) {
			this.categoryAdapter.setCategories(this.categories);
			this.categoryAdapter.notifyDataSetChanged();
			this.categoryAdapter.notifyDataSetInvalidated();

			// The widget list opens on the category at selectedIndex; for example, index 2 shows
			// the third category's subcategories.
			this.widgetAdapter.subcategories = this.categories.get(this.selectedIndex).subcategories;
			this.widgetAdapter.notifyDataSetChanged();
			this.widgetAdapter.notifyDataSetInvalidated();
		} else {
			// A null or empty categories list still gives both adapters empty lists, so the dialog
			// opens with nothing to pick.
			this.categoryAdapter.setCategories(new ArrayList<Category>());
			this.categoryAdapter.notifyDataSetChanged();

			this.widgetAdapter.subcategories = new ArrayList<>();
			this.widgetAdapter.notifyDataSetChanged();
			this.widgetAdapter.notifyDataSetInvalidated();
		}
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.widget_selection_dialog_layout, container, false);

		final ListView categoryList = (ListView) rootView.findViewById(R.id.widget_selection_dialog_category_list);
		categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				final Category selected = WidgetSelectionDialogFragment.this.categories.get(position);

				// Collapses using the old group count, before the subcategories are swapped, so no
				// group of the previous list stays expanded in the view.
				for (int x = 0; x < WidgetSelectionDialogFragment.this.widgetAdapter.getGroupCount(); x++) {
					WidgetSelectionDialogFragment.this.widgetList.collapseGroup(x);
				}

				// Clears the old flag first, so that tapping the already selected category sets it
				// back to true two lines later.
				WidgetSelectionDialogFragment.this.categories.get(WidgetSelectionDialogFragment.this.selectedIndex).selected = false;
				// indexOf returns the first equal entry, which is the clicked position unless an
				// equal category appears earlier in the list.
				WidgetSelectionDialogFragment.this.selectedIndex = WidgetSelectionDialogFragment.this.categories.indexOf(selected);
				selected.selected = true;

				WidgetSelectionDialogFragment.this.widgetAdapter.subcategories = selected.subcategories;
				WidgetSelectionDialogFragment.this.widgetAdapter.notifyDataSetChanged();
				WidgetSelectionDialogFragment.this.widgetAdapter.notifyDataSetInvalidated();

				// Reopens only groups whose expanded flag is set, so each subcategory returns in
				// the state that flag records.
				for (int x = 0; x < WidgetSelectionDialogFragment.this.widgetAdapter.getGroupCount(); x++) {
					if (WidgetSelectionDialogFragment.this.widgetAdapter.getSubcategory(x).expanded) {
						WidgetSelectionDialogFragment.this.widgetList.expandGroup(x);
					}
				}

				// Redraws the category rows so they reflect the moved selected flag.
				WidgetSelectionDialogFragment.this.categoryAdapter.notifyDataSetInvalidated();
			}
		});
		categoryList.setAdapter(this.categoryAdapter);

		this.widgetList = (ExpandableListView) rootView.findViewById(R.id.widget_selection_dialog_widget_list);
		this.widgetList.setAdapter(this.widgetAdapter);
		this.widgetList.setOnGroupClickListener(this.widgetAdapter);

		this.widgetList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(final ExpandableListView parent, final View v, final int groupPosition, final int childPosition, final long id) {
				// Without a listener the click does nothing, yet the return value still marks it
				// as handled.
				if (WidgetSelectionDialogFragment.this.listener != null) {
					final Category selectedCategory = WidgetSelectionDialogFragment.this.categories.get(WidgetSelectionDialogFragment.this.selectedIndex);
					final Widget widget = WidgetSelectionDialogFragment.this.widgetAdapter.getWidget(groupPosition, childPosition);

					if (WidgetSelectionDialogFragment.this.toast == null) {
						// The placeholder text is replaced below before the toast is ever shown.
						WidgetSelectionDialogFragment.this.toast = Toast.makeText(WidgetSelectionDialogFragment.this.getActivity().getApplicationContext(), "Placeholder", Toast.LENGTH_SHORT);
					}

					WidgetSelectionDialogFragment.this.toast.setText("Widget added: " + widget.text);
					WidgetSelectionDialogFragment.this.toast.show();
					WidgetSelectionDialogFragment.this.listener.onWidgetSelected(selectedCategory, widget);
				}

				return true;
			}
		});

		// Applies the saved expanded flags for the first category shown, as the click handler does
		// after each switch.
		for (int x = 0; x < this.widgetAdapter.getGroupCount(); x++) {
			if (this.widgetAdapter.getSubcategory(x).expanded) {
				this.widgetList.expandGroup(x);
			}
		}

		rootView.findViewById(R.id.widget_selection_dialog_close_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				WidgetSelectionDialogFragment.this.dismiss();
			}
		});

		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		return rootView;
	}
}
