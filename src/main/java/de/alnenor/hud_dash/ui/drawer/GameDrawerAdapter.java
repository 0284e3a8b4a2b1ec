/*
 * Builds the drawer's rows from DrawerEntry items. An entry holding a Game becomes a game row with
 * its label and a shop view, while an entry with only a label becomes a title row that cannot be
 * selected. getView inflates a new row on each call and picks the layout by whether the entry's
 * item is null.
 */
package de.alnenor.hud_dash.ui.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.alnenor.common.res.Ids;
import de.alnenor.common.res.Layouts;
import de.alnenor.hud_dash.core.game.Game;

/**
 * Custom adapter to handle the creation of separate list items inside the drawer.
 */
public final class GameDrawerAdapter extends ArrayAdapter<DrawerEntry> {

    private final LayoutInflater inflater;

    /**
     * Creates a new {@link GameDrawerAdapter}.
     *
     * @param context a context to build and connect views
     */
    public GameDrawerAdapter(Context context) {
        // The resource id 0 is never used for inflation, because getView below builds every row
        // itself.
        super(context, 0);

        inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView = null;
        Game item = getItem(position).item;
        if (item != null) {
            itemView = inflater.inflate(Layouts.game_drawer_item_game_layout, parent, false);

            TextView textView = (TextView) itemView.findViewById(Ids.game_drawer_item_layout_text);
            textView.setText(getItem(position).label);

            View shopView = itemView.findViewById(Ids.game_drawer_item_shop_layout);
            // The shop view is shown only for games whose rememberLayout is false, and hidden
            // otherwise.
            if (item != null && !item.rememberLayout) {
                shopView.setVisibility(View.VISIBLE);
            } else {
                shopView.setVisibility(View.GONE);
            }
        } else {
            itemView = inflater.inflate(Layouts.list_item_title_layout, parent, false);

            TextView textView = (TextView) itemView.findViewById(Ids.list_item_title_text);
            textView.setText(getItem(position).label);
        }
        return itemView;
    }

    /**
     * Title entries built from a label alone have a null item and return false here, so they
     * cannot be clicked; DrawerController.onItemClick applies the same null check before
     * forwarding a click.
     */
    @Override
    public final boolean isEnabled(int position) {
        return getItem(position).item != null;
    }
}
