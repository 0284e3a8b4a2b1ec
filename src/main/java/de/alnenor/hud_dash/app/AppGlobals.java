/*
 * Holds shared references and has no logic of its own. All fields are public and stay unset until
 * something outside assigns them.
 */
package de.alnenor.hud_dash.app;

import com.android.vending.expansion.zipfile.ZipResourceFile;

import de.alnenor.hud_dash.core.settings.general.GeneralSettings;
import de.alnenor.hud_dash.widget.factory.WidgetFactory;
import de.alnenor.hud_dash.game.manager.HudGameManager;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.detection.GameAvailability;
import de.alnenor.hud_dash.settings.LimitedSettings;

import java.io.File;

/**
 * Shared app state. The static fields are process-wide, while layouts, generalSettings and
 * gameAvailability belong to each AppGlobals instance.
 */
public final class AppGlobals {
    public static ZipResourceFile downloader;

    public static WidgetFactory widgetRegistry;

    /**
     * Despite its name, this static field holds a HudGameManager and not GeneralSettings. The
     * GeneralSettings object lives in the instance field generalSettings.
     */
    public static HudGameManager settings;

    public static ResourceManager resourceManager;

    public static File dataDir;

    public LimitedSettings layouts;

    public GeneralSettings generalSettings;

    public GameAvailability gameAvailability;
}
