/*
 * Shows a full-screen, untitled dialog that lists BaseWidget items in a RecyclerView through a
 * LayerListAdapter and closes with its own button. Callers must set listener and items before the
 * fragment is created, because onCreate copies both into the adapter it builds there.
 */
package de.alnenor.hud_dash.app.fragments.listdialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;

import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.widget.BaseWidget;
import de.alnenor.hud_dash.ui.layer.list.LayerListAdapter;

import java.util.ArrayList;

public final class ListDialogFragment extends DialogFragment {
	/**
	 * Read once in onCreate when the adapter is built; assigning it afterwards does not reach the
	 * adapter.
	 */
	public LayerListAdapter.OnLayerActionListener listener;
	public ArrayList<BaseWidget> items;
	private LayerListAdapter adapter;
	private LinearLayoutManager layoutManager;

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, 0);

		this.layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
		this.adapter = new LayerListAdapter(getActivity().getApplicationContext(), this.listener);

		// When items is null, the adapter keeps whatever layers list it already holds.
		if (this.items != null) {
			this.adapter.layers = this.items;
		}
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.layout_dialog_list_layout, container, false);

		final RecyclerView list = (RecyclerView) rootView.findViewById(R.id.layout_list_dialog_list);
		list.setLayoutManager(this.layoutManager);
		list.setAdapter(this.adapter);
		// Tells the RecyclerView that adapter changes never alter its own size, so it can skip
		// re-measuring on updates.
		list.setHasFixedSize(true);

		getDialog().getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		rootView.findViewById(R.id.layout_list_dialog_close_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				ListDialogFragment.this.dismiss();
			}
		});
		return rootView;
	}
}
