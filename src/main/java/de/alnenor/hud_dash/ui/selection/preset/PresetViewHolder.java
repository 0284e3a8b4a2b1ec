/*
 * Keeps the title and icon views of one preset row. From Lollipop on, it also gives the row's
 * inner layout a white background with a ripple in the ripple color. The background is set once
 * when the holder is created rather than on each bind, because it does not depend on which preset
 * the row shows.
 */
package de.alnenor.hud_dash.ui.selection.preset;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.alnenor.common.R;

public final class PresetViewHolder extends RecyclerView.ViewHolder {
    final TextView titleView;
    final ImageView iconView;

    public PresetViewHolder(View itemView) {
        super(itemView);

        this.titleView = (TextView) itemView.findViewById(R.id.layout_dialog_list_item_text);
        this.iconView = (ImageView) itemView.findViewById(R.id.layout_dialog_list_item_preview_image);

        // Older versions have no RippleDrawable, so the inner layout keeps its existing
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ColorStateList colorStateList = ColorStateList.valueOf(itemView.getContext().getResources().
                    getColor(R.color.rippleColor));
            RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, new ColorDrawable(Color.WHITE), null);

            itemView.findViewById(R.id.preset_list_item_linear_layout).setBackground(rippleDrawable);
        }
    }
}
