/*
 * Lists presets as rows with a name and an icon resource, held in PresetViewHolder, which also
 * supplies the ripple background. The caller sets the public presets list, and a null list shows
 * no rows. A tap on a row's inner layout hands that preset to the OnPresetSelectListener if one
 * was given.
 */
package de.alnenor.hud_dash.ui.selection.preset;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.alnenor.common.R;
import de.alnenor.hud_dash.preset.Preset;

import java.util.ArrayList;

public final class PresetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<Preset> presets;
    final OnPresetSelectListener listener;
    private final LayoutInflater inflater;

    public PresetListAdapter(Context context, OnPresetSelectListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.presets != null ? this.presets.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.preset_list_item, parent, false);

        return new PresetViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        PresetViewHolder presetHolder = (PresetViewHolder) holder;
        final Preset preset = this.presets.get(position);

        presetHolder.titleView.setText(preset.name);
        presetHolder.iconView.setImageResource(preset.iconResId);

        presetHolder.itemView.findViewById(R.id.preset_list_item_linear_layout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (listener != null) {
                            // The preset is taken from the presets list as it is at tap time, at
                            // the position this row was bound with.
                            listener.onPresetSelected(presets.get(position));
                        }
                    }
                });
    }

    public interface OnPresetSelectListener {
        void onPresetSelected(Preset preset);
    }
}
