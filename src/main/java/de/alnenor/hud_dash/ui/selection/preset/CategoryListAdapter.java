/*
 * Shows categories as rows with a title and icon, held in CategoryViewHolder. The caller sets the
 * public categories list. A selected category gets a solid accent background; the others get
 * white, which from Lollipop on shows an accent ripple when pressed. A tap on a row's inner layout
 * passes that category to the OnCategorySelectListener. The adapter itself never changes the
 * selected flag and never rebinds rows.
 */
package de.alnenor.hud_dash.ui.selection.preset;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.alnenor.common.R;
import de.alnenor.hud_dash.ui.selection.category.SelectionCategory;

import java.util.ArrayList;

public final class CategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * While null the list shows no rows, so binding never reads a null list.
     */
    public ArrayList<SelectionCategory> categories;
    final OnCategorySelectListener listener;
    private final LayoutInflater inflater;

    public CategoryListAdapter(Context context, OnCategorySelectListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.categories != null ? this.categories.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.widget_selection_category_item, parent, false);

        return new CategoryViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
        final SelectionCategory category = this.categories.get(position);

        // Every branch sets a background because recycled rows would otherwise keep the background
        // of the category they showed before.
        if (category.selected) {
            categoryHolder.itemView.setBackgroundColor(categoryHolder.itemView.getResources().getColor(R.color.accent_light));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ColorStateList colorStateList = ColorStateList.valueOf(categoryHolder.itemView.getContext().getResources()
                    .getColor(R.color.accent_light));

            // With a null mask the ripple is clipped to the white content layer.
            RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, new ColorDrawable(Color.WHITE), null);

            categoryHolder.itemView.setBackground(rippleDrawable);
        } else {
            categoryHolder.itemView.setBackgroundColor(Color.WHITE);
        }

        categoryHolder.titleView.setText(category.title);
        categoryHolder.iconView.setImageResource(category.iconRes);

        // Each bind sets a new listener that replaces the old one, so a recycled row never reports
        // the category it showed before.
        categoryHolder.itemView.findViewById(R.id.widget_selection_dialog_category_item_layout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (listener != null && categoryHolder.getAdapterPosition() >= 0) {
                            // The position is read at click time, so the category matches even
                            // after rows moved. Without a listener, or while the list is being
                            // updated and the row has no position (-1), a tap does nothing.
                            listener.onCategorySelected(categories.get(categoryHolder.getAdapterPosition()));
                        }
                    }
                }
        );
    }

    public interface OnCategorySelectListener {
        void onCategorySelected(SelectionCategory category);
    }
}
