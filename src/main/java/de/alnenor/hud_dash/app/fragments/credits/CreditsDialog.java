/*
 * Shows the credits layout in a dialog that its close button dismisses; the dialog keeps the
 * default title style and cancel behaviour.
 */
package de.alnenor.hud_dash.app.fragments.credits;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.alnenor.hud_dash.R;

public final class CreditsDialog extends DialogFragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.credits, container, false);
        view.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                CreditsDialog.this.dismiss();
            }
        });

        return view;
    }
}
