package de.alnenor.hud_dash.app.activity;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;

import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.app.AppGlobals;
import de.alnenor.hud_dash.app.fragments.main.WidgetFragment;
import de.alnenor.hud_dash.core.game.Game;
import de.alnenor.hud_dash.layout.Layout;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app under Robolectric the way a phone does (create, start, resume, visible), keeps its main looper
 * running while the app's own UdpConnection receives what is sent to its port on this machine, then writes a PNG
 * of the window. It does the host's part only: external storage mounted and the storage permission granted, an
 * optional expansion file copied where the device keeps them, an optional game stored as the last game.
 *
 * Usage: HudLauncher [--seconds N] [--png FILE] [--obb FILE] [--game ID]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HudLauncher {

    public static void main(String[] args) {
        for (int i = 0; i + 1 < args.length; i += 2) {
            System.setProperty("hud." + args[i].replaceFirst("^--", ""), args[i + 1]);
        }
        Result result = JUnitCore.runClasses(HudLauncher.class);
        result.getFailures().forEach(f -> {
            System.out.println("launcher: failed: " + f.getMessage());
            f.getException().printStackTrace(System.out);
        });
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        PhoneHost.prepare();
        String obb = System.getProperty("hud.obb");
        if (obb != null) {
            File target = PhoneHost.placeObb(new File(obb));
            System.out.println("launcher: placed " + obb + " as " + target + " (" + target.length() + " bytes)");
        }
        String game = System.getProperty("hud.game");
        if (game != null) {
            PhoneHost.storeSetting("prefLastGame", Integer.parseInt(game));
            System.out.println("launcher: stored last game " + game);
        }
        ActivityController<AppActivity> controller = PhoneHost.start();
        Activity activity = controller.get();
        System.out.println("launcher: started " + activity.getClass().getName() + ", title \"" + activity.getTitle()
                + "\"");
        long seconds = Long.parseLong(System.getProperty("hud.seconds", "5"));
        System.out.println("launcher: running the main looper for " + seconds + " s; send datagrams to this machine");
        PhoneHost.run(seconds * 1000L);
        Game current = AppGlobals.settings.currentGame;
        Layout layout = ((WidgetFragment) activity.getFragmentManager().findFragmentById(R.id.ui_widget_fragment))
                .widgetView.getLayout();
        System.out.println("launcher: game " + current.name + " (" + current.gameId + "), layout "
                + (layout == null ? "none" : "\"" + layout.name + "\" with " + layout.widgets.size() + " widgets")
                + ", data in " + AppGlobals.dataDir);
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            System.out.println("launcher: showing fragment " + f.getClass().getSimpleName()
                    + (f.isVisible() ? "" : " (hidden)"));
        }
        String png = System.getProperty("hud.png", "target/hud.png");
        Bitmap bitmap = PhoneHost.draw(activity);
        File out = new File(png).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("launcher: wrote " + out + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        controller.pause().stop().destroy();
    }
}
