/*
 * Holds the views of one layer row: its layout, title and up, down and delete buttons. They are
 * looked up once when the holder is created, so each bind reuses them without searching the view
 * tree. The layer list adapter sets the background and shows or hides the buttons through the
 * small helper methods.
 */
package de.alnenor.hud_dash.ui.layer.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.alnenor.common.R;

final class LayerViewHolder extends RecyclerView.ViewHolder {
    final RelativeLayout layoutView;
    final TextView titleView;
    final ImageButton upButton;
    final ImageButton downButton;
    final ImageButton deleteButton;

    public LayerViewHolder(View view) {
        super(view);

        this.layoutView = (RelativeLayout) view.findViewById(R.id.widget_layer_dialog_list_item_layout);
        this.titleView = (TextView) view.findViewById(R.id.widget_layer_dialog_list_item_text);
        this.upButton = (ImageButton) view.findViewById(R.id.widget_layer_dialog_list_item_up_button);
        this.downButton = (ImageButton) view.findViewById(R.id.widget_layer_dialog_list_item_down_button);
        this.deleteButton = (ImageButton) view.findViewById(R.id.widget_layer_dialog_list_item_delete_button);
    }

    public final void setLayoutBackground(int resourceId) {
        this.layoutView.setBackgroundResource(resourceId);
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the row.
     */
    public final void hideUpButton() {
        this.upButton.setVisibility(View.INVISIBLE);
    }

    public final void hideDownButton() {
        this.downButton.setVisibility(View.INVISIBLE);
    }
}
