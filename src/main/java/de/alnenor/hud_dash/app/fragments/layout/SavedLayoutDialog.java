/*
 * Lists saved layouts in a full-screen, titleless dialog, using an EditorAdapter that reports to
 * the editor listener. It shares its layout resource and view ids with the layout list dialog; it
 * differs in the adapter and in selecting an initial item. Listener and layouts are read only in
 * onCreate, so both must be set before the dialog is shown.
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
import de.alnenor.hud_dash.ui.editor.list.EditorAdapter;

import java.util.ArrayList;

public final class SavedLayoutDialog extends DialogFragment {

    private LinearLayoutManager layoutManager;
    private EditorAdapter adapter;

    public EditorAdapter.EditorListener listener;

    public ArrayList<Layout> layouts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        adapter = new EditorAdapter(getActivity().getApplicationContext(), listener);

        // selectInitial runs only after items are assigned and only when layouts were given; with
        // null layouts the adapter keeps its starting items and selectInitial is not called.
        if (layouts != null) {
            adapter.items = layouts;
            adapter.selectInitial();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_dialog_list_layout, container, false);

        RecyclerView list = (RecyclerView) view.findViewById(R.id.layout_list_dialog_list);

        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        list.setHasFixedSize(true);

        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // close button
        view.findViewById(R.id.layout_list_dialog_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SavedLayoutDialog.this.dismiss();
            }
        });

        return view;
    }

}
