package de.alnenor.hud_dash.ui.drawer;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.a.f;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import de.alnenor.common.res.Strings;
import de.alnenor.hud_dash.core.game.Game;
import de.alnenor.hud_dash.game.manager.HudGameManager;

/**
 * Main controller to handle drawer interaction.
 */
public final class DrawerController implements DrawerLayout.f, AdapterView.OnItemClickListener {

    private final android.support.v7.a.a actionBar;
    public final HudGameManager gameManager;
    private ListView listView;
    public GameDrawerAdapter adapter;
    public DrawerLayout drawerLayout;
    public android.support.v7.a.b drawerToggle;
    public AdapterView.OnItemClickListener itemClickListener;

    /**
     * Constructs a new {@link DrawerController} which will let the drawer interact with given model and view.
     *
     * @param activity    an activity potentially containing an actionBar
     * @param listView    the view which provides entries to select from
     * @param drawer      a layout root view which will play the drawer animation
     * @param gameManager a model providing entries to display
     */
    public DrawerController(f activity, ListView listView, DrawerLayout drawer, HudGameManager
            gameManager) {
        this.gameManager = gameManager;
        actionBar = activity.d().a();

        this.listView = listView;
        this.listView.setOnItemClickListener(this);

        adapter = new GameDrawerAdapter(listView.getContext());
        this.listView.setAdapter(adapter);

        drawerLayout = drawer;
        // This controller is the only drawer listener registered. The overrides below therefore
        // forward the view callbacks to drawerToggle themselves.
        drawerLayout.setDrawerListener(this);

        drawerToggle = new android.support.v7.a.b(activity, drawerLayout, Strings.app_name, Strings
                .app_name);

        Game currentGame = this.gameManager.currentGame;
        // The title is set only when there is a current game and the activity returned an action
        // bar. Otherwise the title stays unchanged.
        if (currentGame != null && actionBar != null) {
            actionBar.a(currentGame.name);
        }
    }

    private void updatePadding() {
        // Top padding is actionBar.c() while actionBar.f() is true, and zero otherwise or without
        // an action bar. updatePadding is re-run on every drawer callback.
        if (actionBar == null || !actionBar.f()) {
            listView.setPadding(0, 0, 0, 0);
        } else {
            listView.setPadding(0, actionBar.c(), 0, 0);
        }
    }

    @Override
    public final void a() {
        updatePadding();
    }

    @Override
    public final void a(View view) {
        drawerToggle.a(view);
        updatePadding();
    }

    @Override
    public final void a(View view, float v) {
        drawerToggle.a(view, v);
        updatePadding();
    }

    @Override
    public final void b(View view) {
        drawerToggle.b(view);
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
