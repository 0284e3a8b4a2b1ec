/*
 * Menu action that shows the settings dialog given at construction through the given
 * FragmentManager, then returns true.
 */
package de.alnenor.hud_dash.app.actions;

import android.app.FragmentManager;

import de.alnenor.android.menu.MenuHolder;
import de.alnenor.hud_dash.app.fragments.settings.SettingsDialogFragment;

public final class ShowDialogAction implements MenuHolder.MenuAction {
    private FragmentManager fragmentManager;
    private SettingsDialogFragment dialog;

    public ShowDialogAction(FragmentManager fragmentManager,
                            SettingsDialogFragment dialog) {
        this.fragmentManager = fragmentManager;
        this.dialog = dialog;
    }
    @Override
    public boolean invoke() {
        // The dialog's simple class name is the fragment tag, so every instance of one dialog
        // class gets the same tag.
        dialog.show(fragmentManager, dialog.getClass().getSimpleName());
        return true;
    }
}
