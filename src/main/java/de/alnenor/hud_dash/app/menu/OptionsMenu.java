/*
 * Builds the options menu. It registers one action object per menu item id and creates the
 * general, connection and threshold dialogs. All three dialogs share the GeneralSettings passed
 * in. Closing the general dialog reloads the widget font, and closing the connection dialog
 * restarts telemetry on the configured port.
 */
package de.alnenor.hud_dash.app.menu;

import android.app.FragmentManager;
import android.graphics.Typeface;
import android.view.MenuInflater;

import de.alnenor.android.menu.MenuHolder;
import de.alnenor.android.udp.UdpConnection;
import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.app.fragments.main.WidgetFragment;
import de.alnenor.hud_dash.app.fragments.settings.SettingsDialogFragment;
import de.alnenor.hud_dash.app.fragments.settings.dialogs.ConnectionSettingsFragment;
import de.alnenor.hud_dash.app.fragments.settings.dialogs.GeneralSettingsFragment;
import de.alnenor.hud_dash.app.fragments.settings.dialogs.ThresholdSettingsFragment;
import de.alnenor.hud_dash.app.actions.HudMenuAction;
import de.alnenor.hud_dash.app.actions.RefreshWidgetAction;
import de.alnenor.hud_dash.app.actions.ResetAction;
import de.alnenor.hud_dash.app.actions.ShowDialogAction;
import de.alnenor.hud_dash.app.actions.WidgetUpdateAction;
import de.alnenor.hud_dash.core.settings.general.GeneralSettings;
import de.alnenor.hud_dash.resources.font.FontLoader;
import de.alnenor.telemetry.TelemetrySystem;

public final class OptionsMenu extends MenuHolder implements SettingsDialogFragment.DismissListener {

    public final WidgetFragment widgetFragment;
    private final GeneralSettingsFragment generalSettingsDialog;
    public final GeneralSettings settings;

    public final ConnectionSettingsFragment connectionPanel;
    public final ThresholdSettingsFragment thresholdPanel;

    /**
     * Stays null until it is assigned from outside. onDismissed does nothing while it is null.
     */
    public TelemetrySystem telemetrySystem;

    /**
     * currentSystem goes only to the actions built here. It is not stored in telemetrySystem,
     * which onDismissed relies on.
     */
    public OptionsMenu(MenuInflater menuInflater, final FragmentManager fragmentManager, WidgetFragment parent, GeneralSettings settings, TelemetrySystem currentSystem) {
        super(menuInflater);

        this.widgetFragment = parent;
        this.settings = settings;

        this.generalSettingsDialog = new GeneralSettingsFragment();
        this.connectionPanel = new ConnectionSettingsFragment();
        this.thresholdPanel = new ThresholdSettingsFragment();

        // The dialogs hold the same GeneralSettings reference as settings, so their edits are
        // visible here.
        generalSettingsDialog.settings = settings;
        connectionPanel.settings = settings;
        // This listener reads fontUsed from widgetFragment.settings, not from this.settings. It
        // also needs widgetFragment to be attached, because it calls getActivity().
        generalSettingsDialog.dismissListener = new SettingsDialogFragment.DismissListener() {
            @Override
            public void onDismissed() {
                Typeface font = FontLoader.loadTypeface(widgetFragment.settings.fontUsed, widgetFragment.getActivity().getAssets());

                // invalidate forces the widget view to redraw with the new typeface.
                widgetFragment.widgetView.setTypeface(font);
                widgetFragment.widgetView.invalidate();
            }
        };
        // Closing the connection dialog rebuilds the UDP module through onDismissed below.
        connectionPanel.dismissListener = this;
        // The threshold dialog receives the same settings object through a field named
        // generalSettings.
        thresholdPanel.generalSettings = settings;
        addAction(R.id.menu_hide_system_ui, new ResetAction());

        // Both edit actions get the same system, fragment and settings. HudMenuAction also
        // receives this menu.
        addAction(R.id.menu_editor, new WidgetUpdateAction(currentSystem, parent, settings));
        addAction(R.id.menu_finish_edit, new HudMenuAction(this, currentSystem, parent, settings));

        // The reset-data action gets only the widget view, not the fragment.
        addAction(R.id.menu_reset_data, new RefreshWidgetAction(currentSystem, parent.widgetView));

        // All three dialog actions show their dialog through the same fragmentManager.
        addAction(R.id.menu_settings_general, new ShowDialogAction(fragmentManager, generalSettingsDialog));
        addAction(R.id.menu_settings_connection, new ShowDialogAction(fragmentManager, connectionPanel));
        addAction(R.id.menu_settings_thresholds, new ShowDialogAction(fragmentManager, thresholdPanel));
    }

    /**
     * Applies the port now held in settings. The old modules are stopped before the new
     * UdpConnection is added, and only then does start run.
     */
    @Override
    public void onDismissed() {
        // The restart runs only after telemetrySystem has been assigned.
        if (telemetrySystem != null) {
            telemetrySystem.stopModules();
            telemetrySystem.addModule(new UdpConnection(settings.connectionPort));
            telemetrySystem.start();
        }
    }
}
