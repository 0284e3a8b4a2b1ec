/*
 * Checks a fixed list of add-on package names and sets the rememberLayout flag on games held by
 * HudGameManager. load must run before applyVisibility. Otherwise the status fields are still null
 * and isEnabled fails on them.
 */
package de.alnenor.hud_dash.detection;

import de.alnenor.android.packages.PackageChecker;
import de.alnenor.android.packages.PackageStatus;
import de.alnenor.hud_dash.core.game.Game;
import de.alnenor.hud_dash.game.manager.HudGameManager;

public final class GameAvailability {

    private final HudGameManager settings;
    private final PackageChecker repository;

    private PackageStatus assettoCorsa;
    private PackageStatus pCars;
    private PackageStatus race;
    private PackageStatus iRacing;
    private PackageStatus rFactor;
    private PackageStatus rFactor2;
    private PackageStatus gameStockCar;
    private PackageStatus euroTruckSimulator;
    private PackageStatus dirtRally;
    private PackageStatus newGen;
    private PackageStatus complete;
    private PackageStatus designer;

    private PackageStatus pCarsForum;

    public GameAvailability(HudGameManager settings, PackageChecker repository) {
        this.settings = settings;
        this.repository = repository;
    }

    /**
     * This always overwrites rememberLayout, so a missing package turns an earlier true back to
     * false.
     */
    private static void applyEnabled(PackageStatus status, Game game) {
        if (isEnabled(status)) {
            game.rememberLayout = true;
        }
        else {
            game.rememberLayout = false;
        }
    }

    private static boolean isEnabled(PackageStatus status) {
        // A package counts only when it is installed and its signatures match.
        return status.installed && status.signaturesMatch;
    }

    public void load() {
        // The installed list is loaded first so that the check calls below see current packages.
        repository.loadInstalledPackages();

        assettoCorsa = repository.check("example.hudmaker.assetto_corsa_hud_dash");
        pCars = repository.check("example.hudmaker.pCars_hud_dash");
        race = repository.check("example.hudmaker.race_hud_dash");
        iRacing = repository.check("example.hudmaker.iracing_hud_dash");
        rFactor = repository.check("example.hudmaker.rfactor_hud_dash");
        rFactor2 = repository.check("example.hudmaker.rfactor2_hud_dash");
        gameStockCar = repository.check("example.hudmaker.gamestockcar_hud_dash");
        euroTruckSimulator = repository.check("example.hudmaker.eurotrucksimulator_hud_dash");
        dirtRally = repository.check("example.hudmaker.dirt_rally_hud_dash");
        newGen = repository.check("example.hudmaker.new_gen_hud_dash");
        complete = repository.check("example.hudmaker.complete_hud_dash");
        designer = repository.check("example.hudmaker.designer_hud_dash");

        pCarsForum = repository.check("example.hudmaker.pcars.forum.de.hud_dash");
    }

    public void applyVisibility() {
        applyEnabled(assettoCorsa, settings.assettoCorsaGame);

        // One package status drives several games, as the race status does below for three of
        // them.
        applyEnabled(pCars, settings.projectCarsTrGame);
        applyEnabled(pCars, settings.projectCarsUdpGame);

        applyEnabled(race, settings.raceRoomGame);
        applyEnabled(race, settings.race07Game);
        applyEnabled(race, settings.gtr2Game);

        applyEnabled(iRacing, settings.iRacingGame);

        applyEnabled(rFactor2, settings.rFactor2Game);

        applyEnabled(dirtRally, settings.dirtRallyGame);

        // The bundle checks only ever set true, and they run after the per-package calls. Example:
        // if assettoCorsa is missing, its game is first set to false. If newGen is installed, it
        // is then set back to true.
        if(isEnabled(newGen)) {
            settings.assettoCorsaGame.rememberLayout = true;
            settings.projectCarsUdpGame.rememberLayout = true;
            settings.projectCarsTrGame.rememberLayout = true;
        }

        // Either package turns on every game in gamesById, including games no single package
        // covers above.
        if(isEnabled(complete) || isEnabled(designer)) {
            for(Game game : settings.gamesById.values()) {
                game.rememberLayout = true;
            }
        }


    }
}
