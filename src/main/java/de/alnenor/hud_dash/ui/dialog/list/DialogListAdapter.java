/*
 * Shows a list of layouts, each row with the layout's name, a preview image read from its preview
 * file (or a placeholder icon) and an active highlight. The caller sets the public items list, and
 * each row is one inflated item view wrapped in SimpleViewHolder. A tap hands that row's layout to
 * the OnItemSelectListener and then rebinds every row. A long press deletes that layout's preview
 * file.
 */
package de.alnenor.hud_dash.ui.dialog.list;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.alnenor.common.R;
import de.alnenor.hud_dash.layout.Layout;
import de.alnenor.hud_dash.ui.editor.SimpleViewHolder;

import java.io.File;
import java.util.ArrayList;

public final class DialogListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set directly by the caller. While it is null the adapter reports no rows, so binding never
     * reads a null list.
     */
    public ArrayList<Layout> items;

    /**
     * May be null; taps are then ignored.
     */
    final OnItemSelectListener listener;
    private final LayoutInflater inflater;

    public DialogListAdapter(Context context, OnItemSelectListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_dialog_list_item, parent, false);

        return new SimpleViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Rows are recycled, so both branches set the background; otherwise a reused row could
        // keep the active look of another layout.
        if (this.items.get(position).active) {
            holder.itemView.findViewById(R.id.layout_dialog_list_item_layout).setBackgroundResource(R.drawable.material_button_active);
        } else {
            holder.itemView.findViewById(R.id.layout_dialog_list_item_layout).setBackgroundColor(Color.WHITE);
        }

        TextView textView = (TextView) holder.itemView.findViewById(R.id.layout_dialog_list_item_text);
        textView.setText(this.items.get(position).name);

        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.layout_dialog_list_item_preview_image);
        // The scale type is set in both branches because a recycled ImageView keeps whichever
        // scale type it was last given.
        if (this.items.get(position).getPreviewFile().exists()) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(BitmapFactory.decodeFile(this.items.get(position).getPreviewFile().getAbsolutePath()));
        } else {
            imageView.setImageResource(R.drawable.ic_layout_preview_dummy);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (listener != null && holder.getAdapterPosition() >= 0) {
                    // The position is read at click time, so the item still matches if rows
                    // shifted after binding. While the list is being updated it is -1.
                    listener.onItemSelected(items.get(holder.getAdapterPosition()));

                    // Rebinds every row, so each row's active background and preview are read
                    // again after the listener has run.
                    notifyDataSetChanged();
                }
            }
        });

        // Long click removes the stored preview image
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View v) {
                if (holder.getAdapterPosition() < 0) {
                    return false;
                }
                File previewFile = items.get(holder.getAdapterPosition()).getPreviewFile();
                if (previewFile.exists()) {
                    // Nothing is rebound here, so the old bitmap stays on screen until the row is
                    // next bound. The boolean result of delete is ignored.
                    previewFile.delete();
                }

                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    /**
     * Receives the Layout object of the tapped row, taken from items at tap time.
     */
    public interface OnItemSelectListener {
        void onItemSelected(Layout layout);
    }
}
