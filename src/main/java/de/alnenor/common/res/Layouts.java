package de.alnenor.common.res;

import de.alnenor.hud_dash.R;

/**
 * Flat holder of the app's layout resource ids, as the code names them.
 */
public final class Layouts {
    public static final int game_drawer_item_game_layout = R.layout.game_drawer_item_game_layout;
    public static final int layout_editor_dialog_list_item = R.layout.layout_editor_dialog_list_item;
    public static final int list_item_title_layout = R.layout.list_item_title_layout;

    private Layouts() {
    }
}
