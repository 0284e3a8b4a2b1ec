/*
 * Base for the settings dialogs. Static helpers find a child view by a fixed id inside a row
 * layout, then set its text or return it, and setSpinnerOptions fills a row's spinner from a
 * string-array resource. Each dismissal runs the subclass's apply() and then notifies
 * dismissListener if one is set, so apply() sees the widgets as they were when the dialog closed.
 */
package de.alnenor.hud_dash.app.fragments.settings;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.alnenor.hud_dash.R;

public abstract class SettingsDialogFragment extends DialogFragment {

    /**
     * Called from onDismiss after apply() has returned, so a listener sees values that are already
     * written.
     */
    public interface DismissListener {
        void onDismissed();
    }

    public static SwitchCompat findSwitch(View toggleLayout) {
        return (SwitchCompat) toggleLayout.findViewById(
                R.id.settings_list_switch_item_switch);
    }

    public static void setTitle(View titleBarLayout, String title) {
        TextView txt = (TextView) titleBarLayout.findViewById(
                R.id.list_item_title_text);
        txt.setText(title);
    }

    public static void setSwitchText(View switchLayout, String text) {
        TextView txt = (TextView) switchLayout.findViewById(
                R.id.settings_list_switch_item_text);
        txt.setText(text);
    }

    public static void setSpinnerText(View spinnerLayout, String text) {
        TextView txt = (TextView) spinnerLayout.findViewById(
                R.id.settings_spinner_text);
        txt.setText(text);
    }

    public static TextView setItemText(View simpleTextLayout, String text) {
        TextView txt = (TextView) simpleTextLayout.findViewById(
                R.id.settings_item_text);
        txt.setText(text);
        return txt;
    }

    /**
     * Needs an attached activity for getActivity(), so call it from onCreateView or later. Spinner
     * positions follow the item order of the array resource, and subclasses store those positions
     * as setting indexes.
     */
    public final AppCompatSpinner setSpinnerOptions(View spinnerLayout,
                                                    int optionsId) {
        AppCompatSpinner spinner = (AppCompatSpinner) spinnerLayout
                .findViewById(R.id.settings_spinner_spinner);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource
                (getActivity().getApplicationContext(),
                        optionsId,
                        R.layout.spinner_item);
        spinner.setAdapter(adapter);

        return spinner;
    }

    public DismissListener dismissListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title bar is removed.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // super.onDismiss runs first, and apply() then runs on every dismissal of the dialog,
        // whatever caused it.
        apply();

        if(dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    protected abstract void apply();
}
