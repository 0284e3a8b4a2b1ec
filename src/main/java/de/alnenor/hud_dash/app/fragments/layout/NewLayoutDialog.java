/*
 * Offers a titleless dialog with a choice between starting a layout from scratch or from a preset,
 * plus a close button; back press or outside touch can cancel it. One click handler serves all
 * three buttons and routes by view id. The scratch and preset buttons only call their listener and
 * do not dismiss, so closing after a choice falls to the listener's code.
 */
package de.alnenor.hud_dash.app.fragments.layout;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.alnenor.hud_dash.R;

public final class NewLayoutDialog extends DialogFragment implements View.OnClickListener {

    public PresetListener presetListener;

    public ScratchListener scratchListener;

    @Override
    public void onClick(final View view) {

        // Ids not listed fall through with no effect, and a null listener turns its button into a
        // no-op.
        switch (view.getId()) {
            case R.id.create_new_layout_dialog_from_scratch_button:
                if (scratchListener != null) scratchListener.onScratchClicked();
                break;
            case R.id.create_new_layout_dialog_from_preset_button:
                if (presetListener != null) presetListener.onPresetClicked();
                break;
            case R.id.new_layout_dialog_close_button:
                dismiss();
                break;
        }
    }

    public static interface PresetListener {
        void onPresetClicked();
    }

    public static interface ScratchListener {
        void onScratchClicked();
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        // A back press or outside touch dismisses the dialog, as the close button does.
        setCancelable(true);
    }

    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.new_layout_dialog, container, false);

        final View fromScratchButton = view.findViewById(R.id.create_new_layout_dialog_from_scratch_button);
        final View fromPresetButton = view.findViewById(R.id.create_new_layout_dialog_from_preset_button);
        final View closeButton = view.findViewById(R.id.new_layout_dialog_close_button);


        fromScratchButton.setOnClickListener(this);
        fromPresetButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        return view;
    }
}
