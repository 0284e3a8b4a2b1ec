/*
 * Shows preset categories in one list and the presets of the highlighted category in a second, in
 * a full-screen, titleless dialog. onCreate rebuilds the presets, picks the full or locked
 * category list by showUserPresets, and highlights the remembered index. The category adapter
 * calls back onCategorySelected, which moves the highlight and swaps the preset list. Both
 * showUserPresets and presetListener are read in onCreate, so they must be set before the dialog
 * is shown. The selected flag is written on the category objects themselves, which belong to the
 * lists held by PresetCategories.
 */
package de.alnenor.hud_dash.app.fragments.layout;

import android.app.DialogFragment;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.preset.PresetCategories;
import de.alnenor.hud_dash.ui.selection.category.SelectionCategory;
import de.alnenor.hud_dash.ui.selection.preset.CategoryListAdapter;
import de.alnenor.hud_dash.ui.selection.preset.PresetListAdapter;

import java.util.ArrayList;

public final class PresetSelectorDialog extends DialogFragment implements CategoryListAdapter.OnCategorySelectListener {

    private LinearLayoutManager categoryLayoutManager;
    private LinearLayoutManager presetLayoutManager;
    private CategoryListAdapter categoryAdapter;
    private PresetListAdapter presetAdapter;

    public PresetListAdapter.OnPresetSelectListener presetListener;

    private ArrayList<SelectionCategory> categories;
    /**
     * Index into categories of the highlighted entry. It survives later onCreate calls on the same
     * instance, so reopening the dialog highlights the same position while the list shown holds it.
     */
    private int selectedIndex = 0;

    /**
     * True shows the full category list, false the locked one; the flag is read only in onCreate.
     */
    public boolean showUserPresets;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        categoryLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        presetLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        categoryAdapter = new CategoryListAdapter(getActivity().getApplicationContext(), this);
        presetAdapter = new PresetListAdapter(getActivity().getApplicationContext(), presetListener);

        PresetCategories.buildPresets(getActivity().getApplicationContext());

        categories = showUserPresets ?
                PresetCategories.categories :
                PresetCategories.lockedCategories;

        categoryAdapter.categories = categories;
        // The full and the locked list differ in length; an index past the list shown falls back to the first.
        if (selectedIndex >= categories.size()) {
            selectedIndex = 0;
        }
        // Selecting the entry already at selectedIndex clears and then sets the same flag, which
        // leaves that entry highlighted and loads its presets into the preset adapter.
        onCategorySelected(categoryAdapter.categories.get(selectedIndex));
        presetAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.preset_selection_dialog_layout, container, false);

        final RecyclerView categoryList = (RecyclerView) view.findViewById(R.id.preset_selection_dialog_category_list);
        categoryList.setLayoutManager(categoryLayoutManager);
        categoryList.setAdapter(categoryAdapter);

        categoryList.setHasFixedSize(true);

        // spacing below each category item
        final RecyclerView.ItemDecoration divider = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(final Rect outRect, final View view) {
                // Bottom inset of 3 dp, truncated to whole pixels: density 2.0 gives 6 px, and
                // density 1.5 gives 4.5, cut to 4.
                final float density = getResources().getDisplayMetrics().density;
                final int height = (int) (3.f * density);

                outRect.bottom = height;
            }
        };

        // add the divider as item decoration
        if (categoryList.mLayout != null) {
            categoryList.mLayout.assertNotInLayoutOrScroll("Cannot add item decoration during a scroll  or layout");
        }
        if (categoryList.mItemDecorations.isEmpty()) {
            categoryList.setWillNotDraw(false);
        }
        categoryList.mItemDecorations.add(divider);
        categoryList.markItemDecorInsetsDirty();
        categoryList.requestLayout();


        final RecyclerView list = (RecyclerView) view.findViewById(R.id.preset_selection_dialog_preset_list);

        list.setLayoutManager(presetLayoutManager);
        list.setAdapter(presetAdapter);

        list.setHasFixedSize(true);

        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // close button
        view.findViewById(R.id.preset_selection_dialog_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                PresetSelectorDialog.this.dismiss();
            }
        });

        return view;
    }


    @Override
    public void onCategorySelected(final SelectionCategory category) {
        // Clears the old highlight first, then takes the new index from the list by equality, and
        // refreshes both the old and the new row.
        categories.get(selectedIndex).selected = false;
        categoryAdapter.notifyItemChanged(selectedIndex);
        selectedIndex = categories.indexOf(category);
        category.selected = true;
        categoryAdapter.notifyItemChanged(categories.indexOf(category));
        // The preset adapter receives the category's own list reference and is told to redraw
        // everything.
        presetAdapter.presets = category.presets;
        presetAdapter.notifyDataSetChanged();
    }


}
