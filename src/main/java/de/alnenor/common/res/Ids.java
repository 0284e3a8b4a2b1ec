/*
 * Copies each R.id value it names into a public constant of the same name, so other code can reach
 * these view ids through this class; it holds no state and cannot be instantiated.
 */
package de.alnenor.common.res;

import de.alnenor.hud_dash.R;

/**
 * Flat holder of the app's id resource ids, as the code names them.
 */
public final class Ids {
    /**
     * The first two are views inside a game drawer row; the next three belong to one row of the
     * layout list dialog.
     */
    public static final int game_drawer_item_layout_text = R.id.game_drawer_item_layout_text;
    public static final int game_drawer_item_shop_layout = R.id.game_drawer_item_shop_layout;
    public static final int layout_dialog_list_item_layout = R.id.layout_dialog_list_item_layout;
    public static final int layout_dialog_list_item_layout_edit = R.id.layout_dialog_list_item_layout_edit;
    public static final int layout_dialog_list_item_text = R.id.layout_dialog_list_item_text;
    /**
     * These six are the controls of one layout editor list row: delete, move down, finish
     * renaming, the name field, rename and move up.
     */
    public static final int layout_editor_dialog_list_item_delete_button = R.id.layout_editor_dialog_list_item_delete_button;
    public static final int layout_editor_dialog_list_item_down_button = R.id.layout_editor_dialog_list_item_down_button;
    public static final int layout_editor_dialog_list_item_finish_edit_button = R.id.layout_editor_dialog_list_item_finish_edit_button;
    public static final int layout_editor_dialog_list_item_name_edit = R.id.layout_editor_dialog_list_item_name_edit;
    public static final int layout_editor_dialog_list_item_rename_button = R.id.layout_editor_dialog_list_item_rename_button;
    public static final int layout_editor_dialog_list_item_up_button = R.id.layout_editor_dialog_list_item_up_button;
    public static final int list_item_title_text = R.id.list_item_title_text;

    private Ids() {
    }
}
