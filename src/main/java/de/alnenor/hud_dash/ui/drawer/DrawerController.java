package de.alnenor.hud_dash.ui.drawer;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import de.alnenor.common.res.Strings;
import de.alnenor.hud_dash.core.game.Game;
import de.alnenor.hud_dash.game.manager.HudGameManager;

/**
 * Main controller to handle drawer interaction.
 */
public final class DrawerController implements DrawerLayout.DrawerListener, AdapterView.OnItemClickListener {

    private final ActionBar actionBar;
    public final HudGameManager gameManager;
    private ListView listView;
    public GameDrawerAdapter adapter;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public AdapterView.OnItemClickListener itemClickListener;

    /**
     * Constructs a new {@link DrawerController} which will let the drawer interact with given model and view.
     *
     * @param activity    an activity potentially containing an actionBar
     * @param listView    the view which provides entries to select from
     * @param drawer      a layout root view which will play the drawer animation
     * @param gameManager a model providing entries to display
     */
    public DrawerController(Activity activity, ListView listView, DrawerLayout drawer, HudGameManager
            gameManager) {
        this.gameManager = gameManager;
        actionBar = activity.getActionBar();

        this.listView = listView;
        this.listView.setOnItemClickListener(this);

        adapter = new GameDrawerAdapter(listView.getContext());
        this.listView.setAdapter(adapter);

        drawerLayout = drawer;
        // This controller is the only drawer listener registered. The overrides below therefore
        // forward the view callbacks to drawerToggle themselves.
        drawerLayout.setDrawerListener(this);

        drawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, Strings.app_name, Strings
                .app_name);

        Game currentGame = this.gameManager.currentGame;
        // The title is set only when there is a current game and the activity returned an action
        // bar. Otherwise the title stays unchanged.
        if (currentGame != null && actionBar != null) {
            actionBar.setTitle(currentGame.name);
        }
    }

    private void updatePadding() {
        // Top padding is actionBar.getHeight() while actionBar.isShowing() is true, and zero
        // otherwise or without an action bar. updatePadding is re-run on every drawer callback.
        if (actionBar == null || !actionBar.isShowing()) {
            listView.setPadding(0, 0, 0, 0);
        } else {
            listView.setPadding(0, actionBar.getHeight(), 0, 0);
        }
    }

    @Override
    public final void onDrawerStateChanged() {
        updatePadding();
    }

    @Override
    public final void onDrawerOpened(View view) {
        drawerToggle.onDrawerOpened(view);
        updatePadding();
    }

    @Override
    public final void onDrawerSlide(View view, float v) {
        drawerToggle.onDrawerSlide(view, v);
        updatePadding();
    }

    @Override
    public final void onDrawerClosed(View view) {
        drawerToggle.onDrawerClosed(view);
        updatePadding();
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Title entries, which have a null item, are dropped here. itemClickListener must be
        // assigned before a game entry is tapped.
        if (adapter.getItem(position).item != null) {
            itemClickListener.onItemClick(adapterView, view, position, id);
        }
    }
}
