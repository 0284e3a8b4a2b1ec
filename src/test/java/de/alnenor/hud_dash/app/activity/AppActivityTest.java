/*
 * Starts AppActivity on an 800 by 480 landscape screen, drives it through PhoneHost and checks
 * what the HUD draws. hud and drawHud find the widget fragment and render its view, and litRed
 * scores the top quarter of a render. freePort, startListening and send put the app on a known UDP
 * port and feed it datagrams built with TelemetryRig. The helpers are package-visible and
 * HudControlsTest reuses them.
 */
package de.alnenor.hud_dash.app.activity;

import static de.alnenor.telemetry.TelemetryRig.datagram;
import static java.nio.charset.StandardCharsets.UTF_8;
import static de.alnenor.telemetry.TelemetryRig.entry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.app.AppGlobals;
import de.alnenor.hud_dash.app.fragments.main.WidgetFragment;
import de.alnenor.hud_dash.app.fragments.tutorial.startup.StartupTutorialFragment;
import de.alnenor.hud_dash.core.game.Game;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The start of AppActivity as README's launcher does it, and live values sent to it over UDP. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AppActivityTest {

    static WidgetFragment hud(Activity activity) {
        // Looked up by container id, so it returns null before the activity has added the
        // fragment.
        return (WidgetFragment) activity.getFragmentManager().findFragmentById(R.id.ui_widget_fragment);
    }

    static Bitmap drawHud(Activity activity) {
        // 800 by 480 pixels matches the mdpi qualifiers, where one dp is one pixel.
        Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        hud(activity).widgetView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Pixels of the shift lights drawn lit red (all lights are lit while no rpm has come). */
    static int litRed(Bitmap bitmap) {
        int lit = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            // Only the top quarter is scanned, which is 120 rows of a 480-pixel render.
            for (int y = 0; y < bitmap.getHeight() / 4; y++) {
                int c = bitmap.getPixel(x, y);
                // A pixel counts when red is above 150 and green is below 100: pure red 255,0,0
                // counts, orange 255,165,0 does not.
                lit += Color.red(c) > 150 && Color.green(c) < 100 ? 1 : 0;
            }
        }
        return lit;
    }

    static void send(int port, byte[] data) throws Exception {
        try (DatagramSocket out = new DatagramSocket()) {
            // Sent to loopback only, so the app must be bound to that port on this host.
            out.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), port));
        }
        // Gives the main looper 300 ms, so the received datagram reaches the views before the next
        // draw.
        PhoneHost.run(300);
    }

    /** A free port stored as the app's connection port. */
    static int freePort() throws Exception {
        int port = PhoneHost.freePort();
        // Stored before start, so the activity reads it when it opens its socket.
        PhoneHost.storeSetting("prefConnectionPort", port);
        return port;
    }

    /**
     * Starts the app and checks that it listens on the port: the first onResume closes and binds the port again,
     * which works only once the old socket's receiver has let it go.
     */
    static ActivityController<AppActivity> startListening(int port) throws Exception {
        ActivityController<AppActivity> controller = PhoneHost.start();
        // 200 ms of looper time lets the resume close the port and bind it again.
        PhoneHost.run(200);
        // Binding the same port here must fail; if it succeeds, fail throws an AssertionError,
        // which the SocketException catch does not take.
        try (DatagramSocket free = new DatagramSocket(port)) {
            fail("the app does not listen on port " + port);
        } catch (SocketException bound) {
            // the app holds the port
        }
        return controller;
    }

    @Test
    public void firstStartSeedsAndShowsTutorialLaterStartLoadsDowngradeWarns() throws Exception {
        // The context is kept to edit the preferences directly at the end of the test.
        Context context = PhoneHost.prepare();
        // Picks the starting game before the first launch; the test then reads it back from
        // AppGlobals.
        PhoneHost.storeSetting("prefLastGame", 855309);
        ActivityController<AppActivity> first = PhoneHost.start();
        PhoneHost.run(200);
        Game game = AppGlobals.settings.currentGame;
        assertEquals(855309, game.gameId);
        assertEquals(game.name, first.get().getActionBar().getTitle());
        // The HUD shows the first seeded layout of that game.
        assertEquals(game.getLayouts().get(0), hud(first.get()).widgetView.getLayout());
        File dataDir = new File(android.os.Environment.getExternalStorageDirectory(), "HUD Dash");
        for (Game g : AppGlobals.settings.gamesById.values()) {
            // After seeding, each game directory holds exactly one .layout file, and every one of
            // them sits under the HUD Dash folder on external storage.
            assertEquals(g.name, 1, g.directory.listFiles((d, n) -> n.endsWith(".layout")).length);
            assertEquals(dataDir, g.directory.getParentFile());
        }
        assertTrue(tutorialShown(first.get()));
        first.pause().stop().destroy();

        // The saved file is named after its layout; renaming the layout inside it to Saved shows
        // that the later start reads this file.
        Path saved = new File(game.directory, game.getLayouts().get(0).name + ".layout").toPath();
        Files.write(saved, new String(Files.readAllBytes(saved), UTF_8).replace(game.getLayouts().get(0).name, "Saved")
                .getBytes(UTF_8));
        ActivityController<AppActivity> later = PhoneHost.start();
        PhoneHost.run(200);
        assertEquals("Saved", hud(later.get()).widgetView.getLayout().name);
        // A second start shows neither the tutorial nor a Changelog dialog.
        assertFalse(tutorialShown(later.get()));
        assertNull(later.get().getFragmentManager().findFragmentByTag("Changelog"));
        later.pause().stop().destroy();

        // A stored version above the installed one matches no kind of start.
        context.getSharedPreferences(context.getPackageName(), 0).edit().putInt("prefVersionCode", 300).commit();
        ActivityController<AppActivity> downgraded = PhoneHost.start();
        // Only the toast text is checked for this start.
        assertEquals("You're screwed!", ShadowToast.getTextOfLatestToast());
        downgraded.pause().stop().destroy();
    }

    private static boolean tutorialShown(Activity activity) {
        // The tutorial is recognised by the fragment type in the test_container slot.
        return activity.getFragmentManager().findFragmentById(R.id.test_container) instanceof StartupTutorialFragment;
    }

    @Test
    public void headerDatagramForTheSelectedGameIsDrawnAndAnotherGamesIsNot() throws Exception {
        PhoneHost.prepare();
        int port = freePort();
        ActivityController<AppActivity> controller = startListening(port);
        Activity activity = controller.get();
        // Before any datagram every shift light is lit, so the idle render has red pixels.
        Bitmap idle = drawHud(activity);
        assertTrue(litRed(idle) > 0);

        // A datagram tagged 723723, which is not the selected game, leaves the render unchanged
        // pixel for pixel.
        send(port, datagram(723723, entry(2, 2318, 5), entry(1, 2295, 7000f), entry(1, 2296, 8000f)));
        assertTrue(idle.sameAs(drawHud(activity)));

        // The same entries tagged 657930, the game in use when none is stored, are drawn, and
        // every red light goes dark.
        send(port, datagram(657930, entry(2, 2318, 3), entry(1, 2295, 4000f), entry(1, 2296, 8000f)));
        Bitmap live = drawHud(activity);
        assertEquals(0, litRed(live));
        assertFalse(idle.sameAs(live));
        controller.pause().stop().destroy();
    }

    @Test
    public void chunkDatagramOfGame855311OnPort5606IsDrawn() throws Exception {
        PhoneHost.prepare();
        // This game receives on the fixed port 5606 rather than on a stored connection port.
        PhoneHost.storeSetting("prefLastGame", 855311);
        ActivityController<AppActivity> controller = PhoneHost.start();
        PhoneHost.run(200);
        Activity activity = controller.get();
        // Its connection runs in a fragment tagged pcarsConnection.
        assertNotNull(activity.getFragmentManager().findFragmentByTag("pcarsConnection"));
        Bitmap idle = drawHud(activity);
        assertTrue(litRed(idle) > 0);

        // A 1367-byte little-endian packet, all zero except two shorts and one byte at fixed
        // offsets.
        ByteBuffer b = ByteBuffer.allocate(1367).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort(124, (short) 7200).putShort(126, (short) 9000).put(128, (byte) 0x54);
        send(5606, b.array());
        Bitmap live = drawHud(activity);
        // As with the header datagram, the shift lights go dark once values arrive.
        assertEquals(0, litRed(live));
        assertFalse(idle.sameAs(live));
        controller.pause().stop().destroy();
    }
}
