/*
 * Shows one layout of widgets at a time and switches between a viewing mode and an editing mode.
 * While viewing, touches on the widget view go to a gesture handler: swipes cycle layouts, a long
 * press opens the layout list and a double tap toggles fullscreen. While editing, touches go to a
 * widget touch handler that reports back through the touch-state callbacks. Callbacks from the
 * edit panel, the layout and preset dialogs, the widget selector and the layout and layer lists
 * become changes to the game's layout list, the shown layout and the options menu. Games that do
 * not remember layouts are held to three widgets and one layout.
 */
package de.alnenor.hud_dash.app.fragments.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import de.alnenor.android.fullscreen.FullscreenHelper;
import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.app.AppGlobals;
import de.alnenor.hud_dash.app.dialogs.DialogNavigator;
import de.alnenor.hud_dash.app.fragments.layout.FirstLayoutDialog;
import de.alnenor.hud_dash.app.fragments.layout.NewLayoutDialog;
import de.alnenor.hud_dash.app.fragments.widgetselection.WidgetSelectionDialogFragment;
import de.alnenor.hud_dash.app.menu.edit.WidgetEditControls;
import de.alnenor.hud_dash.resources.font.FontLoader;
import de.alnenor.hud_dash.touch.GestureHandler;
import de.alnenor.hud_dash.touch.TouchState;
import de.alnenor.hud_dash.touch.WidgetTouchHandler;
import de.alnenor.hud_dash.core.game.Game;
import de.alnenor.hud_dash.layout.Layout;
import de.alnenor.hud_dash.layout.io.SaveLayoutsTask;
import de.alnenor.hud_dash.layout.io.names.LayoutNames;
import de.alnenor.hud_dash.layout.io.preview.LayoutPreviews;
import de.alnenor.hud_dash.preset.Preset;
import de.alnenor.hud_dash.layout.placed.PlacedWidget;
import de.alnenor.hud_dash.core.settings.general.GeneralSettings;
import de.alnenor.hud_dash.widget.BaseWidget;
import de.alnenor.hud_dash.ui.dialog.list.DialogListAdapter;
import de.alnenor.hud_dash.ui.editor.list.EditorAdapter;
import de.alnenor.hud_dash.ui.selection.preset.PresetListAdapter;
import de.alnenor.hud_dash.ui.layer.list.LayerListAdapter;
import de.alnenor.hud_dash.ui.selection.Category;
import de.alnenor.hud_dash.ui.dashboard.widget.config.model.Widget;
import de.alnenor.hud_dash.ui.views.WidgetView;

import java.io.File;
import java.util.ArrayList;

