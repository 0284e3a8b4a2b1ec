/*
 * Runs the first-start tutorial: a welcome page and seven connection pages in a ViewPager, with
 * previous and next buttons. onCreateView builds the pages, putting the device's Wi-Fi IP address
 * into the fourth connection page, and calls onPageSelected to set the initial button states; the
 * pager listener keeps them current after that. Clicking next on the last page removes this
 * fragment, can start the HUD tutorial in the same transaction, clears
 * BetaDialogs.testFragmentShown and calls FullscreenHelper.enterFullscreen. onStart calls
 * exitFullscreen each time the fragment starts.
 */
package de.alnenor.hud_dash.app.fragments.tutorial.startup;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import de.alnenor.android.fullscreen.FullscreenHelper;
import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.app.BetaDialogs;
import de.alnenor.hud_dash.app.fragments.settings.dialogs.ConnectionSettingsFragment;
import de.alnenor.hud_dash.app.fragments.tutorial.hud.HudTutorialFragment;
import de.alnenor.hud_dash.app.fragments.pager.FragmentListAdapter;

public final class StartupTutorialFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPager viewPager;
    private Button previousButton;
    private Button nextButton;
    /**
     * Set by the creator and read only on finishing. When true, the HUD tutorial is added in the
     * same transaction that removes this fragment.
     */
    public boolean autoOpenHud;
    private FragmentListAdapter<StartupPageFragment> pageAdapter;


    /**
     * Both buttons are reset first so state left over from the previous page never carries over.
     * Example with the eight pages built below: position 0 disables previous, position 7 relabels
     * next as finish, and positions 1 to 6 keep both buttons enabled with the next label. With a
     * single page, the position 0 branch wins and next keeps its normal label.
     */
    @Override
    public final void onPageSelected(int position) {
        previousButton.setEnabled(true);
        nextButton.setEnabled(true);
        nextButton.setText(this.getString(R.string.next));
        if (position == 0) {
            previousButton.setEnabled(false);
        } else if (position == pageAdapter.getCount() - 1) {
            nextButton.setText(this.getString(R.string.finish));
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.startup_tutorial_next_button: {
                // Uses the same last index at which onPageSelected shows the finish label, so that
                // click ends the tutorial here.
                if (viewPager.getCurrentItem() == pageAdapter.getCount() - 1) {
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                    transaction.remove(this);
                    // Adding in the same transaction makes the removal and the HUD tutorial commit
                    // together.
                    if (autoOpenHud) {
                        transaction.add(R.id.test_container, new HudTutorialFragment());
                    }
                    transaction.commit();

                    // commit() only schedules the transaction, so these two calls run before the
                    // fragment is actually removed.
                    BetaDialogs.testFragmentShown = false;
                    FullscreenHelper.enterFullscreen();

                } else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
                break;
            }
            case R.id.startup_tutorial_previous_button: {
                // onPageSelected disables this button on page 0, so a click here normally comes
                // from index 1 or higher.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            }
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fetched only to look up the IP address shown on the fourth connection page.
        WifiManager wifiManager = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);

        View view = inflater.inflate(R.layout.tutorials_startup_layout, container, false);
        pageAdapter = new FragmentListAdapter<>(getFragmentManager());
        this.previousButton = (Button) view.findViewById(R.id.startup_tutorial_previous_button);
        this.nextButton = (Button) view.findViewById(R.id.startup_tutorial_next_button);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Sets the first page's button state by hand, because the page-change listener is
        // registered only at the end and is not called for the page already showing. This must run
        // after both buttons have been found.
        onPageSelected(0);

        viewPager = (ViewPager) view.findViewById(R.id.tutorials_startup_viewpager);
        viewPager.setAdapter(pageAdapter);

        StartupPageFragment welcomePage = new StartupPageFragment();
        welcomePage.title = getString(R.string.welcome);
        welcomePage.pageType = 0;
        pageAdapter.add(welcomePage);

        // --------------------------------- Connection PageFragments
        StartupPageFragment connectionPage1 = new StartupPageFragment();
        connectionPage1.title = getString(R.string.tutorial_connection_title_1);
        connectionPage1.pageType = 1;
        connectionPage1.mainText = getString(R.string.tutorial_connection_text_1);
        connectionPage1.subText = getString(R.string.tutorial_connection_subtext_1);
        pageAdapter.add(connectionPage1);

        StartupPageFragment connectionPage2 = new StartupPageFragment();
        connectionPage2.title = getString(R.string.tutorial_connection_title_2);
        connectionPage2.pageType = 1;
        connectionPage2.mainText = getString(R.string.tutorial_connection_text_2);
        connectionPage2.subText = getString(R.string.tutorial_connection_subtext_2);
        pageAdapter.add(connectionPage2);

        StartupPageFragment connectionPage3 = new StartupPageFragment();
        connectionPage3.title = getString(R.string.tutorial_connection_title_3);
        connectionPage3.pageType = 1;
        connectionPage3.mainText = getString(R.string.tutorial_connection_text_3);
        connectionPage3.subText = getString(R.string.tutorial_connection_subtext_3);
        pageAdapter.add(connectionPage3);

        // A null result falls back to the ip_not_found text, so the format argument used below is
        // never null.
        String ipAddress = ConnectionSettingsFragment.getIpAddressString(wifiManager);
        if (ipAddress == null) {
            ipAddress = getString(R.string.ip_not_found);
        }
        StartupPageFragment connectionPage4 = new StartupPageFragment();
        connectionPage4.title = getString(R.string.tutorial_connection_title_4);
        // Type 2 pages need an imageResId; the type 1 pages leave it at 0 and never read it.
        connectionPage4.pageType = 2;
        connectionPage4.mainText = getString(R.string.tutorial_connection_text_4);
        connectionPage4.subText = getString(R.string.tutorial_connection_subtext_4, ipAddress);
        connectionPage4.imageResId = R.drawable.reader_connection_enter;
        pageAdapter.add(connectionPage4);

        StartupPageFragment connectionPage5 = new StartupPageFragment();
        connectionPage5.title = getString(R.string.tutorial_connection_title_5);
        connectionPage5.pageType = 2;
        connectionPage5.mainText = getString(R.string.tutorial_connection_text_5);
        connectionPage5.subText = getString(R.string.tutorial_connection_subtext_5);
        connectionPage5.imageResId = R.drawable.reader_connection_add;
        pageAdapter.add(connectionPage5);

        StartupPageFragment connectionPage6 = new StartupPageFragment();
        connectionPage6.title = getString(R.string.tutorial_connection_title_6);
        connectionPage6.pageType = 1;
        connectionPage6.mainText = getString(R.string.tutorial_connection_text_6);
        connectionPage6.subText = getString(R.string.tutorial_connection_subtext_6);
        pageAdapter.add(connectionPage6);

        StartupPageFragment connectionPage7 = new StartupPageFragment();
        connectionPage7.title = getString(R.string.tutorial_connection_title_7);
        connectionPage7.pageType = 2;
        connectionPage7.mainText = getString(R.string.tutorial_connection_text_7);
        connectionPage7.subText = getString(R.string.tutorial_connection_subtext_7);
        connectionPage7.imageResId = R.drawable.ic_category_session;
        pageAdapter.add(connectionPage7);


        pageAdapter.notifyDataSetChanged();
        // Registered only after all pages exist. From here on, onPageSelected keeps the buttons in
        // step with the pager.
        viewPager.setOnPageChangeListener(this);
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start and is the counterpart of the enterFullscreen call made when the
        // tutorial finishes.
        FullscreenHelper.exitFullscreen();
    }
}
