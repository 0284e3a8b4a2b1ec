/*
 * Hosts the main HUD screen: onCreate sets the expansion-file versions, data directory, settings,
 * telemetry system and drawer, then startup picks one launch path (beta upgrade, first launch,
 * upgrade with changelog, or unchanged), and each handled path ends in finishStartup.
 * finishStartup waits for the values-copy and format threads, feeds the stored car, driver and
 * session values into the telemetry system, loads layouts, wires the editor menu actions and
 * prepares an expansion download dialog when needed. Game switches arrive through update(Game),
 * which stops telemetry, swaps layouts, categories, thresholds, parsers and handlers, and restarts
 * it with a new UDP connection. Telemetry frames arrive through update(Dispatcher) and go to the
 * widget view. onResume reselects the last game, restarts the connection and rebuilds the drawer,
 * while onPause and onStop persist state.
 */
package de.alnenor.hud_dash.app.activity;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import de.alnenor.android.fullscreen.FullscreenHelper;
import de.alnenor.android.menu.MenuHolder;
import de.alnenor.android.udp.UdpConnection;
import de.alnenor.android.packages.PackageChecker;
import de.alnenor.android.resources.expansion.ExpansionFileHelper;
import de.alnenor.common.res.Strings;
import de.alnenor.viewsystem.data.database.ViewSystemDatabaseHelper;
import de.alnenor.counters.Stats;
import de.alnenor.telemetry.TelemetryObserver;
import de.alnenor.telemetry.TelemetrySystem;
import de.alnenor.core.Dispatcher;
import de.alnenor.engine.core.port.filter.FilterGroup;
import de.alnenor.engine.core.settings.SettingsBase;
import de.alnenor.telemetry.handler.HandlerRegistry;
import de.alnenor.telemetry.handler.TelemetryHandler;
import de.alnenor.module.ModuleSet;
import de.alnenor.data.chunk.ChunkParser;
import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.app.AppGlobals;
import de.alnenor.hud_dash.app.BetaDialogs;
import de.alnenor.hud_dash.app.DatabaseCopier;
import de.alnenor.hud_dash.app.fragments.ChangelogDialog;
import de.alnenor.hud_dash.app.fragments.connection.ConnectionDialog;
import de.alnenor.hud_dash.app.fragments.widgetselection.WidgetSelectionDialogFragment;
import de.alnenor.hud_dash.app.fragments.expansion.ExpansionDownloadFragment;
import de.alnenor.hud_dash.app.fragments.main.WidgetFragment;
import de.alnenor.hud_dash.app.fragments.tutorial.TutorialFragment;
import de.alnenor.hud_dash.app.menu.OptionsMenu;
import de.alnenor.hud_dash.app.actions.HudMenuAction;
import de.alnenor.hud_dash.app.actions.WidgetUpdateAction;
import de.alnenor.hud_dash.core.game.Game;
import de.alnenor.hud_dash.core.game.GameCallback;
import de.alnenor.hud_dash.categories.CategoryFactory;
import de.alnenor.hud_dash.game.manager.HudGameManager;
import de.alnenor.hud_dash.decoder.apply.StateApplier;
import de.alnenor.hud_dash.decoder.table.TableReader;
import de.alnenor.hud_dash.layout.Layout;
import de.alnenor.hud_dash.layout.io.LayoutSaver;
import de.alnenor.hud_dash.layout.io.SaveLayoutsTask;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.core.settings.general.GeneralSettings;
import de.alnenor.hud_dash.widget.BaseWidget;
import de.alnenor.hud_dash.detection.GameAvailability;
import de.alnenor.hud_dash.settings.LimitedSettings;
import de.alnenor.hud_dash.loading.data.StringArrayMap;
import de.alnenor.hud_dash.loading.tasks.FormatInitializer;
import de.alnenor.hud_dash.loading.tasks.LayoutLoader;
import de.alnenor.hud_dash.loading.tasks.PresetLayoutLoader;
import de.alnenor.hud_dash.ui.drawer.DrawerController;
import de.alnenor.hud_dash.ui.drawer.DrawerEntry;
import de.alnenor.hud_dash.ui.drawer.GameDrawerAdapter;
import de.alnenor.hud_dash.ui.selection.Category;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * One instance plays three roles: drawer click listener (set on drawerController in onCreate),
 * telemetry observer (added to telemetryManager.observers) and game listener of the game manager,
 * so frames and game changes both land here.
 */
