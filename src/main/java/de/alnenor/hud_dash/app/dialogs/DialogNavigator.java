/*
 * Builds one instance of each dialog up front, hands each the listener the caller supplied, and
 * shows dialogs on request under fixed tags. The listeners are assigned right after construction,
 * so they are in place when a dialog's onCreate reads them. The layout, saved-layout and preset
 * dialogs copy their listener into an adapter in onCreate, so a listener set after the first show
 * would not reach that adapter. The same instances are reused for every show, so state kept in a
 * dialog, such as the preset selection index, carries over between openings. The fields are public
 * so callers can set data such as layout lists before showing.
 */
package de.alnenor.hud_dash.app.dialogs;

import android.app.FragmentManager;

import de.alnenor.hud_dash.app.fragments.layout.LayoutListDialog;
import de.alnenor.hud_dash.app.fragments.layout.NewLayoutDialog;
import de.alnenor.hud_dash.app.fragments.layout.PresetSelectorDialog;
import de.alnenor.hud_dash.app.fragments.layout.SavedLayoutDialog;
import de.alnenor.hud_dash.app.fragments.listdialog.ListDialogFragment;
import de.alnenor.hud_dash.app.fragments.widgetselection.WidgetSelectionDialogFragment;
import de.alnenor.hud_dash.ui.layer.list.LayerListAdapter;
import de.alnenor.hud_dash.ui.dialog.list.DialogListAdapter;
import de.alnenor.hud_dash.ui.editor.list.EditorAdapter;
import de.alnenor.hud_dash.ui.selection.preset.PresetListAdapter;

/**
 * Creates the app's dialogs, wires their listeners and shows them by tag.
 */
public final class DialogNavigator {

    /**
     * Every show call attaches its dialog to this manager, and the tag passed with it lets the
     * dialog be found later with findFragmentByTag.
     */
    public final FragmentManager fragmentManager;

    public final NewLayoutDialog newLayoutDialog;
    public final LayoutListDialog layoutListDialog;
    public final SavedLayoutDialog savedLayoutDialog;
    public final WidgetSelectionDialogFragment widgetSelectorDialog;
    public final PresetSelectorDialog presetSelectorDialog;
    public final ListDialogFragment layerDialog;

    public DialogNavigator(FragmentManager fragmentManager,
                           DialogListAdapter.OnItemSelectListener onLayoutSelectListener,
                           WidgetSelectionDialogFragment.OnWidgetSelectedListener onWidgetSelectListener,
                           PresetListAdapter.OnPresetSelectListener onPresetSelectListener,
                           NewLayoutDialog.ScratchListener newLayoutDialogScratchListener,
                           NewLayoutDialog.PresetListener newLayoutDialogPresetListener,
                           EditorAdapter.EditorListener editorListener,
                           LayerListAdapter.OnLayerActionListener onLayerActionListener) {
        this.fragmentManager = fragmentManager;
        this.newLayoutDialog = new NewLayoutDialog();
        this.layoutListDialog = new LayoutListDialog();
        this.savedLayoutDialog = new SavedLayoutDialog();
        this.widgetSelectorDialog = new WidgetSelectionDialogFragment();
        this.presetSelectorDialog = new PresetSelectorDialog();
        this.layerDialog = new ListDialogFragment();

        this.newLayoutDialog.scratchListener = newLayoutDialogScratchListener;
        this.newLayoutDialog.presetListener = newLayoutDialogPresetListener;
        this.layoutListDialog.listener = onLayoutSelectListener;
        this.savedLayoutDialog.listener = editorListener;
        this.widgetSelectorDialog.listener = onWidgetSelectListener;
        // PresetSelectorDialog passes presetListener on to its PresetListAdapter.
        this.presetSelectorDialog.presetListener = onPresetSelectListener;
        this.layerDialog.listener = onLayerActionListener;

    }

    public void showNewLayout() {
        newLayoutDialog.show(fragmentManager, "NewLayout");
    }

    /**
     * The flag is set before show because onCreate reads it to choose between the full and the
     * locked category list; for example, false shows the locked list.
     */
    public void showPresetSelector(boolean userPresetMode) {
        presetSelectorDialog.showUserPresets = userPresetMode;
        presetSelectorDialog.show(fragmentManager, "PresetSelector");
    }

    public void showLayoutList() {
        layoutListDialog.show(fragmentManager, "LayoutList");
    }

    public void showWidgetSelector() {
        widgetSelectorDialog.show(fragmentManager, "WidgetSelector");
    }
}
