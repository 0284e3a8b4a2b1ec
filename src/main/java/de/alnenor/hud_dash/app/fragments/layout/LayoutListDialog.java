/*
 * Lists layouts in a full-screen, titleless dialog whose rows report selection to the listener
 * passed in. Both listener and layouts are read once, in onCreate, where the adapter is built, so
 * they must be set before the dialog is shown. Later changes reach the adapter only when onCreate
 * runs again.
 */
package de.alnenor.hud_dash.app.fragments.layout;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.layout.Layout;
import de.alnenor.hud_dash.ui.dialog.list.DialogListAdapter;

import java.util.ArrayList;

public final class LayoutListDialog extends DialogFragment {

    private LinearLayoutManager layoutManager;
    private DialogListAdapter adapter;

    public DialogListAdapter.OnItemSelectListener listener;

    public ArrayList<Layout> layouts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        adapter = new DialogListAdapter(getActivity().getApplicationContext(), listener);

        // With null layouts the adapter keeps whatever items it starts with.
        if (layouts != null) {
            adapter.items = layouts;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_dialog_list_layout, container, false);

        RecyclerView list = (RecyclerView) view.findViewById(R.id.layout_list_dialog_list);

        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        // Declares that item changes don't alter the list's own size, so the RecyclerView can skip
        // relayouts for them.
        list.setHasFixedSize(true);

        // The fullscreen flag on the dialog window hides the status bar while the dialog is shown.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // close button
        view.findViewById(R.id.layout_list_dialog_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutListDialog.this.dismiss();
            }
        });

        return view;
    }

}
