/*
 * Keeps the title text and icon image of one category row. They are found once when the row view
 * is created, so CategoryListAdapter fills them on each bind without searching again.
 */
package de.alnenor.hud_dash.ui.selection.preset;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.alnenor.common.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    final TextView titleView;
    final ImageView iconView;

    public CategoryViewHolder(View itemView) {
        super(itemView);

        this.titleView = (TextView) itemView.findViewById(R.id.widget_selection_dialog_category_item_item_text);
        this.iconView = (ImageView) itemView.findViewById(R.id.widget_selection_dialog_category_item_preview_image);
    }
}
