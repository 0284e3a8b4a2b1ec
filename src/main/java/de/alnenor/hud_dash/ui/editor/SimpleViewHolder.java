package de.alnenor.hud_dash.ui.editor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A simple view holder which holds no views besides its root view.
 */
public final class SimpleViewHolder extends RecyclerView.ViewHolder {

    /**
     * Constructs a new {@link SimpleViewHolder} without any extra views to handle.
     *
     * @param view The {@link View} which becomes also the root view.
     */
    public SimpleViewHolder(View view) {
        // Holds only its root view. Callers look up any child views themselves.
        super(view);
    }
}
