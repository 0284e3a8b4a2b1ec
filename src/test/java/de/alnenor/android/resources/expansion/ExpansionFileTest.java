/*
 * Runs the app under Robolectric with a main expansion file written into the cache directory and
 * handed over through PhoneHost.placeObb. obb builds the zip, start launches the activity and
 * keeps its controller for the shutdown after each test, and connectDownloader routes the app's
 * binding to the download service through a recording relay. One test checks that a file of the
 * exact expected length leaves out the download dialog and lets a picked bitmap widget paint its
 * art. The other checks that a wrong length brings up the dialog and reports the downloader state.
 */
package de.alnenor.android.resources.expansion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.widget.TextView;

import de.alnenor.android.resources.expansion.download.ExpansionDownloadService;
import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.app.activity.AppActivity;
import de.alnenor.hud_dash.app.activity.PhoneHost;
import de.alnenor.hud_dash.app.fragments.expansion.ExpansionDownloadFragment;
import de.alnenor.hud_dash.app.fragments.main.WidgetFragment;
import de.alnenor.hud_dash.ui.dashboard.widget.config.model.Widget;
import de.alnenor.hud_dash.ui.selection.Category;
import de.alnenor.hud_dash.ui.selection.Subcategory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The main expansion file as the running app meets it: present with its exact size, or missing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExpansionFileTest {
    /**
     * Used twice in each entry path: once as the folder under widgets/ and once as the file name.
     */
    private static final String ART = "widget_background_lcd_carbon_2";
    /**
     * Solid colour of the test art; the first test expects it at the centre of the drawn HUD.
     */
    private static final int COLOR = Color.rgb(40, 60, 90);
    private Application app;
    private ActivityController<AppActivity> controller;

    @Before
    public void prepare() {
        app = PhoneHost.prepare();
    }

    @After
    public void stop() {
        // Relies on start having run in the test; otherwise controller is still null here.
        controller.pause().stop().destroy();
    }

    /** Writes the main expansion file: the carbon art in every size, then a stored entry of padding zeros. */
    private File obb(long padding) throws IOException {
        // Both calls to obb in the first test write this same path, and the later call replaces
        // the earlier file.
        File file = new File(app.getCacheDir(), "main.163." + app.getPackageName() + ".obb");
        // An 8 by 8 bitmap filled with COLOR, compressed the same way into each of the four size
        // folders.
        Bitmap art = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        art.eraseColor(COLOR);
        // Padding is handled 65536 bytes at a time; a padding of 70000 gives one full chunk and
        // then 4464 bytes.
        byte[] zeros = new byte[1 << 16];
        // A STORED entry must carry its size and CRC before putNextEntry, so the CRC is computed
        // in a first pass over the same zeros that are written later.
        CRC32 crc = new CRC32();
        for (long left = padding; left > 0; left -= zeros.length) {
            crc.update(zeros, 0, (int) Math.min(left, zeros.length));
        }
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (String size : new String[] {"small", "normal", "large", "xlarge"}) {
                zip.putNextEntry(new ZipEntry("widgets/" + ART + "/" + size + "/" + ART + ".png"));
                art.compress(Bitmap.CompressFormat.PNG, 100, zip);
            }
            ZipEntry entry = new ZipEntry("padding");
            // Stored rather than deflated, so the zeros are not compressed and every padding byte
            // adds exactly one byte to the file.
            entry.setMethod(ZipEntry.STORED);
            entry.setSize(padding);
            entry.setCrc(crc.getValue());
            zip.putNextEntry(entry);
            for (long left = padding; left > 0; left -= zeros.length) {
                zip.write(zeros, 0, (int) Math.min(left, zeros.length));
            }
        }
        return file;
    }

    private AppActivity start() {
        controller = PhoneHost.start();
        return controller.get();
    }

    @Test
    public void theFileOfTheExactSizeHidesTheDialogAndTheBitmapWidgetsDrawItsArt() throws Exception {
        // obb(0) runs first and measures the file with every entry but no padding bytes; padding
        // by the difference makes the rewritten file exactly 40520972 bytes long.
        PhoneHost.placeObb(obb(40520972L - obb(0).length()));
        AppActivity activity = start();
        // With the size matching, no fragment tagged Download is added.
        assertNull(activity.getFragmentManager().findFragmentByTag("Download"));

        WidgetFragment hud = (WidgetFragment) activity.getFragmentManager().findFragmentById(R.id.ui_widget_fragment);
        // Opens the editor and clears the layout, so the picked background is drawn on an emptied
        // layout.
        shadowOf(activity).clickMenuItem(R.id.menu_editor);
        shadowOf(activity).clickMenuItem(R.id.menu_editor_clear);
        // The widget picker's choice of the "Carbon 2" background.
        for (Category category : hud.game.layoutBuilder.groups) {
            for (Subcategory group : category.subcategories) {
                for (Widget widget : group.widgets) {
                    if (widget.type == 17895681) {
                        hud.onWidgetSelected(category, widget);
                    }
                }
            }
        }
        shadowOf(activity).clickMenuItem(R.id.menu_finish_edit);
        Bitmap screen = Bitmap.createBitmap(hud.widgetView.getWidth(), hud.widgetView.getHeight(),
                Bitmap.Config.ARGB_8888);
        // The first draw comes before the looper has run; only the second draw, after 500 ms of
        // queued work, is checked.
        hud.widgetView.draw(new Canvas(screen));
        PhoneHost.run(500);
        hud.widgetView.draw(new Canvas(screen));
        // The centre pixel must equal COLOR, the colour of the art written into the expansion
        // file.
        assertEquals(COLOR, screen.getPixel(screen.getWidth() / 2, screen.getHeight() / 2));
    }

    @Test
    public void aFileOfAnotherSizeCountsAsMissingAndTheDownloaderReportsTheAppUnlicensed() throws Exception {
        // With no padding the file is shorter than the exact size, and the app is expected to
        // treat it as missing.
        PhoneHost.placeObb(obb(0));
        // Set up before start, so the activity's bind already goes through the relay.
        List<Integer> states = connectDownloader();
        AppActivity activity = start();
        PhoneHost.run(2000);

        ExpansionDownloadFragment dialog =
                (ExpansionDownloadFragment) activity.getFragmentManager().findFragmentByTag("Download");
        assertTrue(dialog.getDialog().isShowing());
        // Exactly one state reaches the client, and it is 15.
        assertEquals(List.of(15), states);
        assertFalse(dialog.downloadComplete);
        // The status line stays empty.
        assertEquals("", ((TextView) dialog.getView().findViewById(R.id.expansion_download_status_text)).getText()
                .toString());
    }

    /**
     * Hands the app's downloader client the downloader service when it binds, through a relay that notes each
     * state the service reports to the client.
     */
    private List<Integer> connectDownloader() {
        // Filled on the main looper by the client-side relay and read by the test after the app
        // has run.
        List<Integer> states = new ArrayList<>();
        // A real service instance whose binder receives whatever the relay forwards.
        Messenger service = new Messenger(Robolectric.setupService(ExpansionDownloadService.class).onBind(null));
        // One-slot array, so the lambdas can pick up the client's messenger later from the first
        // message that carries replyTo.
        Messenger[] client = new Messenger[1];
        // Records arg1 of each message the service sends back, then forwards a copy to the client.
        Messenger toClient = new Messenger(new Handler(Looper.getMainLooper(), message -> {
            states.add(message.arg1);
            // A copy is sent because the received message still belongs to the looper that is
            // dispatching it; returning true marks it as handled.
            return send(client[0], Message.obtain(message));
        }));
        Messenger toService = new Messenger(new Handler(Looper.getMainLooper(), message -> {
            Message copy = Message.obtain(message);
            if (message.replyTo != null) {
                client[0] = message.replyTo;
                // The service's replies go to the recorder instead of straight to the client.
                copy.replyTo = toClient;
            }
            return send(service, copy);
        }));
        // From now on, a bindService call for ExpansionDownloadService gets toService's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ExpansionDownloadService.class), toService.getBinder());
        return states;
    }

    private static boolean send(Messenger to, Message message) {
        try {
            to.send(message);
        } catch (RemoteException e) {
            // Handler callbacks cannot throw checked exceptions, so a failed send is turned into
            // an AssertionError that fails the test.
            throw new AssertionError(e);
        }
        return true;
    }
}
