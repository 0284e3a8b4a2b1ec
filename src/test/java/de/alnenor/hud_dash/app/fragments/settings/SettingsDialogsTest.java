/*
 * Opens the general, connection and threshold dialogs from the running app's menu and checks what
 * they store in the "settings" preferences and how the HUD reacts. Setup stores a free port, and
 * each test then launches the activity itself, because some tests must store settings or install a
 * companion before launch. For live data, sendAndDraw sends one datagram built by TelemetryRig to
 * the port over loopback. It then redraws the widget view onto a TextCanvas, which records each
 * drawn text with its colour and x position, so a value and its colour can be looked up by index.
 */
package de.alnenor.hud_dash.app.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.app.AppGlobals;
import de.alnenor.hud_dash.app.activity.AppActivity;
import de.alnenor.hud_dash.app.activity.PhoneHost;
import de.alnenor.hud_dash.app.fragments.main.WidgetFragment;
import de.alnenor.hud_dash.app.fragments.tutorial.hud.HudTutorialFragment;
import de.alnenor.hud_dash.ui.views.TemperatureGradientView;
import de.alnenor.telemetry.TelemetryRig;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/** The general, connection and threshold dialogs, opened from the running app's menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDialogsTest {
    /**
     * This is the preferences file the app reads; mode 0 makes it private to the app.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("settings", 0);
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    /** Records the texts drawn and their colours. */
    static final class TextCanvas extends Canvas {
        /**
         * The three lists grow in step, so the same index gives a text's colour and x position.
         */
        final List<String> texts = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();
        final List<Float> xs = new ArrayList<>();

        TextCanvas() {
            // A real bitmap backs the canvas so that every draw call other than drawText still has
            // a target.
            super(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
        }

        /**
         * Only this drawText overload is captured, and it records the call instead of drawing;
         * other overloads draw as usual.
         */
        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            colors.add(paint.getColor());
            xs.add(x);
        }
    }

    @Before
    public void prepare() throws Exception {
        PhoneHost.prepare();
        // Each run gets a port that is free right now, so the app's listener does not collide with
        // sockets held elsewhere.
        PhoneHost.storeSetting("prefConnectionPort", PhoneHost.freePort());
    }

    @After
    public void stop() {
        // Every test here calls launch, so the controller is set by the time this runs.
        controller.pause().stop().destroy();
    }

    private void launch() throws Exception {
        controller = PhoneHost.start();
        activity = controller.get();
        PhoneHost.run(200);
    }

    private WidgetFragment hud() {
        return (WidgetFragment) activity.getFragmentManager().findFragmentById(R.id.ui_widget_fragment);
    }

    /** Picks the menu item and returns the view of the dialog it shows. */
    private View open(int item, String tag) throws Exception {
        // The fake menu item is passed straight to the handler, with no menu click. A wrong tag
        // makes the lookup return null and fail with a NullPointerException.
        activity.onOptionsItemSelected(new RoboMenuItem(item));
        PhoneHost.run(100);
        return ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getView();
    }

    private static void click(View dialog, int id) throws Exception {
        dialog.findViewById(id).performClick();
        // The click's work, such as closing a dialog and storing settings, gets 100 ms to finish.
        PhoneHost.run(100);
    }

    private static String text(View dialog, int row, int id) {
        // Rows reuse the same child ids, so the row is found first and the id is looked up inside
        // it.
        return ((TextView) dialog.findViewById(row).findViewById(id)).getText().toString();
    }

    /**
     * Every settings row holds its spinner under the same id, so the row narrows the search.
     */
    private static void pick(View dialog, int row, int position) {
        ((Spinner) dialog.findViewById(row).findViewById(R.id.settings_spinner_spinner)).setSelection(position);
    }

    /** Sends a datagram of the default game to the port and draws the HUD until it shows the text (5 s at most). */
    private TextCanvas sendAndDraw(int port, String shown, Object[]... entries) throws Exception {
        // The datagram is built for the default game and holds the given entries.
        byte[] data = TelemetryRig.datagram(657930, entries);
        try (DatagramSocket out = new DatagramSocket()) {
            out.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), port));
        }
        TextCanvas canvas = new TextCanvas();
        // The poll runs at most 50 rounds of 100 ms, which is 5 s. The first canvas is empty, so
        // at least one frame is drawn. Each round draws on a fresh canvas, so only the last frame
        // is returned, and if the text never appears the caller's assertion fails on that frame.
        for (int i = 0; i < 50 && !canvas.texts.contains(shown); i++) {
            PhoneHost.run(100);
            canvas = new TextCanvas();
            hud().widgetView.draw(canvas);
        }
        return canvas;
    }

    @Test
    public void generalSettingsApplyAndStoreOnCloseAndOpenTheTutorials() throws Exception {
        launch();
        Typeface before = hud().widgetView.getTypeface();
        View dialog = open(R.id.menu_settings_general, "GeneralSettingsFragment");
        // Positions 1, 1 and 2 pick the second, second and third units, and position 4 picks the
        // fifth font.
        pick(dialog, R.id.general_settings_speed_layout, 1);
        pick(dialog, R.id.general_settings_temperature_layout, 1);
        pick(dialog, R.id.general_settings_pressure_layout, 2);
        pick(dialog, R.id.general_settings_font_layout, 4);
        // The switch flips the clock off, which the stored false confirms.
        click(dialog.findViewById(R.id.general_settings_clock_layout), R.id.settings_list_switch_item_switch);
        click(dialog, R.id.general_settings_dialog_close_button);

        // All five values are joined into one string so that a failure shows them together.
        assertEquals("1 1 2 4 false", prefs.getInt("prefSpeed", -1) + " " + prefs.getInt("prefTemperature", -1) + " "
                + prefs.getInt("prefPressure", -1) + " " + prefs.getInt("prefFontUsed", -1) + " "
                + prefs.getBoolean("prefClock", true));
        // The chosen positions show up in the HUD's converter as mph, °F and psi.
        assertEquals("mph °F psi", hud().settings.unitConverter.getSpeedUnitLabel() + " "
                + hud().settings.unitConverter.getTemperatureUnitLabel() + " "
                + hud().settings.unitConverter.getPressureUnitLabel());
        // The font change gives the widget view a new Typeface object.
        assertNotSame(before, hud().widgetView.getTypeface());

        // The reopened dialog's tutorial button replaces the test container's content with the HUD
        // tutorial.
        click(open(R.id.menu_settings_general, "GeneralSettingsFragment"), R.id.general_settings_show_hud_tutorial);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.test_container) instanceof HudTutorialFragment);
    }

    @Test
    public void connectionSettingsShowTheAddressAndRebuildTheConnectionOnTheNewPort() throws Exception {
        launch();
        // A fake Wi-Fi connection gives the dialog an address to show.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        View dialog = open(R.id.menu_settings_connection, "ConnectionSettingsFragment");
        assertEquals("IP address: 192.168.1.23", text(dialog, R.id.connection_settings_ip_layout, R.id.settings_item_text));
        // The new port is also fetched as free, so the rebuilt connection can bind it.
        int port = PhoneHost.freePort();
        ((EditText) dialog.findViewById(R.id.settings_list_edittext_view_edittext)).setText(String.valueOf(port));
        click(dialog.findViewById(R.id.connection_settings_live_edit_layout), R.id.settings_list_switch_item_switch);
        click(dialog, R.id.connection_settings_close_button);
        assertEquals(port, prefs.getInt("prefConnectionPort", -1));
        assertTrue(prefs.getBoolean("prefLiveEdit", false));

        // The added widget sits at the view's centre, 0.5 and 0.5, at size 1, so the sent value
        // has somewhere to be drawn.
        hud().widgetView.addElement(AppGlobals.widgetRegistry.createWidget(143130624, 143134976, 143134978, .5f, .5f, 1f));
        // The value is sent to the new port, so "180" is drawn only if the connection was rebuilt
        // there.
        assertTrue(sendAndDraw(port, "180", TelemetryRig.entry(1, 2335, 50f)).texts.contains("180"));
    }

    @Test
    public void thePortFieldKeepsToTheRangeAndRefusesNonNumbers() throws Exception {
        launch();
        View dialog = open(R.id.menu_settings_connection, "ConnectionSettingsFragment");
        // Without Wi-Fi connection info the address row shows the not-found text.
        assertEquals("IP address: IP address not found",
                text(dialog, R.id.connection_settings_ip_layout, R.id.settings_item_text));
        EditText field = dialog.findViewById(R.id.settings_list_edittext_view_edittext);
        // Values outside the port range are clamped: 0 becomes 1 and 70000 becomes 65535.
        field.setText("0");
        assertEquals("1", field.getText().toString());
        field.setText("70000");
        assertEquals("65535", field.getText().toString());
        // Empty text is refused with a toast instead of being clamped.
        field.setText("");
        assertEquals("Invalid port", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thresholdsChangedWhileUnlockedAreSavedForTheGameAndColourTheWidgets() throws Exception {
        // With the companion installed before launch, the threshold bars are enabled; without it
        // they are locked, as the last test shows.
        PhoneHost.installCompanion("assetto_corsa_hud_dash", true);
        launch();
        View dialog = open(R.id.menu_settings_thresholds, "ThresholdSettingsFragment");
        View oil = dialog.findViewById(R.id.thresholds_settings_oil_temp_critical);
        SeekBar bar = oil.findViewById(R.id.threshold_item_value_seeker);
        assertTrue(bar.isEnabled());
        // Progress 50 on the critical oil bar reads as 130 °C.
        bar.setProgress(50);
        assertEquals("130 °C", text(oil, R.id.threshold_item_value, R.id.threshold_item_value));
        // The tyres' lower bound pushed past the upper one drags it along.
        View tyres = dialog.findViewById(R.id.threshold_settings_dialog_wheel_tire_temperature);
        ((SeekBar) tyres.findViewById(R.id.threshold_item_value_seeker)).setProgress(80);
        // Closing the dialog stores the thresholds for the current game.
        click(dialog, R.id.threshold_settings_dialog_close_button);

        hud().widgetView.addElement(AppGlobals.widgetRegistry.createWidget(53673984, 53678336, 53678337, .5f, .5f, 1f));
        // The 120 °C reading lies above the 115 critical oil value the other game keeps and below
        // the new 130, so yellow shows that the new value is in use.
        TextCanvas drawn = sendAndDraw(prefs.getInt("prefConnectionPort", -1), "120", TelemetryRig.entry(1, 2308, 120f));
        assertEquals(Color.YELLOW, (int) drawn.colors.get(drawn.texts.indexOf("120")));
        // The saved values are read only after a pause and resume, so they must survive that
        // cycle.
        controller.pause().resume();
        SharedPreferences saved = AppGlobals.settings.currentGame.thresholdSettings.prefs;
        // The tyre high value of 130 is the upper bound that was dragged along when the lower
        // bound moved to progress 80.
        assertEquals("130 130 200", saved.getInt("oilTempCritThreshold", -1) + " " + saved.getInt("tireTempHighThreshold", -1)
                + " " + saved.getInt("brakeTemperatureMinThreshold", -1));
        // Only the current game's thresholds change; the other game keeps its critical oil value
        // of 115.
        assertEquals(115, AppGlobals.settings.raceRoomGame.thresholdSettings.thresholds.oil.tempCrit);
    }

    @Test
    public void oilColoursCompareTheReadingWithTheThresholdsInTheChosenUnits() throws Exception {
        // Fahrenheit and psi are stored before launch, so the HUD starts in those units.
        PhoneHost.storeSetting("prefTemperature", 1);
        PhoneHost.storeSetting("prefPressure", 2);
        launch();
        hud().widgetView.addElement(AppGlobals.widgetRegistry.createWidget(53673984, 53678336, 53678337, .3f, .5f, 1f));
        hud().widgetView.addElement(AppGlobals.widgetRegistry.createWidget(53673984, 53678336, 53678339, .7f, .5f, 1f));
        // 107 °C lies between the oil thresholds 105 and 115 °C; 420 kPa lies above 400 kPa.
        TextCanvas drawn = sendAndDraw(prefs.getInt("prefConnectionPort", -1), "224.6",
                TelemetryRig.entry(1, 2308, 107f), TelemetryRig.entry(1, 2309, 420f));
        // 107 °C is drawn as 107 × 9/5 + 32 = 224.6 °F, in yellow.
        assertEquals(Color.YELLOW, (int) drawn.colors.get(drawn.texts.indexOf("224.6")));
        // 420 kPa is drawn as 420 × 0.145 ≈ 60.9 psi and is red, so colours come from comparing
        // the raw reading even though the display unit differs.
        assertEquals(Color.RED, (int) drawn.colors.get(drawn.texts.indexOf("60.9")));
    }

    /**
     * Native graphics mode draws real pixels into the bitmap, which the pixel check reads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theThresholdGradientPlacesItsColoursAndTicksWithinThePaddedTrack() throws Exception {
        launch();
        TemperatureGradientView gradient = open(R.id.menu_settings_thresholds, "ThresholdSettingsFragment")
                .findViewById(R.id.threshold_settings_dialog_brakes_temperature)
                .findViewById(R.id.threshold_item_temperature_gradient_view);
        // With a left padding of 20 on a 320 px wide view, the track runs 300 px, from x 20 to x
        // 320.
        gradient.setPadding(20, 0, 0, 0);
        gradient.layout(0, 0, 320, 40);
        // On the laid-out view, mid 150 of 0..300 puts green halfway along the track (20 to 320 px).
        gradient.setThresholds(0, 100, 200, 300);
        Bitmap bitmap = Bitmap.createBitmap(320, 40, Bitmap.Config.ARGB_8888);
        gradient.draw(new Canvas(bitmap));
        int pixel = bitmap.getPixel(170, 10);
        // The message gives the pixel in hex if the colour check fails.
        assertTrue(Integer.toHexString(pixel), Color.green(pixel) > 240 && Color.red(pixel) < 16);
        TextCanvas drawn = new TextCanvas();
        gradient.draw(drawn);
        // The tick for 100 sits at 20 + 100 × 300/300 = 120 px.
        assertEquals(120f, drawn.xs.get(drawn.texts.indexOf("100")), .01f);
    }

    @Test
    public void lockedThresholdsShowInTheChosenUnitsAndCannotBeChanged() throws Exception {
        PhoneHost.storeSetting("prefTemperature", 1);
        PhoneHost.storeSetting("prefPressure", 2);
        launch();
        View dialog = open(R.id.menu_settings_thresholds, "ThresholdSettingsFragment");
        // The oil high value of 105 °C shows as 105 × 9/5 + 32 = 221 °F.
        assertEquals("221 °F", text(dialog, R.id.thresholds_settings_oil_temp_high, R.id.threshold_item_value));
        assertEquals("58 psi", text(dialog, R.id.thresholds_settings_water_pressure_critical, R.id.threshold_item_value));
        // Without the companion the thresholds are locked, so even the brake gradient's second bar
        // is disabled.
        assertFalse(dialog.findViewById(R.id.threshold_settings_dialog_brakes_temperature)
                .findViewById(R.id.threshold_item_value_seeker_two).isEnabled());
    }
}
