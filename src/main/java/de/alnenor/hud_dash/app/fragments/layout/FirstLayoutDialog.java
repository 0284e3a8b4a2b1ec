/*
 * Offers a titleless, non-cancellable choice between starting a layout from scratch or from a
 * preset, and forwards the click to whichever listener is set. Nothing in this class dismisses it,
 * so the dialog stays open until the code behind a listener closes it.
 */
package de.alnenor.hud_dash.app.fragments.layout;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.alnenor.hud_dash.R;

public final class FirstLayoutDialog extends DialogFragment implements View.OnClickListener {

    public ScratchListener scratchListener;

    public PresetListener presetListener;

    @Override
    public void onClick(View view) {
        // Dispatch is by view id; a click with no listener set, or from any other view, does
        // nothing.
        switch (view.getId()) {
            case R.id.create_new_layout_dialog_from_preset_button:
                if(presetListener != null) presetListener.onPresetClicked();
                break;
            case R.id.create_new_layout_dialog_from_scratch_button:
                if(scratchListener != null) scratchListener.onScratchClicked();
                break;
        }
    }

    public static interface ScratchListener {
        void onScratchClicked();
    }

    public static interface PresetListener {
        void onPresetClicked();
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        // Back presses and outside touches are ignored, so the user has to pick one of the two
        // options.
        setCancelable(false);

    }

    public FirstLayoutDialog() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.first_layout_dialog, container, false);

        View fromScratchButton = view.findViewById(R.id.create_new_layout_dialog_from_scratch_button);
        View fromPresetButton = view.findViewById(R.id.create_new_layout_dialog_from_preset_button);


        fromScratchButton.setOnClickListener(this);
        fromPresetButton.setOnClickListener(this);

        return view;
    }
}
