package de.alnenor.hud_dash.ui.layer.list;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.alnenor.common.R;
import de.alnenor.hud_dash.widget.BaseWidget;

import java.util.ArrayList;

/**
 * Widgets shown as layers. List order is layer order. Moves and deletes edit this list in place,
 * then tell the listener.
 */
public final class LayerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<BaseWidget> layers;

    final OnLayerActionListener listener;
    private final LayoutInflater inflater;

    public LayerListAdapter(Context context, OnLayerActionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.layers = new ArrayList<>();

        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.layers != null ? this.layers.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.widget_layer_list_item, parent, false);

        return new LayerViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        BaseWidget layerWidget = this.layers.get(position);

        LayerViewHolder layerHolder = (LayerViewHolder) holder;
        // A recycled holder may carry hidden buttons or a disabled layout from another row, so all
        // of it is reset before the position rules apply.
        layerHolder.upButton.setVisibility(View.VISIBLE);
        layerHolder.downButton.setVisibility(View.VISIBLE);
        layerHolder.layoutView.setEnabled(true);
        layerHolder.layoutView.setClickable(true);

        layerHolder.titleView.setText(layerWidget.getTitle());

        // A pinned first layer can neither be moved nor selected
        boolean background = layerWidget.slot == 17891328;
        if (background && position == 0) {
            layerHolder.hideUpButton();
            layerHolder.hideDownButton();
            layerHolder.layoutView.setEnabled(false);
            layerHolder.layoutView.setClickable(false);
        } else if (position == 0 || (this.layers.get(0).slot == 17891328 && position == 1)) {
            layerHolder.hideUpButton();
        }

        // The last layer cannot move further down
        if (position == this.layers.size() - 1) {
            layerHolder.hideDownButton();
        }

        if (layerWidget.highlighted) {
            layerHolder.setLayoutBackground(R.drawable.material_button_active);
        } else {
            // 0 clears the inner drawable, and itemView is painted white in its place.
            layerHolder.setLayoutBackground(0);
            layerHolder.itemView.setBackgroundColor(Color.WHITE);
        }

        // Select layer
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    // Passes the current adapter position. Rebinding all rows lets highlight
                    // changes made by the listener show.
                    listener.onLayerClicked(holder.getAdapterPosition());

                    notifyDataSetChanged();
                }
            }
        };
        layerHolder.layoutView.setOnClickListener(clickListener);

        // Move widget up
        View.OnClickListener upListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Swaps with the row above. For example, at position 2, layers[1] takes the widget
                // from index 2 and index 2 takes the old layers[1]. The up button is hidden on the
                // first row. The position is read once: after the move the holder reports the
                // new one. While the list is being updated the holder has none (-1).
                final int index = holder.getAdapterPosition();
                if (index < 0) {
                    return;
                }
                BaseWidget tempWidget = layers.get(index - 1);
                layers.set(index - 1, layers.get(index));
                layers.set(index, tempWidget);

                // The two item changes rebind both swapped rows so their button visibility fits
                // their new positions.
                notifyItemMoved(index - 1, index);
                notifyItemChanged(index - 1);
                notifyItemChanged(index);

                listener.onLayersChanged();
            }
        };
        layerHolder.upButton.setOnClickListener(upListener);

        // Move widget down
        View.OnClickListener downListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Mirror of the up swap. The down button is hidden on the last row, so index + 1
                // stays in range.
                final int index = holder.getAdapterPosition();
                if (index < 0) {
                    return;
                }
                BaseWidget tempWidget = layers.get(index);
                layers.set(index, layers.get(index + 1));
                layers.set(index + 1, tempWidget);

                notifyItemMoved(index, index + 1);
                notifyItemChanged(index);
                notifyItemChanged(index + 1);

                listener.onLayersChanged();
            }
        };
        layerHolder.downButton.setOnClickListener(downListener);

        // Delete widget from layer list
        View.OnClickListener deleteListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Removing shifts later rows up by one. The range rebind refreshes their buttons,
                // and the row above is rebound in case it is now last. The holder's position is -1
                // after the removal, so it is read before.
                final int index = holder.getAdapterPosition();
                if (index < 0) {
                    return;
                }
                layers.remove(index);
                notifyItemRemoved(index);

                if (layers.size() > 1) {
                    notifyItemRangeChanged(index, layers.size() - 1);
                } else {
                    notifyItemChanged(0);
                }

                if (index > 0) {
                    notifyItemChanged(index - 1);
                }

                // Called only after the list and its notifications are updated.
                listener.onLayersChanged();
            }
        };
        layerHolder.deleteButton.setOnClickListener(deleteListener);
    }

    public interface OnLayerActionListener {
        void onLayerClicked(int position);

        void onLayersChanged();
    }
}
