/*
 * Binds a list of Layouts into editable RecyclerView rows. Each row switches between a view mode
 * (label, rename, delete, up and down buttons) and an edit mode (name field and finish button).
 * Clicks report to EditorListener and then call notify methods so the affected rows are bound
 * again. selectedPosition follows the index of the active layout. Each row's listeners capture the
 * position and layout from the bind that created them, so after any reorder or removal the rows
 * must be rebound before their buttons act on the right index.
 */
package de.alnenor.hud_dash.ui.editor.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import de.alnenor.common.res.Colors;
import de.alnenor.common.res.Drawables;
import de.alnenor.common.res.Ids;
import de.alnenor.common.res.Layouts;
import de.alnenor.common.res.Strings;
import de.alnenor.hud_dash.layout.Layout;
import de.alnenor.hud_dash.layout.io.names.LayoutNames;

import java.util.ArrayList;

/**
 * Custom adapter to handle the creation of separate list items inside the list.
 */
public final class EditorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * items must be assigned before any row is bound. A null list counts as empty in getItemCount().
     */
    public ArrayList<Layout> items;
    /**
     * May be null; when it is, a click on a row's view mode does nothing, and confirming a delete
     * skips the callback but still updates the rows.
     */
    final EditorListener listener;
    final LayoutInflater inflater;
    /**
     * -1 means nothing has been selected yet; the value stays an index into items.
     */
    int selectedPosition = -1;

    /**
     * Informs about changes made inside this {@link EditorAdapter}
     */
    public interface EditorListener {
        void onItemRemoved(int position);

        void onItemSelected(Layout layout);
    }

    /**
     * Creates a new {@link EditorAdapter}.
     *
     * @param context a context to build and connect views
     */
    public EditorAdapter(Context context, EditorListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;

    }

    /**
     * Records the index only if the layout there is active, so the selection follows a moved
     * layout. Example: the active layout at 2 moves up; after the swap, rememberSelection(2) does
     * nothing and rememberSelection(1) sets 1.
     */
    final void rememberSelection(int position) {
        if (items.get(position).active) {
            selectedPosition = position;
        }
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(Layouts.layout_editor_dialog_list_item, parent, false);
        return new EditorViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final EditorViewHolder viewHolder = (EditorViewHolder) holder;
        final Layout layout = items.get(position);

        viewHolder.setLabel(layout.name);
        // Active layouts get an accent_light background; others get a ripple on Lollipop and
        // later, or a drawable resource before that.
        if (layout.active) {
            viewHolder.viewMode.setBackgroundColor(viewHolder.itemView.getContext().getResources().getColor(Colors.accent_light));
            viewHolder.editMode.setBackgroundColor(viewHolder.itemView.getContext().getResources().getColor(Colors.accent_light));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Each mode view of the row gets its own RippleDrawable instance, as a drawable has
                // one callback and one state.
                RippleDrawable rippleDrawable = new RippleDrawable(ColorStateList.valueOf(Color.RED), new ColorDrawable(Color.WHITE), null);
                viewHolder.viewMode.setBackground(rippleDrawable);
                viewHolder.editMode.setBackground(rippleDrawable.getConstantState().newDrawable());
            } else {
                viewHolder.viewMode.setBackgroundResource(Drawables.material_button);
                viewHolder.editMode.setBackgroundResource(Drawables.material_button);
            }
        }
        // Every bind starts the row in view mode with the editing flag cleared, whatever state the
        // recycled holder was left in.
        viewHolder.resetState(layout.name);

        viewHolder.viewMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(layout);
                    notifyItemChanged(position);
                    // The earlier index is also passed to notifyItemChanged() before being
                    // replaced. -1 means there was no earlier selection.
                    if (selectedPosition >= 0 && selectedPosition != position) {
                        notifyItemChanged(selectedPosition);
                    }
                    selectedPosition = position;
                }
            }
        });

        viewHolder.renameButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // editing is set only by the delete confirmation below, so here the rename button
                // acts as cancel: it restores the row and recomputes the move buttons with the
                // same rule as at the end of this method.
                if (viewHolder.editing) {
                    viewHolder.resetState(layout.name);
                    if ((position == 0 && items.size() > 1)) {
                        viewHolder.setMoveButtonsVisible(false, true);
                    } else if ((position == 0 && items.size() == 1)) {
                        viewHolder.setMoveButtonsVisible(false, false);
                    } else if (position == items.size() - 1) {
                        viewHolder.setMoveButtonsVisible(true, false);

                    } else {
                        viewHolder.setMoveButtonsVisible(true, true);
                    }
                } else {
                    // Otherwise it enters edit mode, puts the cursor after the last character and
                    // asks for the soft keyboard.
                    viewHolder.viewMode.setVisibility(View.GONE);
                    viewHolder.editMode.setVisibility(View.VISIBLE);
                    Context context = inflater.getContext();
                    viewHolder.nameEdit.setSelection(viewHolder.nameEdit.getText().length());
                    viewHolder.nameEdit.requestFocus();
                    InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.showSoftInput(viewHolder.nameEdit, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
        viewHolder.finishButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EditText editText = (EditText) viewHolder.itemView.findViewById(Ids.layout_editor_dialog_list_item_name_edit);

                // Empty text is ignored, so the row stays in edit mode until a name is typed.
                if (editText.getText().length() > 0) {
                    boolean alreadyExist = false;
                    // Looks for another layout with the same name; the row's own layout is
                    // excluded by equals, so keeping the current name is not a clash.
                    for (Layout otherLayout : items) {
                        if (otherLayout.name.equals(editText.getText().toString()) && !otherLayout.equals(layout)) {
                            alreadyExist = true;
                            break;
                        }
                    }
                    if (!alreadyExist) {
                        layout.setName(editText.getText().toString());
                    } else {

                        Context context = viewHolder.itemView.getContext();

                        Toast.makeText(context, context.getString(Strings.layout_name_already_used), Toast.LENGTH_SHORT).show();
                        // On a clash the typed text, 0 and items go to LayoutNames.uniqueName, and
                        // its result becomes the name.
                        layout.setName(LayoutNames.uniqueName(editText.getText().toString(), 0, items));

                    }
                    viewHolder.showViewMode();
                    notifyItemChanged(position);
                    // The layout is marked modified after any accepted edit, even when the name
                    // did not change.
                    layout.modified = true;
                    editText.clearFocus();
                    InputMethodManager imm = (InputMethodManager) inflater.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }

            }
        });

        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Delete takes two clicks. The first click keeps view mode, hides the move
                // buttons, swaps the icons to clear (cancel on rename) and done (confirm on
                // delete), and sets editing.
                if (!viewHolder.editing) {
                    viewHolder.showViewMode();
                    viewHolder.setMoveButtonsVisible(false, false);
                    viewHolder.renameButton.setImageResource(Drawables.ic_menu_clear);
                    viewHolder.deleteButton.setImageResource(Drawables.ic_menu_done);

                    viewHolder.setLabel("Really delete?");
                    viewHolder.editing = true;

                } else {
                    if (listener != null) {
                        // This method does not remove the entry from items itself; it only
                        // notifies the listener and then the RecyclerView.
                        listener.onItemRemoved(position);
                    }

                    notifyItemRemoved(position);
                    // Every remaining row is rebound so its captured position and move buttons
                    // match the shifted indices.
                    for (int i = 0; i < items.size(); i += 1) {
                        notifyItemChanged(i);
                    }
                    viewHolder.resetState(layout.name);
                    // After the removal the selection is looked up again from whichever layout is
                    // active.
                    selectInitial();
                }
            }
        });

        // The first row has no up button and the last has no down button. Example with three
        // items: row 0 gets (false, true), row 1 gets (true, true), row 2 gets (true, false); a
        // single item gets neither button.
        if (position == 0 && items.size() > 1) {
            viewHolder.setMoveButtonsVisible(false, true);
        } else if (position == 0 && items.size() == 1) {
            viewHolder.setMoveButtonsVisible(false, false);
        } else if (position == items.size() - 1) {
            viewHolder.setMoveButtonsVisible(true, false);
        } else {
            viewHolder.setMoveButtonsVisible(true, true);
        }

        viewHolder.upButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Swaps with the row above; the up button is enabled only when position is above
                // 0, so position - 1 stays in range.
                Layout movedLayout = items.get(position);
                Layout neighbourLayout = items.get(position - 1);
                items.set(position, neighbourLayout);
                items.set(position - 1, movedLayout);
                notifyItemMoved(position, position - 1);
                // Both indices are checked so selectedPosition moves with the active layout,
                // whichever of the two it is.
                rememberSelection(position);
                rememberSelection(position - 1);
                // Both rows are rebound after the move so their listeners capture the new
                // positions.
                notifyItemChanged(position);
                notifyItemChanged(position - 1);
            }
        });
        viewHolder.downButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Swaps with the row below; the down button is enabled only when a row exists
                // below.
                Layout movedLayout = items.get(position);
                Layout neighbourLayout = items.get(position + 1);
                items.set(position, neighbourLayout);
                items.set(position + 1, movedLayout);
                notifyItemMoved(position, position + 1);
                rememberSelection(position);
                rememberSelection(position + 1);
                notifyItemChanged(position);
                notifyItemChanged(position + 1);

            }
        });
    }

    /**
     * Takes the first active layout; indexOf gives the index of the first equal element, and with
     * no active layout selectedPosition keeps its old value.
     */
    public final void selectInitial() {
        for (Layout layout : items) {
            if (layout.active) {
                selectedPosition = items.indexOf(layout);
                notifyItemChanged(selectedPosition);
                break;
            }
        }

    }
}
