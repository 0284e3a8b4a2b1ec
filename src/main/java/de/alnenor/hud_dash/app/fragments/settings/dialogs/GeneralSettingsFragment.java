/*
 * Edits the clock mode, the speed, temperature and pressure units and the font, and offers rows
 * that reopen the tutorials or show the credits. The caller sets settings and dismissListener
 * first. onCreateView labels the rows and builds the spinners from array resources, and onStart
 * copies the stored values into the switch and spinners. apply(), run on dismissal, writes the
 * widgets back as spinner positions, calls the unit apply methods and saves. A tap on a tutorial
 * or credits row dismisses this dialog, which also runs apply(), and then opens the chosen screen.
 */
package de.alnenor.hud_dash.app.fragments.settings.dialogs;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.app.fragments.credits.CreditsDialog;
import de.alnenor.hud_dash.app.fragments.settings.SettingsDialogFragment;
import de.alnenor.hud_dash.app.fragments.tutorial.TutorialFragment;
import de.alnenor.hud_dash.app.fragments.tutorial.hud.HudTutorialFragment;
import de.alnenor.hud_dash.app.fragments.tutorial.startup.StartupTutorialFragment;
import de.alnenor.hud_dash.core.settings.general.GeneralSettings;

public final class GeneralSettingsFragment extends SettingsDialogFragment
        implements View.OnClickListener {

    /**
     * Read in onStart and written in apply(), so it must be set before the dialog starts.
     */
    public GeneralSettings settings;

    /**
     * Selected positions of these spinners are stored directly as the integer settings speed,
     * temperature, pressure and fontUsed.
     */
    private AppCompatSpinner speedSpinner;
    private AppCompatSpinner temperatureSpinner;
    private AppCompatSpinner pressureSpinner;
    private AppCompatSpinner fontSpinner;

    private SwitchCompat clockSwitch;

    public GeneralSettingsFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        // getDialog() is dereferenced, so the fragment must be shown as a dialog. The flag hides
        // the status bar while the dialog is open.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams
                .FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View view = inflater.inflate(R.layout.general_settings_dialog_layout,
                container, false);

        // Clock title
        setTitle(view.findViewById(R.id.general_settings_dialog_clock_title),
                getString(R.string.clock));

        // Units title
        setTitle(view.findViewById(R.id.general_settings_dialog_units_title),
                getString(R.string.units));

        // Fonts title
        setTitle(view.findViewById(R.id.general_settings_dialog_font_title),
                getString(R.string.font));

        // Tutorials title
        setTitle(view.findViewById(R.id.general_settings_dialog_tutorials_title),
                getString(R.string.tutorials));

        setTitle(view.findViewById(R.id.general_settings_dialog_credits_title),
                "Credits");

        // Clock options
        setSwitchText(view.findViewById(R.id.general_settings_clock_layout),
                getString(R.string.clock_mode_24h));

        // Kept in a field for onStart and apply(), unlike the row views, which only need their
        // text set.
        clockSwitch = findSwitch(view.findViewById(R.id
                .general_settings_clock_layout));

        // Units
        setSpinnerText(view.findViewById(R.id.general_settings_speed_layout),
                getString(R.string.speed));
        setSpinnerText(view.findViewById(R.id.general_settings_temperature_layout),
                getString(R.string.temperature));
        setSpinnerText(view.findViewById(R.id.general_settings_pressure_layout),
                getString(R.string.pressure));

        // Fonts
        setSpinnerText(view.findViewById(R.id.general_settings_font_layout),
                getString(R.string.font));
        setItemText(view.findViewById(R.id.general_settings_font_information),
                getString(R.string.font_note));

        // Tutorial buttons
        final View welcomeTutorialView = view.findViewById(R.id.general_settings_show_connection_tutorial);
        setItemText(welcomeTutorialView,
                getString(R.string.restart_connection_tutorial));

        // All four clickable rows share this fragment as listener, and onClick tells them apart by
        // view id.
        welcomeTutorialView.setOnClickListener(this);

        View hudTutorialView = view.findViewById(R.id.general_settings_show_hud_tutorial);
        setItemText(hudTutorialView,
                getString(R.string.restart_hud_tutorial));
        hudTutorialView.setOnClickListener(this);

        View editorTutorialView = view.findViewById(R.id.general_settings_show_editor_tutorial);
        setItemText(editorTutorialView,
                getString(R.string.restart_editor_tutorial));
        editorTutorialView.setOnClickListener(this);

        View creditsView = view.findViewById(R.id.general_settings_show_credits);
        setItemText(creditsView,
                "Show credits");
        creditsView.setOnClickListener(this);

        // Spinner options
        speedSpinner = setSpinnerOptions(view.findViewById(R.id
                .general_settings_speed_layout), R.array.speed_array);

        temperatureSpinner = setSpinnerOptions(view.findViewById(R.id
                .general_settings_temperature_layout), R.array.temperature);

        pressureSpinner = setSpinnerOptions(view.findViewById(R.id
                .general_settings_pressure_layout), R.array.pressure);

        fontSpinner = setSpinnerOptions(view.findViewById(R.id
                .general_settings_font_layout), R.array.fonts);

        View closeDialogButton = view.findViewById(R.id
                .general_settings_dialog_close_button);
        // Dismissing is enough to save, because the base onDismiss then calls apply().
        closeDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GeneralSettingsFragment.this.dismiss();
            }
        });

        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Stored indexes are used directly as spinner positions, matching how apply() writes them
        // back.
        this.clockSwitch.setChecked(this.settings.clock);
        this.speedSpinner.setSelection(this.settings.speed);
        this.temperatureSpinner.setSelection(this.settings.temperature);
        this.pressureSpinner.setSelection(this.settings.pressure);
        this.fontSpinner.setSelection(this.settings.fontUsed);
    }

    @Override
    protected final void apply() {
        // The change checks run before any field is written, because the writes below would make
        // every comparison equal.
        boolean isClockSwitchChanged = clockSwitch.isChecked() != this.settings.clock;

        boolean speedOptionChanged = speedSpinner.getSelectedItemPosition() !=
                this.settings.speed;

        boolean temperatureOptionChanged = temperatureSpinner
                .getSelectedItemPosition() != this.settings.temperature;

        boolean pressureOptionChanged = pressureSpinner.getSelectedItemPosition() !=
                this.settings.pressure;

        boolean fontOptionChanged = fontSpinner.getSelectedItemPosition() !=
                this.settings.fontUsed;

        if (isClockSwitchChanged || speedOptionChanged || temperatureOptionChanged
                || pressureOptionChanged || fontOptionChanged) {

            // Called without a null check, so dismissListener must be set whenever a value
            // changed. The base onDismiss calls it again after apply() returns, so a change yields
            // two onDismissed calls and an unchanged dialog yields one.
            this.dismissListener.onDismissed();
        }

        this.settings.clock = clockSwitch.isChecked();

        this.settings.speed = speedSpinner.getSelectedItemPosition();
        // Each unit apply call follows its own assignment, so it runs with the new index already
        // in settings.
        this.settings.applySpeedUnit();

        this.settings.temperature = temperatureSpinner.getSelectedItemPosition();
        this.settings.applyTemperatureUnit();

        this.settings.pressure = pressureSpinner.getSelectedItemPosition();
        this.settings.applyPressureUnit();

        this.settings.fontUsed = fontSpinner.getSelectedItemPosition();

        this.settings.save();
    }


    @Override
    public final void onClick(View v) {
        // Dismissing first runs apply() through onDismiss, so pending edits are saved before the
        // next screen opens.
        this.dismiss();

        FragmentTransaction transaction = this.getFragmentManager()
                .beginTransaction();

        switch (v.getId()) {
            case R.id.general_settings_show_connection_tutorial:
                // Tutorial fragments are added into the view with id test_container instead of
                // being shown as dialogs.
                transaction.add(R.id.test_container, new StartupTutorialFragment());
                break;
            case R.id.general_settings_show_hud_tutorial:
                transaction.add(R.id.test_container, new HudTutorialFragment());
                break;
            case R.id.general_settings_show_editor_tutorial:
                transaction.add(R.id.test_container, new TutorialFragment());
                break;
            case R.id.general_settings_show_credits:
                // Credits open as a dialog of their own. The transaction below is then committed
                // with nothing added, as it also is for an unmatched id.
                new CreditsDialog().show(this.getFragmentManager(), null);
                break;
            default:
                break;
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }

}