public final class AppActivity extends Activity implements AdapterView.OnItemClickListener, TelemetryObserver, GameCallback {
    //--------------------
    // Private fields:
    //--------------------
    /**
     * Class holding application wide singletons
     */
    private AppGlobals services;

    // Entities
    /**
     * Fragment controlling HUD display
     */

    private WidgetFragment widgetFragment;

    /**
     * Created in finishStartup only when the expansion check returns false and otherwise stays
     * null; onResume shows it while downloadComplete is false, and onPause dismisses it and sets
     * it back to null.
     */
    private ExpansionDownloadFragment downloadDialog;

    // Controllers
    /**
     * Telemetry system communication via UDP and parsing the packets
     */
    private TelemetrySystem telemetryManager;

    /**
     * The options menu
     */
    private OptionsMenu menuController;

    /**
     * Drawer controller
     */
    private DrawerController drawerController;

    // Thread members
    /**
     * Helper thread copying the values database
     */
    private Thread valuesThread;

    /**
     * Helper thread running the format initialization
     */
    private Thread startupThread;

    // //////////////////////////////////////////////////////////////////
    // Methods
    // //////////////////////////////////////////////////////////////////

    //--------------------
    // Startup methods:
    //--------------------

    /**
     * Runs the startup sequence depending on the kind of launch
     */
    private void startup() {
        // Started before any launch branch because finishStartup joins it; the copy runs while
        // layouts load on another thread.
        valuesThread = new Thread(new DatabaseCopier("values", getApplicationContext()));
        valuesThread.start();

        // The branches are tested in order, so the beta-upgrade case wins over the first-launch
        // and upgraded checks; every handled branch ends in finishStartup on the calling thread,
        // and only the final else skips it.
        if (services.layouts.isUpgradeFromBeta()) {
            // This loader gets the whole AppGlobals, while the first-launch branch uses a preset
            // loader that only receives generalSettings.
            Thread layoutThread = new Thread(new LayoutLoader(this, services));

            layoutThread.start();

            services.generalSettings.clearEditorFirstStart(false);

            //Beta install dialogs
            BetaDialogs.showTestFragment(getFragmentManager());

            try {
                // Blocks until the layouts are loaded, so finishStartup runs with them in place;
                // an interruption is only printed and startup carries on.
                layoutThread.join();
            } catch(InterruptedException e) {
                e.printStackTrace();
            }

            finishStartup();
        } else if (services.layouts.isFirstLaunch()) {
            /*
             * First launch
             */
            Thread layoutThread = new Thread(new PresetLayoutLoader(this, services.generalSettings));
            // Same pattern as the beta branch: the test dialog is shown while the preset layouts
            // load, then the thread is joined.
            layoutThread.start();
            services.generalSettings.clearEditorFirstStart(false);

            //Beta Version install dialogs
            BetaDialogs.showTestFragment(getFragmentManager());

            try {
                layoutThread.join();
            } catch(InterruptedException e) {
                e.printStackTrace();
            }

            finishStartup();
        } else if (services.layouts.upgraded) {
            /*
             * Show the changelog
             */
            String readerChangesName = "TelemetryReader";
            // The two fixed changelog sections are keyed by a literal name and by the localized
            // general string; per-game sections use each game's name as key.
            String generalChangesName = getString(R.string.general);
            StringArrayMap changes = new StringArrayMap();
            changes.put(readerChangesName, getResources().getStringArray(R.array.reader_changes));
            changes.put(generalChangesName, getResources().getStringArray(R.array.general_changes));

            // Adds one changelog entry per game. An id missing from the switch leaves gameChanges
            // null, and that null is still stored under the game's name. Two ids share the same
            // pcars list.
            for(Game game : AppGlobals.settings.gamesById.values()) {
                String name = game.name;
                Resources res = getResources();
                int gameId = game.gameId;
                String[] gameChanges = null;

                switch(gameId) {
                    case 657930:
                        gameChanges = res.getStringArray(R.array.assetto_changes);
                        break;
                    case 789516:
                        gameChanges = res.getStringArray(R.array.gtr2_changes);
                        break;
                    case 766139:
                        gameChanges = res.getStringArray(R.array.rfactor2_changes);
                        break;
                    case 855309:
                    case 855311:
                        gameChanges = res.getStringArray(R.array.pcars_changes);
                        break;
                    case 921102:
                        gameChanges = res.getStringArray(R.array.race_changes);
                        break;
                    case 723723:
                        gameChanges = res.getStringArray(R.array.r3e_changes);
                        break;
                    case 986895:
                        gameChanges = res.getStringArray(R.array.iracing_changes);
                        break;
    	            case 1044735:
    		            gameChanges = res.getStringArray(R.array.dirt_rally_changes);
    		            break;
                }

                changes.put(name, gameChanges);
            }

            // The map is handed over through the dialog's public field before show rather than as
            // fragment arguments.
            ChangelogDialog changelog = new ChangelogDialog();
            changelog.changelog = changes;
            changelog.show(getFragmentManager(), "Changelog");

            // Called right after show, so startup continues without waiting for the changelog to
            // be dismissed.
            finishStartup();
        } else if (services.layouts.isUnchanged()){
            /*
             * Subsequent launches
             */
            finishStartup();
        } else {
            //Should never happen
            Toast.makeText(getApplicationContext(),"You're screwed!",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs after the layout is loaded
     */
    private void finishStartup() {
        // Saved version codes from 144 through 199 get the beta warning; e.g. 150 shows it, 200
        // does not.
        if (services.layouts.savedVersionCode >= 144 && services.layouts.savedVersionCode < 200) {
            BetaDialogs.showBetaWarning(this);
        }

        try {
            // The values database copy started in startup has to finish before its tables are
            // opened here.
            valuesThread.join();

            final ViewSystemDatabaseHelper.CursorValueReader valueReader = new ViewSystemDatabaseHelper(
                    getApplicationContext()).valueReader;
            final SQLiteDatabase db = valueReader.helper.getReadableDatabase();
            // Each table is read through its own freshly opened handle, and both the cursor and
            // the handle are closed before the next table is queried.
            Cursor c = db.query("values_car", null, null, null, null, null, null);
            ArrayList<SettingsBase> carValues = ViewSystemDatabaseHelper.CursorValueReader.readValues(c);
            c.close();
            db.close();
            SQLiteDatabase db2 = valueReader.helper.getReadableDatabase();
            Cursor c2 = db2.query("values_driver", null, null, null, null, null, null);
            ArrayList<SettingsBase> driverValues = ViewSystemDatabaseHelper.CursorValueReader.readValues(c2);
            c2.close();
            db2.close();
            SQLiteDatabase db3 = valueReader.helper.getReadableDatabase();
            Cursor c3 = db3.query("values_session", null, null, null, null, null, null);
            ArrayList<SettingsBase> sessionValues = ViewSystemDatabaseHelper.CursorValueReader.readValues(c3);
            c3.close();
            db3.close();
            // Sized to the exact total, e.g. 10 car, 5 driver and 3 session values give capacity
            // 18; the order is car, then driver, then session, and all of them reach applyValues
            // in one call.
            ArrayList<SettingsBase> finalList = new ArrayList<>(carValues.size() + driverValues.size() + sessionValues.size());
            finalList.addAll(carValues);
            finalList.addAll(driverValues);
            finalList.addAll(sessionValues);
            telemetryManager.applyValues(finalList);
        } catch(InterruptedException e) {
            e.printStackTrace();
        }

        try {
            // startupThread runs the FormatInitializer started in onCreate; game availability and
            // the layout load wait for it to end.
            startupThread.join();
            services.gameAvailability.load();
            services.gameAvailability.applyVisibility();
            // Runs synchronously through start plus join, and it runs on every launch path,
            // including those that already loaded layouts in startup.
            Thread initialLayoutThread = new Thread(new LayoutLoader(this, services));
            initialLayoutThread.start();
            initialLayoutThread.join();
        } catch (InterruptedException e) {
            Log.e(getClass().getSimpleName(), "Error on startup!");
            Log.e(getClass().getSimpleName(), e.getMessage());
        }

        /*
         * Set widget editor and add listener to the options menu
         */

        menuController.telemetrySystem = telemetryManager;
        // Actions are registered only after telemetrySystem is assigned above, because each action
        // receives telemetrySystem at construction.
        menuController.addAction(R.id.menu_editor, new WidgetUpdateAction(menuController.telemetrySystem, menuController.widgetFragment,
                menuController.settings));
        menuController.addAction(R.id.menu_finish_edit, new HudMenuAction(menuController,
                menuController.telemetrySystem, menuController.widgetFragment, menuController.settings));

        //Check for expansion file
        final Context context = getApplicationContext();

        // initialized comes from onCreate and is true only when both version constants are
        // positive; otherwise startup stops with an exception here.
        if (!ExpansionFileHelper.initialized) {
            throw new RuntimeException("Expansion file data not initialized!");
        }

        // The main version is narrowed to int for this call, and its result is passed together
        // with the patch version into the check below.
        String expansionFile = com.google.android.vending.a.a.e.a(context, (int)ExpansionFileHelper.mainVersion);

        boolean result = com.google.android.vending.a.a.e.a(context, expansionFile, ExpansionFileHelper.patchVersion, false);

        // A false result only creates the fragment and its callback here; the dialog is shown
        // later by onResume.
        if (!result) {
            downloadDialog = new ExpansionDownloadFragment();
            downloadDialog.callback = new ExpansionDownloadFragment.Callback() {
                @Override
                public void onDelayed() {
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }

                    // The reader opened in onCreate predates the downloaded file, so it is opened again
                    // before the widgets reload their images from it.
                    AppGlobals.downloader = ExpansionFileHelper.getExpansionFile(AppActivity.this);

                    // Widget reset and invalidate are posted with runOnUiThread, so they run on
                    // the UI thread whichever thread calls onDelayed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            WidgetFragment fragment = widgetFragment;

                            // With no layout there are no widgets to reload, so the redraw is
                            // skipped.
                            if (fragment.game.getLayouts() == null || fragment.game.getLayouts().isEmpty()) {
                                return;
                            }

                            for (BaseWidget w : fragment.widgetView.getWidgets()) {
                                w.reset();
                            }

                            fragment.widgetView.invalidate();
                        }
                    });
                }
            };
        }
    }

    //--------------------
    // Observer methods:
    //--------------------

    /**
     * Called on data update by the telemetry system.
     * Passes the new values to the widget view
     */
    @Override
    public void update(Dispatcher dispatcher) {
        // When the session filter group reports true for key 10314 (default false), telemetry
        // state is reset and the group disabled; the frame is still passed on to the view
        // afterwards.
        FilterGroup filters = dispatcher.store.session;

        if (filters.getBoolean(10314, false)) {
            telemetryManager.resetState();
            filters.setEnabled(false);
        }

        // The view receives the whole dispatcher and takes its current values from it.
        widgetFragment.widgetView.setCurrentValues(dispatcher);
    }

    /**
     * Called on game update.
     * Loads new layout
     */
    @Override
    public void update(Game g) {

        // Telemetry is stopped first and restarted only at the end of this method, after the
        // parsers, handlers and new connection are in place.
        telemetryManager.stopModules();
        telemetryManager.resetState();
        telemetryManager.stop();

        // onResume reads lastGame to reselect this game.
        services.generalSettings.lastGame = g.gameId;

        if (getActionBar() != null) {
            getActionBar().setTitle(g.name);
        }

        /*
         * Save layouts on game change if in editor
         */

        if (widgetFragment.editing) {
            // widgetFragment.game still holds the previous game here, so its layouts are
            // saved before it is replaced by g below.
            new SaveLayoutsTask(widgetFragment.getActivity()).execute(widgetFragment.game);
        }

        /*
         * Apply layout change
         */

        widgetFragment.widgetTouchHandler.state.reset();

        ArrayList<Layout> layouts = g.getLayouts();
        // Both layout dialogs share the new game's list object, which may be null; the check below
        // treats null like an empty list.
        widgetFragment.dialogs.layoutListDialog.layouts = layouts;
        widgetFragment.dialogs.savedLayoutDialog.layouts = layouts;

        widgetFragment.layoutIndex = g.getSelectedLayoutIndex();

        widgetFragment.game = g;

        // Null and empty lists both clear the view, but the first-layout dialog only opens for an
        // empty, non-null list while editing.
        if (widgetFragment.game.getLayouts() == null || widgetFragment.game.getLayouts().isEmpty()) {
            if (widgetFragment.game.getLayouts() != null && widgetFragment.editing) { //First run for this game
                widgetFragment.widgetView.setNewLayout(null);
                widgetFragment.showFirstLayoutDialog();
                widgetFragment.widgetView.invalidate();
            } else {
                widgetFragment.widgetView.setNewLayout(null);
                widgetFragment.widgetView.invalidate();
            }
            // As setCurrentLayout does, the layer dialog follows the cleared view.
            widgetFragment.dialogs.layerDialog.items = widgetFragment.widgetView.getWidgets();
        } else {
            // The stored index is wrapped into range, e.g. index 5 with 3 layouts selects layout
            // 2.
            widgetFragment.layoutIndex %= widgetFragment.game.getLayouts().size();
            widgetFragment.setCurrentLayout(widgetFragment.game.getLayouts().get(widgetFragment.layoutIndex));
        }

        // While editing, the edit controls are shown again and the editor menu is inflated for the
        // new game.
        if (widgetFragment.editing) {
            widgetFragment.editControls.reveal();
            widgetFragment.inflateMenu(R.menu.editor_menu);
        }

        /*
         * Apply category change
         */

        ArrayList<Category> categories = g.layoutBuilder.groups;

        WidgetSelectionDialogFragment widgetSelector = widgetFragment.dialogs.widgetSelectorDialog;

        // Groups are expanded only when the selector's adapter and list already exist; the
        // categories are then replaced and selection goes back to the first category.
        if (widgetSelector.widgetAdapter != null && widgetSelector.widgetList != null) {
            for (int i = 0; i < widgetSelector.widgetAdapter.getGroupCount(); i++) {
                widgetSelector.widgetList.expandGroup(i);
            }
        }

        widgetSelector.categories = categories;
        widgetSelector.selectedIndex = 0;

        /*
         * Init thresholds
         */

        menuController.thresholdPanel.thresholds = g.thresholdSettings.thresholds;
        // Threshold items follow the game's rememberLayout flag, the same flag onPause stores as
        // the unlock status.
        menuController.thresholdPanel.itemsEnabled = g.rememberLayout;
        // The telemetry state is shared with the telemetry side, so its thresholds are replaced
        // while holding the system's lock.
        synchronized(telemetryManager.lock) {
            telemetryManager.state.thresholds = g.thresholdSettings.thresholds;
        }

        // The view gets the current telemetry state at once, so it can draw before the first new
        // frame arrives.
        widgetFragment.widgetView.setCurrentValues(telemetryManager.state);

        /*
         * Init connection
         */

        ModuleSet modules;
        UdpConnection connection;

        // This game uses a chunk-parser module set and a UdpConnection built without the saved
        // port, so the port field is disabled. The connection dialog appears only while
        // connectionFirstStart is set, and the flag is cleared here.
        if (g.gameId == 855311) {
            // The dialog shows at most once per connectionFirstStart value, because the flag is
            // set to false right after show.
            if (services.generalSettings.connectionFirstStart) {
                ConnectionDialog dialog = new ConnectionDialog();
                dialog.show(getFragmentManager(), "pcarsConnection");
                services.generalSettings.connectionFirstStart = false;
            }

            modules = CategoryFactory.create(g,
                    new ChunkParser(new TableReader(), new StateApplier()));
            connection = new UdpConnection();
            menuController.connectionPanel.portEditable = false;

        } else {
            menuController.connectionPanel.portEditable = true;
            modules = CategoryFactory.create(g);
            connection = new UdpConnection(services.generalSettings.connectionPort);
        }

        // Parsers of the previous game are removed before those of the new module set are added.
        telemetryManager.parsers.clear();

        ChunkParser[] parsers = modules.getListeners();

        if (parsers != null && parsers.length > 0) {
            for (ChunkParser p : parsers) {
                telemetryManager.parsers.put(1367, p);
            }
        }

        // expectedFormat is set from the module set's id, so it matches the new game.
        telemetryManager.expectedFormat = modules.getId();
        final HandlerRegistry handlerRegistry = telemetryManager.listenerRegistry;
        final TelemetryHandler[] handlers = modules.getHooks();

        {
            // The registry is rebuilt from scratch: each handler joins the set of every sensor id
            // it declares, so a handler listing ids 3 and 7 sits under both, and two handlers on
            // id 3 share one set.
            handlerRegistry.handlers.clear();

            // Add game specific updates
            if (handlers != null && handlers.length != 0) {
                for(TelemetryHandler handler : handlers) {
                    final int[] sensorIds = handler.getSensorIds();

                    for(int sensorId : sensorIds) {
                        HashSet<TelemetryHandler> sensorHandlers = handlerRegistry.handlers.get(sensorId);

                        // A missing set is created on first use; the put below stores both new and
                        // existing sets.
                        if (sensorHandlers == null) {
                            sensorHandlers = new HashSet<>();
                        }

                        sensorHandlers.add(handler);

                        handlerRegistry.handlers.put(sensorId, sensorHandlers);
                    }
                }
            }
        }

        handlerRegistry.flush();

        // The new connection becomes a module before start; the previous one was stopped at the
        // top of the method.
        telemetryManager.addModule(connection);
        telemetryManager.start();
    }

    //--------------------
    // Callback methods:
    //--------------------

    /**
     * Callback for list item click in drawer view
     */
    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		switch (parent.getId()) {
		case R.id.left_drawer:
			// The selected game goes to selectGame, which reaches update(Game) through the
			// gameListener set in onCreate.
			Game game = ((DrawerEntry) parent.getAdapter().getItem(position)).item;
			AppGlobals.settings.selectGame(game);
			break;
		}

    }

    @Override
    public void onBackPressed() {
        // While the test fragment is shown, back does nothing. With the action bar absent or
        // visible, back behaves normally, and with a hidden action bar it calls enterFullscreen
        // instead of closing the activity.
        if (BetaDialogs.testFragmentShown || (getActionBar() == null || getActionBar().isShowing())) {
            if (!BetaDialogs.testFragmentShown)
                super.onBackPressed();
        } else {
            FullscreenHelper.enterFullscreen();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ActionBarDrawerToggle toggle = drawerController.drawerToggle;
        // Refreshes the theme up indicator unless a custom one was set, then syncs, so the drawer
        // icon matches the new configuration.
        if (!toggle.mHasCustomUpIndicator) {
            toggle.mHomeAsUpIndicator = toggle.getThemeUpIndicator();
        }
        toggle.syncState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The versions are set before anything else, because getExpansionFile below and the check
        // in finishStartup read them; initialized is true only when both are positive.
        ExpansionFileHelper.patchVersion = 40520972L;
        ExpansionFileHelper.mainVersion = 163L;
        ExpansionFileHelper.initialized = ExpansionFileHelper.patchVersion > 0 && ExpansionFileHelper.mainVersion > 0;

        super.onCreate(savedInstanceState);

        setContentView(R.layout.ui_main_activity_layout);

        services = new AppGlobals();
        services.layouts = new LimitedSettings(getApplicationContext());
        String state = Environment.getExternalStorageState();

        // Falls back to internal app storage when external storage is not mounted or write
        // permission is not granted; otherwise data lives in a folder on external storage.
        if (!Environment.MEDIA_MOUNTED.equals(state) ||
                checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Process.myPid(),
                        Process.myUid())
                        != PackageManager.PERMISSION_GRANTED) {
            AppGlobals.dataDir = getFilesDir();
        } else {
            AppGlobals.dataDir = new File(Environment.getExternalStorageDirectory(), "HUD Dash");
        }

        // Opened here from the versions set above; the download callback in finishStartup opens it
        // again once the file exists.
        AppGlobals.downloader = ExpansionFileHelper.getExpansionFile(this);

        // Init members
        AppGlobals.settings = new HudGameManager(getApplicationContext(), AppGlobals.dataDir);
        services.generalSettings = new GeneralSettings(getSharedPreferences("settings", Context.MODE_PRIVATE));
        {
            PackageChecker checker = new PackageChecker(getApplicationContext(), "example.hudmaker");
            services.gameAvailability = new GameAvailability(AppGlobals.settings, checker);
        }
        // The resource manager is given the number of available processors.
        AppGlobals.resourceManager = new ResourceManager(getApplicationContext(), Runtime.getRuntime().availableProcessors());

        // Load settings
        GeneralSettings generalSettings = services.generalSettings;
        // Each value falls back to its default when the key is missing, e.g. port 1337, last game
        // 657930, font 1 and all first-start flags true.
        generalSettings.externalStorage = generalSettings.prefs.getBoolean("prefExternalStorage", true);
        generalSettings.connectionPort = generalSettings.prefs.getInt("prefConnectionPort", 1337);
        generalSettings.fuel = generalSettings.prefs.getInt("prefFuel", 0);
        generalSettings.speed = generalSettings.prefs.getInt("prefSpeed", 0);
        generalSettings.temperature = generalSettings.prefs.getInt("prefTemperature", 0);
        generalSettings.pressure = generalSettings.prefs.getInt("prefPressure", 0);
        generalSettings.clock = generalSettings.prefs.getBoolean("prefClock", true);
        generalSettings.antiAliasing = generalSettings.prefs.getBoolean("prefAntiAliasing", true);
        generalSettings.lastGame = generalSettings.prefs.getInt("prefLastGame", 657930);
        generalSettings.fontUsed = generalSettings.prefs.getInt("prefFontUsed", 1);
        generalSettings.hudFirstStart = generalSettings.prefs.getBoolean("prefHUDFirstStart", true);
        generalSettings.editorFirstStart = generalSettings.prefs.getBoolean("prefEditorFirstStart", true);
        generalSettings.settingsFirstStart = generalSettings.prefs.getBoolean("prefSettingsFirstStart", true);
        generalSettings.liveEdit = generalSettings.prefs.getBoolean("prefLiveEdit", false);
        generalSettings.connectionFirstStart = generalSettings.prefs.getBoolean("prefSettingsFirstStart", true);
        // Units are applied before the telemetry system is created with
        // generalSettings.unitConverter below.
        generalSettings.applyPressureUnit();
        generalSettings.applySpeedUnit();
        generalSettings.applyTemperatureUnit();
        telemetryManager = new TelemetrySystem(services.generalSettings.unitConverter, new Stats());
        telemetryManager.observers.add(this);
        // Started here and joined in finishStartup, so format initialization overlaps the rest of
        // onCreate and the launch path.
        startupThread = new Thread(new FormatInitializer(getApplicationContext(), services));
        startupThread.start();
        // With this activity as game listener, selectGame calls from the drawer and from onResume
        // reach update(Game).
        AppGlobals.settings.gameListener = this;
        services.layouts.update();

        // Fullscreen
        FullscreenHelper.decorView = getWindow().getDecorView();
        FullscreenHelper.actionBar = getActionBar();
        FullscreenHelper.keepScreenOn(getWindow());
        FullscreenHelper.refreshActionBar();
        FullscreenHelper.enterFullscreen();

        // Prepare drawer controller
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ListView drawerList = (ListView) findViewById(R.id.left_drawer);

        widgetFragment = (WidgetFragment) getFragmentManager().findFragmentById(
                R.id.ui_widget_fragment);

        widgetFragment.settings = services.generalSettings;
        // The view gets the telemetry state before any frame or game change, so it has values to
        // draw from the start.
        widgetFragment.widgetView.setCurrentValues(telemetryManager.state);

        // Prepare menu
        menuController = new OptionsMenu(getMenuInflater(), getFragmentManager(),
                widgetFragment, services.generalSettings, telemetryManager);

        drawerController = new DrawerController(this, drawerList, drawerLayout, AppGlobals.settings);
        drawerController.itemClickListener = this;
        // startup runs last, because it and finishStartup use widgetFragment, menuController,
        // telemetryManager and the threads set above.
        startup();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept so later code can re-inflate it; the editing flag picks the editor or
        // HUD menu.
        menuController.menu = menu;
        if (widgetFragment.editing) {
            menuController.inflateMenu(R.menu.editor_menu);
        } else {
            menuController.inflateMenu(R.menu.hud_menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Switches layouts with the volume keys.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both press and release of the volume keys are consumed, so the system volume never
        // changes; the layout switches only on release, once per key press.
        boolean handled = false;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                handled = true;
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    widgetFragment.nextLayout();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                handled = true;
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    widgetFragment.previousLayout();
                }
                break;
            default:
                handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        LimitedSettings limitedSettings = services.layouts;

        // The tutorial appears only for the editor item, while editorFirstStart is set and the
        // launch was a first launch or beta upgrade, after which the flag is cleared.
        if (services.generalSettings.editorFirstStart
                && (limitedSettings.isFirstLaunch()
                || limitedSettings.isUpgradeFromBeta())
                && item.getItemId() == R.id.menu_editor) {
            FragmentTransaction trans = getFragmentManager().beginTransaction();
            trans.add(R.id.test_container, new TutorialFragment());
            trans.commit();

            services.generalSettings.clearEditorFirstStart(true);
        }

        // Close drawer
        if (item.getItemId() != android.R.id.home) {
            drawerController.drawerLayout.closeDrawer(Gravity.LEFT);
        }

        // Handle action
        MenuHolder.MenuAction action = menuController.actions.get(item.getItemId());
        if (action != null) {
            action.invoke();
        }

        // Toggle the drawer on a click on the app icon
        ActionBarDrawerToggle toggle = drawerController.drawerToggle;
        // Handles the home icon like the drawer toggle: an open start drawer closes unless lock
        // mode is 2 (locked open), and a closed one opens unless lock mode is 1 (locked closed).
        if (item != null && item.getItemId() == android.R.id.home && toggle.isDrawerIndicatorEnabled()) {
            int lockMode = toggle.mDrawerLayout.getDrawerLockMode(Gravity.START);
            View drawerView = toggle.mDrawerLayout.findDrawerWithGravity(Gravity.START);
            if ((drawerView != null ? DrawerLayout.isDrawerVisible(drawerView) : false) && lockMode != 2) {
                toggle.mDrawerLayout.closeDrawer(Gravity.START);
            } else if (lockMode != 1) {
                DrawerLayout layout = toggle.mDrawerLayout;
                View startDrawer = layout.findDrawerWithGravity(Gravity.START);
                // Opening needs a start drawer in the layout; without one an exception is thrown.
                if (startDrawer == null) {
                    throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.gravityToString(Gravity.START));
                }
                layout.openDrawer(startDrawer);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The dialog is dropped while paused and is only created again if finishStartup runs
        // again.
        if (downloadDialog != null && downloadDialog.isVisible()) {
            downloadDialog.dismiss();
            downloadDialog = null;
        }

        if (telemetryManager != null) {
            // Stopping the modules ends the current connection, and onResume adds a fresh one; the
            // current game's thresholds are saved at the same time.
            telemetryManager.stopModules();
            AppGlobals.settings.currentGame.thresholdSettings.save();

            // Setup storage of premium feature unlock status
            for (Game g : AppGlobals.settings.gamesById.values()) {
                // Each game's rememberLayout flag is written with apply, which stores it without
                // blocking the pause.
                g.settingsPreferences.edit().putBoolean(
                        "UnlockedStatusPref", g.rememberLayout).apply();
            }
        }

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerController.drawerToggle.syncState();
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Check for expansion file download.
        if (downloadDialog != null && !downloadDialog.downloadComplete) {
            downloadDialog.show(getFragmentManager(), "Download");
        }

        // Load games
        if (telemetryManager != null) {

            HudGameManager gameManager = AppGlobals.settings;
            int id = services.generalSettings.lastGame;

            // Reselects the saved game. The connection is replaced afterwards anyway, since
            // onPause stopped the modules and update(Game) does not run when the game is
            // unchanged.
            gameManager.selectGame(gameManager.gamesById.get(id));
            telemetryManager.stop();
            UdpConnection connection = null;

            // This game id gets a connection without the saved port, as in update(Game).
            if (AppGlobals.settings.currentGame.gameId == 855311) {
                connection = new UdpConnection();
            } else {
                connection = new UdpConnection(services.generalSettings.connectionPort);
            }
            telemetryManager.addModule(connection);
            telemetryManager.start();
        }

        // Update drawer entries
        services.gameAvailability.load();
        services.gameAvailability.applyVisibility();
        // selectGame above skips update(Game) for the same game, so the thresholds get the new status here.
        menuController.thresholdPanel.itemsEnabled = AppGlobals.settings.currentGame.rememberLayout;

        DrawerController drawer = drawerController;
        // The adapter is cleared and refilled on every resume from the current rememberLayout
        // flags.
        drawer.adapter.clear();
        GameDrawerAdapter adapter = drawer.adapter;
        Collection<Game> games = drawer.gameManager.gamesByName.values();
        ArrayList<Game> fullGames = new ArrayList<>();
        ArrayList<Game> limitedGames = new ArrayList<>();
        // Games are split by rememberLayout into a full and a limited section, each headed by a
        // title entry and left out when empty; e.g. two full games and no limited ones give three
        // entries, in the iteration order of gamesByName.
        for (Game game : games) {
            if (game.rememberLayout) {
                fullGames.add(game);
                continue;
            }
            limitedGames.add(game);
        }
        Collection<DrawerEntry> entries = new ArrayList<>();
        if (!fullGames.isEmpty()) {
            entries.add(new DrawerEntry(adapter.getContext().getString(Strings.full_features)));
            for (Game game : fullGames) {
                entries.add(new DrawerEntry(game));
            }
        }
        if (!limitedGames.isEmpty()) {
            entries.add(new DrawerEntry(adapter.getContext().getString(Strings.limited_features)));
            for (Game game : limitedGames) {
                entries.add(new DrawerEntry(game));
            }
        }
        adapter.addAll(entries);
        drawer.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // services is set in onCreate; when it exists, the general settings and each game's
        // layouts are written on every stop.
        if(services != null) {
            //Save the settings at close
            services.generalSettings.save();

            new LayoutSaver();
            for(Game g : AppGlobals.settings.gamesByName.values()) {

                LayoutSaver.save(g);

            }
        }
    }

    /**
     * Takes a View so it fits the signature an android:onClick layout attribute needs; it opens a
     * store search with ACTION_VIEW.
     */
    public void shopPlayStore(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://play.google.com/store/search?q=pub:Example Developer"));
        startActivity(intent);
    }
}
