/*
 * Runs the editor tutorial as a swipeable pager of eight HudTextPageFragment steps, each with text
 * and, from step two on, an icon. Every page's button reports to this fragment's onClick, which
 * moves forward one page or, on the last page, removes the tutorial through the fragment manager
 * with a close transition. While the tutorial is shown, its options menu replaces the host's
 * entries, and any item the switch does not handle only shows a toast saying it is deactivated.
 */
package de.alnenor.hud_dash.app.fragments.tutorial;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import de.alnenor.android.fullscreen.FullscreenHelper;
import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.app.fragments.tutorial.hud.HudTextPageFragment;
import de.alnenor.hud_dash.app.fragments.pager.FragmentListAdapter;

public final class TutorialFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

	private ViewPager pager;
	private FragmentListAdapter<HudTextPageFragment> adapter;

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu and onOptionsItemSelected would never be called for
		// this fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		// Clearing first removes entries added by the activity or other fragments, so only the
		// tutorial menu is shown.
		menu.clear();
		inflater.inflate(R.menu.tutorial_editor_menu, menu);
	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		// Home and the overflow entry are consumed with no action, and the hide-system-UI entry
		// calls FullscreenHelper.exitFullscreen.
		switch (item.getItemId()) {
			case android.R.id.home:
				break;
			case R.id.tutorial_overflow:
				break;
			case R.id.tutorial_hide_system_ui:
				FullscreenHelper.exitFullscreen();
				break;
			default:
				Toast.makeText(getActivity().getApplicationContext(), getString(R.string.deactivated_during_tutorial), Toast.LENGTH_SHORT).show();
		}

		// Returns true for every item, so no selection is passed on to the activity or other
		// fragments.
		return true;
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.tutorials_hud_layout, container, false);
		// Uses the same fragment manager that onClick later uses to remove this fragment.
		this.adapter = new FragmentListAdapter<>(getFragmentManager());
		this.pager = (ViewPager) rootView.findViewById(R.id.tutorials_hud_viewpager);
		this.pager.setAdapter(this.adapter);
		this.pager.setOnPageChangeListener(this);

		// Each page is configured through public fields before it is added; setting nextListener
		// to this routes the page's button to onClick.
		final HudTextPageFragment step1 = new HudTextPageFragment();
		step1.mainText = getString(R.string.tutorial_editor_step_1_text);
		step1.subText = getString(R.string.tutorial_editor_step_1_subtext);
		step1.nextListener = this;
		this.adapter.add(step1);

		final HudTextPageFragment step2 = new HudTextPageFragment();
		step2.mainText = getString(R.string.tutorial_editor_step_2_text);
		step2.subText = getString(R.string.tutorial_editor_step_2_subtext);
		step2.nextListener = this;
		step2.imageResId = R.drawable.ic_add_widget_white;
		this.adapter.add(step2);

		final HudTextPageFragment step3 = new HudTextPageFragment();
		step3.mainText = getString(R.string.tutorial_editor_step_3_text);
		step3.subText = getString(R.string.tutorial_editor_step_3_subtext);
		step3.nextListener = this;
		step3.imageResId = R.drawable.ic_add_layout_white;
		this.adapter.add(step3);

		final HudTextPageFragment step4 = new HudTextPageFragment();
		step4.mainText = getString(R.string.tutorial_editor_step_4_text);
		step4.subText = getString(R.string.tutorial_editor_step_4_subtext);
		step4.nextListener = this;
		step4.imageResId = R.drawable.ic_layout_white;
		this.adapter.add(step4);

		final HudTextPageFragment step5 = new HudTextPageFragment();
		step5.mainText = getString(R.string.tutorial_editor_step_5_text);
		step5.subText = getString(R.string.tutorial_editor_step_5_subtext);
		step5.nextListener = this;
		step5.imageResId = R.drawable.ic_layers_white;
		this.adapter.add(step5);

		final HudTextPageFragment step6 = new HudTextPageFragment();
		step6.mainText = getString(R.string.tutorial_editor_step_6_text);
		step6.subText = getString(R.string.tutorial_editor_step_6_subtext);
		step6.nextListener = this;
		step6.imageResId = R.drawable.ic_shop_white;
		this.adapter.add(step6);

		final HudTextPageFragment step7 = new HudTextPageFragment();
		step7.mainText = getString(R.string.tutorial_editor_step_7_text);
		step7.subText = getString(R.string.tutorial_editor_step_7_subtext);
		step7.nextListener = this;
		step7.imageResId = R.drawable.ic_shop_white;
		this.adapter.add(step7);

		final HudTextPageFragment step8 = new HudTextPageFragment();
		step8.mainText = getString(R.string.tutorial_editor_step_8_text);
		step8.subText = getString(R.string.tutorial_editor_step_8_subtext);
		step8.nextListener = this;
		step8.imageResId = R.drawable.ic_done_white;
		// Only the final page overrides the button text, which marks it as the step that ends the
		// tutorial.
		step8.buttonText = getString(R.string.lets_go);
		this.adapter.add(step8);

		// A single notification after all eight adds lets the pager pick up the full page list at
		// once.
		this.adapter.notifyDataSetChanged();
		return rootView;
	}

	@Override
	public final void onClick(final View v) {
		// With eight pages the last index is 7, so a click on page 7 ends the tutorial and a click
		// on page 3 moves to page 4.
		if (this.pager.getCurrentItem() == this.adapter.getCount() - 1) {
			final FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
			fragmentTransaction.remove(TutorialFragment.this);
			fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
			fragmentTransaction.commit();
		} else {
			this.pager.setCurrentItem(this.pager.getCurrentItem() + 1);
		}
	}

	// Page changes need no handling.
	@Override
	public final void onPageSelected(final int i) { }
}