public class WidgetFragment extends Fragment
        implements
        View.OnTouchListener,
        WidgetEditControls.EditActions,
        NewLayoutDialog.PresetListener,
        NewLayoutDialog.ScratchListener,
        WidgetSelectionDialogFragment.OnWidgetSelectedListener,
        GestureHandler.GestureCallback,
        TouchState.Listener,
        EditorAdapter.EditorListener,
        DialogListAdapter.OnItemSelectListener,
        PresetListAdapter.OnPresetSelectListener,
        LayerListAdapter.OnLayerActionListener {

    // Attributes
    public WidgetView widgetView;
    /**
     * Chooses the handler in onTouch; while true, setCurrentLayout marks every layout it shows as
     * modified.
     */
    public boolean editing;
    public WidgetEditControls editControls;
    /**
     * Built in onCreate, which runs before onCreateView and all dialog-driven callbacks that use
     * it.
     */
    public DialogNavigator dialogs;
    /**
     * Neither game nor settings is assigned in this class; onResume reads settings without a null
     * check, so it must be set before the fragment resumes.
     */
    public Game game;
    public GeneralSettings settings;
    public WidgetTouchHandler widgetTouchHandler;
    /**
     * Position of the shown layout in game.getLayouts(). setCurrentLayout never updates it, so
     * every caller that switches layouts sets it itself.
     */
    public int layoutIndex;
    private GestureHandler gestureHandler;
    /**
     * Stored by onCreateOptionsMenu; until then inflateMenu does nothing, and any findItem call on
     * it would fail.
     */
    private Menu optionsMenu;
    private MenuInflater menuInflater;
    /**
     * Wall-clock millis of the last setCurrentLayout call, used to throttle preview saving.
     */
    private long lastLayoutChangeTime;

    /**
     * The item offers the opposite of the current state. With snapping on it shows the "off" title
     * and icon, so selecting it in onOptionsItemSelected turns snapping off.
     */
    private void updateGridItem(MenuItem gridItem) {
        if (this.widgetTouchHandler.state.snapToGrid) {
            gridItem.setTitle(this.getString(R.string.grid_snap_off));
            gridItem.setIcon(R.drawable.ic_menu_grid_off);
        } else {
            gridItem.setTitle(this.getString(R.string.grid_snap_on));
            gridItem.setIcon(R.drawable.ic_menu_grid_on);
        }
    }

    private void addLayout(String name) {
        // The requested name goes through LayoutNames.uniqueName against the existing layouts
        // before use.
        final String newName = LayoutNames.uniqueName(name, 0, this.game.getLayouts());
        final Layout newLayout = new Layout(new ArrayList<BaseWidget>(), newName, this.game, Color.rgb(34, 34, 34));
        // Marked modified so the preview logic in setCurrentLayout and toggleEditMode treats its
        // preview as stale.
        newLayout.modified = true;
        this.game.getLayouts().add(newLayout);
        setCurrentLayout(newLayout);
        // The new layout was appended, so indexOf yields size - 1. It is set here because
        // setCurrentLayout leaves layoutIndex alone.
        this.layoutIndex = this.game.getLayouts().indexOf(newLayout);
    }

    /**
     * Implementation of {@link NewLayoutDialog.PresetListener#onPresetClicked()}
     */
    @Override
    public final void onPresetClicked() {
        // The new-layout dialog is closed first so the preset selector replaces it instead of
        // stacking on it.
        this.dialogs.newLayoutDialog.dismiss();
        this.dialogs.showPresetSelector(this.game.rememberLayout);

    }

    public final void inflateMenu(int id) {
        if (this.optionsMenu != null) {
            // Cleared first so items from the previously inflated menu resource do not stay
            // alongside the new ones.
            this.optionsMenu.clear();
            this.menuInflater.inflate(id, this.optionsMenu);
        }
    }

    /**
     * Slides the edit panel aside when the given point lies in the lower part of the view.
     */
    @Override
    public final void onPositionChanged(int x, int y) {
        // Only points below 55% of the height act. The 45% to 55% band of the width changes
        // nothing. For a 1000x600 view, (700, 400) passes 400 > 330 and 700 > 550, so the panel
        // slides to 2. (500, 400) falls in the band and leaves it where it is.
        if (y > this.widgetView.getMeasuredHeight() * 0.55f) {
            if (x > this.widgetView.getMeasuredWidth() * 0.55f) {
                this.editControls.slideTo(2);
            } else if (x < this.widgetView.getMeasuredWidth() * 0.45f) {
                this.editControls.slideTo(1);
            }
        }
    }

    /**
     * Sets the passed layout as the layout to display in the {@code WidgetView}.
     * The preview of the previously displayed layout is deleted if it was changed while editing,
     * and a new preview is saved if there is none and the last layout change was more than
     * three seconds ago.
     */
    public final void setCurrentLayout(Layout newLayout) {
        // Read before setNewLayout replaces it, so the preview delete and save below act on the
        // outgoing layout. saveLayoutPreview is given the view while it still draws that layout.
        Layout oldLayout = this.widgetView.getLayout();
        if (oldLayout != null && oldLayout.modified && editing) {
            oldLayout.getPreviewFile().delete();
        }
        // The check runs after the delete above, so an edited layout's preview is deleted and then
        // redrawn at once. Example: a switch 1 s after the previous one fails now - 3000 > last,
        // so no preview is saved and it stays missing until a later switch.
        if (System.currentTimeMillis() - 3000 > this.lastLayoutChangeTime && oldLayout != null && !oldLayout.getPreviewFile().exists()) {
            LayoutPreviews.saveLayoutPreview(this.widgetView);
        }
        // Becomes -1 if newLayout is not in the game's list.
        this.game.lastUsedLayoutIndex = this.game.getLayouts().indexOf(newLayout);
        this.widgetView.setNewLayout(newLayout);
        if (this.editing) {
            newLayout.modified = true;
        }
        // Points the layer dialog at the new layout's widget list so layer actions affect the
        // shown widgets.
        this.dialogs.layerDialog.items = this.widgetView.getWidgets();
        this.widgetView.invalidate();
        // Stamped after the switch, so the three-second window counts from when this layout
        // appeared.
        this.lastLayoutChangeTime = System.currentTimeMillis();
    }

    /**
     * Creates a new layout from the given preset with all widgets the game supports.
     */
    @Override
    public final void onPresetSelected(Preset preset) {
        // addLayout runs first because it makes the new empty layout current, which is what
        // widgetView.addElement then fills.
        this.addLayout(preset.name);
        for (PlacedWidget child : preset.elements) {
            // Widgets whose type the game does not support are skipped silently.
            if (this.game.supports(child.type)) {
                this.widgetView.addElement(AppGlobals.widgetRegistry.createWidget(child));
            }
        }
        this.dialogs.presetSelectorDialog.dismiss();
        this.widgetView.invalidate();
    }

    /**
     * @see WidgetSelectionDialogFragment.OnWidgetSelectedListener#onWidgetSelected(Category,
     * Widget)
     */
    @Override
    public final void onWidgetSelected(Category category, Widget widget) {
        // Same limit as addWidget, checked again here at selection time. Example: rememberLayout
        // false with three widgets shown gives the toast and adds nothing.
        if (!this.game.rememberLayout && this.widgetView.getWidgets().size() >= 3) {
            Toast.makeText(this.getActivity().getApplicationContext(), this.getString(R.string.game_limited_to_three_widgets),
                    Toast.LENGTH_LONG).show();
        } else {
            // Built from the category id and the selected widget's kind and type.
            BaseWidget newWidget = AppGlobals.widgetRegistry.createWidget(category.id, widget.kind, widget.type, 0.5f, 0.5f, 1.0f);
            if (newWidget != null) {
                this.widgetView.addElement(newWidget);
            } else if (widget.type == 241) {
                // Removes the first widget if it is of the matching type
                if (!this.widgetView.layout.widgets.isEmpty()) {
                    // Only index 0 is inspected; other widgets with the same slot stay.
                    BaseWidget firstWidget = this.widgetView.layout.widgets.get(0);
                    if (firstWidget != null && firstWidget.slot == 17891328) {
                        this.widgetView.layout.widgets.remove(firstWidget);
                    }
                }
                this.widgetView.invalidate();
            }
        }
    }

    /**
     * Implementation of {@link NewLayoutDialog.ScratchListener#onScratchClicked()}
     */
    @Override
    public final void onScratchClicked() {
        // The number comes from the count before adding. With two layouts the name is "Layout 3",
        // and uniqueName can still alter it.
        this.addLayout("Layout " + (this.game.getLayouts().size() + 1));
        this.dialogs.newLayoutDialog.dismiss();
        // Opens the widget selector straight away so the empty layout can be filled.
        this.dialogs.showWidgetSelector();
    }

    /**
     * Removes the layout at the given position together with its files.
     */
    @Override
    public final void onItemRemoved(int position) {
        // position must be a valid index into the game's layouts.
        ArrayList<Layout> layouts = this.game.getLayouts();
        Layout removedLayout = layouts.get(position);
        layouts.remove(position);
        // Only when the shown layout is removed does the view switch, to the previous neighbour or
        // to the new first entry. Example: A, B, C showing B, remove 1, A is shown. Showing C,
        // remove 0, C stays and its index drops from 2 to 1.
        if (removedLayout.equals(this.widgetView.getLayout())) {
            if (!layouts.isEmpty()) {
                if (position > 0) {
                    this.setCurrentLayout(layouts.get(position - 1));
                } else {
                    this.setCurrentLayout(layouts.get(0));
                }
            }
        }
        // setCurrentLayout does not touch layoutIndex, and a removal before the shown layout moves
        // it down by one, so both indices are synced to the shown layout here.
        this.layoutIndex = Math.max(0, layouts.indexOf(this.widgetView.getLayout()));
        // If the list is now empty, indexOf returns -1 and Math.max pins both indices to 0.
        this.game.lastUsedLayoutIndex = this.layoutIndex;
        // A layout without a file gets its path built from its game's directory and getFileName()
        // so it can be deleted.
        if (removedLayout.file == null) {
            removedLayout.file = new File(removedLayout.game.directory, removedLayout.getFileName());
        }
        // Files are deleted after setCurrentLayout, which may have just written a preview of this
        // outgoing layout, so that preview is removed too.
        removedLayout.file.delete();
        removedLayout.getPreviewFile().delete();
        if (layouts.isEmpty()) {
            // With no layouts left the view gets a null layout, and the layer dialog is repointed
            // at whatever the view now reports.
            this.widgetView.setNewLayout(null);
            this.dialogs.layerDialog.items = this.widgetView.getWidgets();
        }
        this.widgetView.invalidate();
    }

    /**
     * Shows the given layout unless it is already displayed.
     */
    @Override
    public final void onItemSelected(Layout layout) {
        // indexOf gives -1 if the layout is not in the game's list.
        int index = this.game.getLayouts().indexOf(layout);
        if (layout.equals(this.widgetView.getLayout())) {
            // Already shown, so only the index is synced and no preview work or redraw happens.
            this.layoutIndex = index;
        } else if (index != this.layoutIndex || this.widgetView.getLayout() == null || !this.widgetView.getLayout().equals(layout)) {
            // Set before setCurrentLayout because that method does not update layoutIndex.
            this.layoutIndex = index;
            this.setCurrentLayout(layout);
        }
    }

    public final void toggleEditMode() {
        // Captured before any setNewLayout below, so the preview steps act on the layout that was
        // being edited and are skipped when none was shown.
        Layout currentLayout = this.widgetView.getLayout();
        if (this.editing) { // Leave edit mode ...
            this.widgetView.showGrid = false;
            this.widgetView.invalidate();
            // Resetting the touch state drops the current selection.
            this.widgetTouchHandler.state.reset();
            this.editing = false;
            if (currentLayout == null && this.game.getLayouts() != null && !this.game.getLayouts().isEmpty()) {
                this.widgetView.setNewLayout(this.game.getLayouts().get(0));
            }
            // Hands the whole game to SaveLayoutsTask, not just the shown layout.
            new SaveLayoutsTask(this.getActivity()).execute(this.game);
            // A modified layout loses its preview here, so the next check sees none and draws a
            // fresh one from the view.
            if (currentLayout != null && currentLayout.modified) {
                currentLayout.getPreviewFile().delete();
            }
            if (currentLayout != null && !currentLayout.getPreviewFile().exists()) {
                LayoutPreviews.saveLayoutPreview(this.widgetView);
            }
            this.inflateMenu(R.menu.hud_menu);
            // WidgetEditControls off ...
            final WidgetEditControls controls = this.editControls;
            // Example: a 400x200 panel gives center (200, 100) and radius 200. The reveal shrinks
            // from 200 to 0 around that point.
            int centerX = controls.panel.getMeasuredWidth() / 2;
            int centerY = controls.panel.getMeasuredHeight() / 2;
            int radius = Math.max(controls.panel.getWidth(), controls.panel.getHeight()) / 2;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Animator animator = ViewAnimationUtils.createCircularReveal(controls.panel, centerX, centerY, radius, 0.0f);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Set to INVISIBLE only when the animation ends so the shrink stays
                        // visible while it runs.
                        controls.panel.setVisibility(View.INVISIBLE);
                    }
                });
                animator.start();
            } else {
                // Before Lollipop the panel instead scales to zero on both axes over 500 ms.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(controls.panel, "scaleX", 1.0f, 0.0f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(controls.panel, "scaleY", 1.0f, 0.0f);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(scaleX, scaleY);
                set.setDuration(500L);
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        controls.panel.setVisibility(View.INVISIBLE);
                    }
                });
                set.start();
            }
            // Called right away, while the closing animation is still running.
            this.editControls.hide();
        } else { // Edit widgets ...
            this.inflateMenu(R.menu.editor_menu);
            this.widgetView.showGrid = true;
            this.widgetView.invalidate();


            // Make sure widgetlayout is initialized properly
            this.editing = true;
            // editing is already true here, so a layout created from the first-layout dialog is
            // marked modified when setCurrentLayout shows it. The else branch assumes a layout is
            // shown whenever the list is not empty.
            if (this.game != null && this.game.getLayouts().isEmpty()) {
                this.showFirstLayoutDialog();
            } else {
                currentLayout.modified = true;
            }

            // Relies on the editor menu, just inflated above, containing the grid item.
            this.updateGridItem(this.optionsMenu.findItem(R.id.menu_grid));
            // Position controls
            this.editControls.slideTo(1);
            // Now show it
            WidgetEditControls controls = this.editControls;
            int centerX = controls.panel.getMeasuredWidth() / 2;
            int centerY = controls.panel.getMeasuredHeight() / 2;
            int radius = Math.max(controls.panel.getWidth(), controls.panel.getHeight()) / 2;
            // Made visible before the reveal starts because the exit path leaves the panel
            // INVISIBLE.
            controls.panel.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Animator animator = ViewAnimationUtils.createCircularReveal(controls.panel, centerX, centerY, 0.0f, radius);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
            } else {
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(controls.panel, "scaleX", 0.0f, 1.0f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(controls.panel, "scaleY", 0.0f, 1.0f);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(scaleX, scaleY);
                set.setDuration(500L);
                set.start();
            }
        }
    }

    /**
     * Highlights and selects the widget at the given position.
     */
    @Override
    public final void onLayerClicked(int position) {
        // One pass highlights the widget at position and clears all others. An out-of-range
        // position leaves none highlighted and the selection unchanged.
        ArrayList<BaseWidget> widgets = this.widgetView.getWidgets();
        final int widgetCount = widgets.size();
        for (int i = 0; i < widgetCount; i++) {
            if (i == position) {
                widgets.get(i).highlighted = true;
                this.widgetTouchHandler.state.selectedWidget = widgets.get(i);
                // Shows the edit controls as a direct touch on the widget would.
                this.onWidgetTouched();
            } else {
                widgets.get(i).highlighted = false;
            }
        }
        this.widgetView.invalidate();
    }

    public final void nextLayout() {
        // size() > 1 already implies a non-empty list; with a single layout nothing happens.
        if (this.game.getLayouts() != null && !this.game.getLayouts().isEmpty() && this.game.getLayouts().size() > 1) {
            this.layoutIndex++;
            // Wraps to the first layout. Example: three layouts at index 2 go to 3 % 3 = 0.
            this.layoutIndex %= this.game.getLayouts().size();
            this.setCurrentLayout(this.game.getLayouts().get(this.layoutIndex));
        }
    }

    public final void previousLayout() {
        if (this.game.getLayouts() != null && !this.game.getLayouts().isEmpty() && this.game.getLayouts().size() > 1) {
            this.layoutIndex--;
            // Wraps to the last layout. Example: three layouts at index 0 go to -1, then 2.
            if (this.layoutIndex < 0) {
                this.layoutIndex = this.game.getLayouts().size() - 1;
            }
            this.setCurrentLayout(this.game.getLayouts().get(this.layoutIndex));
        }
    }

    /**
     * Implementation of {@link TouchState.Listener#onWidgetTouched()}
     */
    @Override
    public final void onWidgetTouched() {
        // Refreshes the grid item before showing the controls container for the touched widget.
        this.updateGridItem(this.optionsMenu.findItem(R.id.menu_grid));
        this.editControls.containerLayout.setVisibility(View.VISIBLE); // Show the controls so the user can manipulate the
        // widget
    }

    /**
     * Implementation of {@link TouchState.Listener#onEmptyTouched()}
     */
    @Override
    public final void onEmptyTouched() {
        // The editor menu is re-inflated before the grid item is looked up, so findItem searches
        // the fresh menu. The panel is then hidden and returned to position 1.
        this.inflateMenu(R.menu.editor_menu);
        this.updateGridItem(this.optionsMenu.findItem(R.id.menu_grid));
        this.editControls.hide();
        this.editControls.slideTo(1);
    }

    public final void showFirstLayoutDialog() {
        // Does the same as onPresetClicked and onScratchClicked but for FirstLayoutDialog. The
        // anonymous listeners capture the dialog so each path can dismiss it first.
        final FirstLayoutDialog dialog = new FirstLayoutDialog();
        dialog.presetListener = new FirstLayoutDialog.PresetListener() {
            @Override
            public final void onPresetClicked() {
                dialog.dismiss();
                WidgetFragment.this.dialogs.showPresetSelector(WidgetFragment.this.game.rememberLayout);
            }
        };
        dialog.scratchListener = new FirstLayoutDialog.ScratchListener() {
            @Override
            public final void onScratchClicked() {
                dialog.dismiss();
                WidgetFragment.this.addLayout("Layout " + (WidgetFragment.this.game.getLayouts().size() + 1));
                WidgetFragment.this.dialogs.showWidgetSelector();
            }
        };
        dialog.show(this.getFragmentManager(), "FirstLayout");
    }

    /**
     * Redraws the widget view after the layers changed.
     */
    @Override
    public final void onLayersChanged() {
        this.widgetView.invalidate();
    }

    /**
     * Implementation of {@link GestureHandler.GestureCallback#onDoubleTapped()}
     */
    @Override
    public final boolean onDoubleTapped() {
        FullscreenHelper.toggleFullscreen();
        // Returning true marks the double tap as consumed.
        return true;
    }

    /**
     * Implementation of {@link GestureHandler.GestureCallback#onLongPressed()}
     */
    @Override
    public final void onLongPressed() {
        this.dialogs.showLayoutList();
    }

    /**
     * Implementation of {@link GestureHandler.GestureCallback#onSwipeLeft()}
     */
    @Override
    public final void onSwipeLeft() {
        // Swiping left goes back, and swiping right goes forward.
        this.previousLayout();
    }

    /**
     * Implementation of {@link GestureHandler.GestureCallback#onSwipeRight()}
     */
    @Override
    public final void onSwipeRight() {
        this.nextLayout();
    }

    /**
     * @see WidgetEditControls.EditActions#enlargeWidget()
     */
    @Override
    public final void enlargeWidget() {
        // Does nothing without a selection. Each call adds 0.1 to the scale, e.g. 1.0 becomes 1.1.
        WidgetTouchHandler handler = this.widgetTouchHandler;
        if (handler.state.hasSelection()) {
            BaseWidget widget = handler.state.selectedWidget;
            widget.setScale(widget.scale + 0.1f);
            handler.view.invalidate();
        }
    }

    /**
     * @see WidgetEditControls.EditActions#shrinkWidget()
     */
    @Override
    public final void shrinkWidget() {
        WidgetTouchHandler handler = this.widgetTouchHandler;
        if (handler.state.hasSelection()) {
            BaseWidget widget = handler.state.selectedWidget;
            // Each call subtracts 0.1, e.g. 1.0 becomes 0.9.
            widget.setScale(widget.scale - 0.1f);
            handler.view.invalidate();
        }
    }

    /**
     * @see WidgetEditControls.EditActions#deleteWidget()
     */
    @Override
    public final void deleteWidget() {
        WidgetTouchHandler handler = this.widgetTouchHandler;
        if (handler.state.hasSelection()) {
            handler.view.getWidgets().remove(handler.state.selectedWidget);
            // Reset after removal so the selection no longer refers to the removed widget.
            handler.state.reset();
            handler.view.invalidate();
        }
        // The panel is hidden and moved back to position 1 even when nothing was selected.
        this.editControls.hide();
        this.editControls.slideTo(1);
    }

    /**
     * @see WidgetEditControls.EditActions#addWidget()
     */
    @Override
    public final void addWidget() {
        // With no layout shown, the new-layout dialog opens instead of the widget selector.
        if (this.widgetView.getLayout() == null) {
            this.dialogs.showNewLayout();
        } else {
            if (this.widgetView.getWidgets().size() >= 3 && !this.game.rememberLayout) {
                Toast.makeText(this.getActivity().getApplicationContext(), this.getString(R.string.game_limited_to_three_widgets),
                        Toast.LENGTH_LONG).show();
            } else {
                this.dialogs.showWidgetSelector();
            }
        }
    }

    /**
     * @see WidgetEditControls.EditActions#addLayout()
     */
    @Override
    public final void addLayout() {
        // This no-argument overload, called from the edit panel, only opens the dialog; the
        // private addLayout(String) creates the layout. Without rememberLayout, any existing
        // layout blocks a second one.
        if (!this.game.rememberLayout && !this.game.getLayouts().isEmpty()) {
            Toast.makeText(this.getActivity().getApplicationContext(), this.getString(R.string.game_limited_one_layout), Toast.LENGTH_LONG)
                    .show();
        } else {
            this.dialogs.showNewLayout();
        }
    }

    /**
     * @see Fragment#onCreate(Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the framework calls onCreateOptionsMenu, which supplies optionsMenu and
        // menuInflater.
        this.setHasOptionsMenu(true);
        // This fragment is passed for each of the seven listener arguments.
        this.dialogs = new DialogNavigator(this.getFragmentManager(), this, this, this, this, this, this, this);
    }

    /**
     * @see Fragment#onCreateOptionsMenu(Menu, MenuInflater)
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Kept so inflateMenu can swap the menu between the viewing and editor resources later.
        this.optionsMenu = menu;
        this.menuInflater = inflater;
    }

    /**
     * @see Fragment#onCreateView(LayoutInflater, ViewGroup, Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to container here because the framework attaches the view this method
        // returns.
        final View layoutOverlay = inflater.inflate(R.layout.widget_fragment_layout, container, false);

        this.widgetView = (WidgetView) layoutOverlay.findViewById(R.id.widget_view);
        // Every touch on the widget view goes through onTouch, which chooses the handler by mode.
        this.widgetView.setOnTouchListener(this);
        this.widgetView.setEmptyString(this.getString(R.string.layout_empty_text));
        this.gestureHandler = new GestureHandler(this, this.getActivity().getApplicationContext());
        this.widgetTouchHandler = new WidgetTouchHandler(this.widgetView, this);

        // Initialize the edit panel
        final int screenSize = this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        final float density = this.getResources().getDisplayMetrics().density;
        float gutter = 24f;
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            gutter = 72f;
        }
        CardView editPanel = (CardView) layoutOverlay.findViewById(R.id.edit_widget_parent_cardview);
        this.editControls = new WidgetEditControls(this.widgetView, editPanel, gutter, density, this);

        return layoutOverlay;
    }

    /**
     * @see Fragment#onOptionsItemSelected(MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each branch acts on the shown layout or on the dialogs. The method always returns the
        // superclass result rather than true.
        switch (item.getItemId()) { // Handle item selection
            case R.id.menu_layouts:
                this.dialogs.showLayoutList();
                break;
            case R.id.menu_editor_layouts:
                this.dialogs.savedLayoutDialog.show(this.dialogs.fragmentManager, "EditorLayoutList");
                break;
            case R.id.menu_editor_clear:
                // Empties the shown layout's widget list directly, with no confirmation.
                this.widgetView.getWidgets().clear();
                this.widgetView.invalidate();
                break;
            case R.id.menu_layers:
                this.dialogs.layerDialog.show(this.dialogs.fragmentManager, "LayerDialog");
                break;
            case R.id.menu_screens:
                LayoutPreviews.saveWidgetPreviews(this.widgetView, AppGlobals.dataDir);
                break;
            case R.id.menu_grid:
                if (this.widgetTouchHandler.state.snapToGrid) {
                    this.widgetTouchHandler.state.snapToGrid = false;
                } else {
                    this.widgetTouchHandler.state.snapToGrid = true;
                }
                // Refreshed after the flip so the item shows the opposite of the new state.
                this.updateGridItem(this.optionsMenu.findItem(R.id.menu_grid));
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * @see Fragment#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the layout at layoutIndex on each resume, so layoutIndex must be in range for
        // a non-empty list.
        if (this.game != null && !this.game.getLayouts().isEmpty()) {
            this.widgetView.setNewLayout(this.game.getLayouts().get(this.layoutIndex));
        }
        // The font named in settings is loaded again on each resume.
        this.widgetView.setTypeface(FontLoader.loadTypeface(this.settings.fontUsed, this.getActivity().getAssets()));
        this.widgetView.invalidate();
    }

    /**
     * @see View.OnTouchListener#onTouch(View, MotionEvent)
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Edit mode sends touches to widget manipulation; otherwise they become layout gestures.
        return editing ? this.widgetTouchHandler.onTouch(v, event) : this.gestureHandler.onTouch(v, event);
    }

}
