/*
 * Runs the seven-page HUD tutorial in a ViewPager and removes itself once the user passes the last
 * page. onCreateView builds each HudTextPageFragment, fills its fields and points its next button
 * back at this fragment. Every page's button therefore lands in onClick, which either advances the
 * pager or ends the tutorial. While it is shown, the fragment replaces the options menu with its
 * own and consumes every menu item itself, showing the deactivated_during_tutorial toast for any
 * item it does not name.
 */
package de.alnenor.hud_dash.app.fragments.tutorial.hud;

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
import de.alnenor.hud_dash.app.fragments.pager.FragmentListAdapter;

public final class HudTutorialFragment extends Fragment implements View.OnClickListener {
    private ViewPager viewPager;
    private FragmentListAdapter<HudTextPageFragment> pageAdapter;

    @Override
    public final void onClick(View v) {
        // Example: with seven pages getCount() - 1 is 6. A click on page index 6 removes this
        // fragment with a close transition, while a click on index 2 moves the pager to index 3.
        if (viewPager.getCurrentItem() == pageAdapter.getCount() - 1) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            transaction.commit();

        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the framework would not call onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items other components have put in the menu, so only the tutorial
        // menu is shown.
        menu.clear();
        inflater.inflate(R.menu.tutorial_hud_menu, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tutorials_hud_layout, container, false);
        pageAdapter = new FragmentListAdapter<>(getFragmentManager());
        viewPager = (ViewPager) view.findViewById(R.id.tutorials_hud_viewpager);
        // The adapter is attached while still empty. The pages are added below, and
        // notifyDataSetChanged at the end makes the pager pick them up.
        viewPager.setAdapter(pageAdapter);

        // --------------- HUD Steps ---------------
        HudTextPageFragment step1 = new HudTextPageFragment();
        // Step 1 sets no imageResId, so its page shows no image. Steps 2 to 6 each add a drawable.
        step1.mainText = getString(R.string.tutorial_hud_step_1_text);
        step1.subText = getString(R.string.tutorial_hud_step_1_subtext);
        step1.nextListener = this;
        pageAdapter.add(step1);

        HudTextPageFragment step2 = new HudTextPageFragment();
        step2.mainText = getString(R.string.tutorial_hud_step_2_text);
        step2.subText = getString(R.string.tutorial_hud_step_2_subtext);
        step2.nextListener = this;
        step2.imageResId = R.drawable.ic_swipe_white;
        pageAdapter.add(step2);

        HudTextPageFragment step3 = new HudTextPageFragment();
        step3.mainText = getString(R.string.tutorial_hud_step_3_text);
        step3.subText = getString(R.string.tutorial_hud_step_3_subtext);
        step3.nextListener = this;
        step3.imageResId = R.drawable.ic_menu_white;
        pageAdapter.add(step3);

        HudTextPageFragment step4 = new HudTextPageFragment();
        step4.mainText = getString(R.string.tutorial_hud_step_4_text);
        step4.subText = getString(R.string.tutorial_hud_step_4_subtext);
        step4.nextListener = this;
        step4.imageResId = R.drawable.ic_fullscreen_white;
        pageAdapter.add(step4);

        HudTextPageFragment step5 = new HudTextPageFragment();
        step5.mainText = getString(R.string.tutorial_hud_step_5_text);
        step5.subText = getString(R.string.tutorial_hud_step_5_subtext);
        step5.nextListener = this;
        step5.imageResId = R.drawable.ic_edit_white;
        pageAdapter.add(step5);

        HudTextPageFragment step6 = new HudTextPageFragment();
        step6.mainText = getString(R.string.tutorial_hud_step_6_text);
        step6.subText = getString(R.string.tutorial_hud_step_6_subtext);
        step6.nextListener = this;
        step6.imageResId = R.drawable.ic_settings_white;
        pageAdapter.add(step6);

        HudTextPageFragment step7 = new HudTextPageFragment();
        step7.mainText = getString(R.string.tutorial_hud_step_7_text);
        step7.subText = getString(R.string.tutorial_hud_step_7_subtext);
        step7.nextListener = this;
        // Only the last step overrides the button label, since its click ends the tutorial instead
        // of moving on.
        step7.buttonText = getString(R.string.got_it);
        pageAdapter.add(step7);

        pageAdapter.notifyDataSetChanged();
        return view;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every branch falls through to return true, so each selected item counts as handled here
        // and is not passed on.
        switch (item.getItemId()) {
            // Overflow and home are consumed with no action, so they neither show the toast nor
            // reach other handlers.
            case R.id.tutorial_overflow:
            case android.R.id.home: {

                break;
            }
            case R.id.tutorial_hide_system_ui: {
                FullscreenHelper.exitFullscreen();
                break;
            }
            default: {
                Toast.makeText(getActivity().getApplicationContext(),
                        HudTutorialFragment.this.getString(R.string.deactivated_during_tutorial),
                        Toast.LENGTH_SHORT)
                        .show();
                break;
            }
        }

        return true;
    }
}
