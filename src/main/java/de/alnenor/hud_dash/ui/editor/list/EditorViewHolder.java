package de.alnenor.hud_dash.ui.editor.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import de.alnenor.common.res.Drawables;
import de.alnenor.common.res.Ids;

/**
 * Provides a handle to all the {@link View}s in a list item.
 */
public final class EditorViewHolder extends RecyclerView.ViewHolder {
    /**
     * These fields are package-private so EditorAdapter can wire click handlers and switch between
     * modes.
     */
    final ImageView finishButton;
    final View viewMode;
    final View editMode;
    final EditText nameEdit;
    final ImageView upButton;
    final ImageView downButton;
    final ImageView renameButton;
    final ImageView deleteButton;
    private final TextView label;
    /**
     * Set true while the delete confirmation is shown. In that state, the rename and delete
     * buttons act as cancel and confirm.
     */
    boolean editing;

    /**
     * Constructs a new {@link EditorViewHolder} which referred by the given {@link View}.
     * Will bind all views which are defined in the layout_editor_dialog_list_item layout.
     * @param view a layout with layout_editor_dialog_list_item as root
     */
    public EditorViewHolder(View view) {
        super(view);

        viewMode = view.findViewById(Ids.layout_dialog_list_item_layout);
        editMode = view.findViewById(Ids.layout_dialog_list_item_layout_edit);
        label = (TextView) view.findViewById(Ids.layout_dialog_list_item_text);
        nameEdit = (EditText) view.findViewById(Ids.layout_editor_dialog_list_item_name_edit);
        upButton = (ImageView) view.findViewById(Ids.layout_editor_dialog_list_item_up_button);
        downButton = (ImageView) view.findViewById(Ids.layout_editor_dialog_list_item_down_button);
        renameButton = (ImageView) view.findViewById(Ids.layout_editor_dialog_list_item_rename_button);
        finishButton = (ImageView) view.findViewById(Ids.layout_editor_dialog_list_item_finish_edit_button);
        deleteButton = (ImageView) view.findViewById(Ids.layout_editor_dialog_list_item_delete_button);
    }

    public final void setLabel(String text) {
        label.setText(text);
        // Both views get the same text, so the edit field starts from the name that is currently
        // shown.
        nameEdit.setText(text);
    }

    /**
     * Sets the visibility state of the up and down buttons.
     * @param hasAbove Sets the state of the up button.
     * @param hasBelow Sets the state of the down button.
     */
    public final void setMoveButtonsVisible(boolean hasAbove, boolean hasBelow) {
        upButton.setEnabled(hasAbove);
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when a
        // button hides.
        upButton.setVisibility(hasAbove ? View.VISIBLE : View.INVISIBLE);

        downButton.setEnabled(hasBelow);
        downButton.setVisibility(hasBelow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Sets the {@link View} state back to a default.
     * The item shows its name with the rename and delete icons and leaves the editing state.
     *
     * @param name the previous name of the {@link View}
     */
    public final void resetState(String name) {
        // setLabel runs last so it restores the name after the delete prompt has replaced the
        // label text.
        showViewMode();

        renameButton.setImageResource(Drawables.ic_menu_edit);
        deleteButton.setImageResource(Drawables.ic_menu_delete_);
        editing = false;
        setLabel(name);
    }

    /**
     * Shows the layout with the {@link TextView} and hides the edit layout.
     */
    public final void showViewMode() {
        viewMode.setVisibility(View.VISIBLE);
        editMode.setVisibility(View.GONE);
    }
}
