/*
 * Tests that build widgets through AppGlobals.widgetRegistry, place each one alone in an 800×480
 * WidgetView, feed it a Dispatcher of values and check what it draws. setUp runs FormatInitializer
 * with AsyncTask work executed inline, so the global loading is finished before any test starts.
 * show builds a widget and attaches it to a new view, which it keeps in a field. draw, screen and
 * needle render that view, so they must follow a show call. draw records text, colours, rotations
 * and circles through TextCanvas, while screen gives a plain bitmap for pixel checks. expansion
 * writes a zip as the main expansion file and reloads AppGlobals.downloader, so bitmap widgets
 * find their art.
 */
package de.alnenor.hud_dash.widget.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import de.alnenor.android.resources.expansion.ExpansionFileHelper;
import de.alnenor.core.Dispatcher;
import de.alnenor.data.core.settings.attr.FloatAttr;
import de.alnenor.data.core.settings.attr.IntAttr;
import de.alnenor.hud_dash.app.AppGlobals;
import de.alnenor.hud_dash.categories.builders.GameAdapterBase;
import de.alnenor.hud_dash.game.manager.HudGameManager;
import de.alnenor.hud_dash.layout.Layout;
import de.alnenor.hud_dash.loading.tasks.FormatInitializer;
import de.alnenor.hud_dash.resources.ResourceManager;
import de.alnenor.hud_dash.ui.dashboard.widget.config.model.Widget;
import de.alnenor.hud_dash.ui.views.WidgetView;
import de.alnenor.hud_dash.widget.BaseWidget;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Catalog widgets built by WidgetFactory, attached to a WidgetView and drawn with a Dispatcher's values. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetFactoryTest {
    private Context context;
    /**
     * The view built by the most recent show call; every render helper draws this view.
     */
    private WidgetView view;

    /** Records the texts drawn with the colour and height of each, the rotations and the circles. */
    static final class TextCanvas extends Canvas {
        /**
         * texts, colors and ys are parallel lists: each drawText call adds one entry to each, so
         * the same index refers to the same draw.
         */
        final List<String> texts = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();
        final List<Float> ys = new ArrayList<>();
        final List<Float> rotations = new ArrayList<>();
        /**
         * Each entry is {x, y, paint colour}, with the ARGB colour held as a float; readers cast
         * it back to int before comparing.
         */
        final List<float[]> circles = new ArrayList<>();

        TextCanvas(Bitmap bitmap) {
            super(bitmap);
        }

        /**
         * Records the call first and then still draws it, so the bitmap gets the same pixels as a
         * plain Canvas would.
         */
        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            colors.add(paint.getColor());
            ys.add(y);
            super.drawText(text, x, y, paint);
        }

        @Override
        public void rotate(float degrees) {
            rotations.add(degrees);
            super.rotate(degrees);
        }

        @Override
        public void drawCircle(float x, float y, float radius, Paint paint) {
            circles.add(new float[] {x, y, paint.getColor()});
            super.drawCircle(x, y, radius, paint);
        }

        /**
         * Uses the last draw of that text, so a later redraw in the same pass wins; text never
         * drawn gives index -1 and get throws IndexOutOfBoundsException.
         */
        int colorOf(String text) {
            return colors.get(texts.lastIndexOf(text));
        }
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Runs AsyncTask work on the calling thread, so FormatInitializer.run below returns only
        // after its background steps are done.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Version 163 must match the "main.163." name that expansion and the bitmap test give the
        // file, or the helper looks for a different file.
        ExpansionFileHelper.mainVersion = 163;
        ExpansionFileHelper.initialized = true;
        AppGlobals.resourceManager = new ResourceManager(context, 1);
        new FormatInitializer(context, null).run();
    }

    /**
     * A fresh view with an empty black Layout each time, laid out to 800×480, so the widget's
     * width comes out as 800 and old widgets never share the canvas.
     */
    private BaseWidget show(int slot, int kind, int type, Dispatcher values) {
        BaseWidget widget = AppGlobals.widgetRegistry.createWidget(slot, kind, type, 0.5f, 0.5f, 1.0f);
        view = new WidgetView(context);
        view.setNewLayout(new Layout(new ArrayList<>(), "test", (File) null, null, Color.BLACK));
        view.addElement(widget);
        view.layout(0, 0, 800, 480);
        // Values are set after layout, so the widget already has its size when it reads them.
        view.setCurrentValues(values);
        return widget;
    }

    private TextCanvas draw() {
        // A new recording canvas per call, so its lists hold only this one pass.
        TextCanvas canvas = new TextCanvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return canvas;
    }

    private TextCanvas drawn(int slot, int kind, int type, Dispatcher values) {
        show(slot, kind, type, values);
        return draw();
    }

    /**
     * A plain Canvas, for tests that read pixels instead of recorded calls.
     */
    private Bitmap screen() {
        Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        return screen;
    }

    /** The needle's last turn away from upright, 0 when it was not turned. */
    private float needle() {
        // Each draw() starts empty lists, so only turns from this pass count, and the last one is
        // taken as the needle.
        List<Float> turns = draw().rotations;
        return turns.isEmpty() ? 0f : turns.get(turns.size() - 1);
    }

    /** Writes the expansion file with each named image, in every size, in one colour. */
    private void expansion(String[] names, int... colors) throws Exception {
        // Marks external storage mounted so the obb folder under it can be created and read.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + context.getPackageName());
        folder.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(
                new File(folder, "main.163." + context.getPackageName() + ".obb")))) {
            // colors[i] paints names[i]; fewer colours than names throws
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < names.length; i++) {
                // The same art goes into all four size folders, so it is found whichever size the
                // widget asks for.
                for (String size : new String[] {"small", "normal", "large", "xlarge"}) {
                    zip.putNextEntry(new ZipEntry("widgets/" + names[i] + "/" + size + "/" + names[i] + ".png"));
                    Bitmap art = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
                    art.eraseColor(colors[i]);
                    art.compress(Bitmap.CompressFormat.PNG, 100, zip);
                }
            }
        }
        // Re-read after the zip is closed, so the helper sees the finished file.
        AppGlobals.downloader = ExpansionFileHelper.getExpansionFile(context);
    }

    /**
     * Registers a FloatAttr under the key before setting it, so the store has an attribute to hold
     * the value.
     */
    static void put(Dispatcher values, int key, float value) {
        values.register(new FloatAttr(key, 1, "test"));
        values.store.setFloat(key, value);
    }

    /**
     * Same as put, for int values through an IntAttr.
     */
    static void putInt(Dispatcher values, int key, int value) {
        values.register(new IntAttr(key, 1, "test"));
        values.store.setInt(key, value);
    }

    @Test
    public void everyCatalogWidgetIsBuiltFromItsIdsAttachedAndDrawn() throws Exception {
        HudGameManager games = new HudGameManager(context, context.getFilesDir());
        int count = 0;
        // Reads every public field of GameAdapterBase from games.widgetSet; fields of any other
        // type map to null and are skipped with the nulls.
        for (Field field : GameAdapterBase.class.getFields()) {
            Widget item = field.getType() == Widget.class ? (Widget) field.get(games.widgetSet) : null;
            if (item == null || item.type == 241) {
                continue;
            }
            BaseWidget widget = show(item.slot, item.kind, item.type, new Dispatcher());
            assertNotNull(field.getName(), widget);
            assertEquals(field.getName(), item.kind, widget.kind);
            assertEquals(field.getName(), item.type, widget.type);
            assertEquals(field.getName(), item.slot, widget.slot);
            // 800 is the width show lays the view out to.
            assertEquals(field.getName(), 800f, widget.width, 0f);
            assertNotNull(field.getName(), widget.getTitle());
            view.setTypeface(Typeface.DEFAULT);
            // Drawn twice after the typeface change; the test passes as long as no draw throws.
            draw();
            draw();
            count++;
        }
        // Guards against the loop silently finding few or no Widget fields.
        assertTrue(count > 80);
    }

    @Test
    public void widgetsDrawStoreValuesInThresholdColoursAndDashesWhenMissing() {
        Dispatcher values = new Dispatcher();
        values.thresholds.fuel.levelLow = 15;
        values.thresholds.fuel.levelCrit = 5;
        values.thresholds.fuel.lapsLow = 6;
        values.thresholds.fuel.lapsCrit = 3;
        values.thresholds.oil.tempHigh = 105;
        values.thresholds.oil.tempCrit = 115;
        // Worked cases: fuel 12.5 lies between crit 5 and low 15 (yellow), 2.5 laps are below crit
        // 3 (red), and 120 is above oil crit 115 (red).
        put(values, 2323, 12.5f);
        put(values, 2384, 2.5f);
        put(values, 2308, 120f);
        putInt(values, 6190, 3);

        TextCanvas fuel = drawn(89456640, 89460992, 89456641, values);
        assertEquals(Color.YELLOW, fuel.colorOf("12.5"));
        TextCanvas laps = drawn(89456640, 89465344, 89465347, values);
        assertEquals(Color.RED, laps.colorOf("2.5"));
        TextCanvas oil = drawn(53673984, 53678336, 53678337, values);
        assertEquals(Color.RED, oil.colorOf("120"));
        TextCanvas position = drawn(178913280, 178917632, 178917633, values);
        assertTrue(position.texts.contains("3"));
        // The position widget is expected to draw both the stored 3 and a "-".
        assertTrue(position.texts.contains("-"));

        // 110 lies between tempHigh 105 and tempCrit 115, so the same widget is expected to turn
        // yellow.
        values.store.setFloat(2308, 110f);
        assertEquals(Color.YELLOW, drawn(53673984, 53678336, 53678337, values).colorOf("110"));

        // With no values registered, each widget is expected to draw dashes in place of a number.
        Dispatcher empty = new Dispatcher();
        assertTrue(drawn(89456640, 89460992, 89456641, empty).texts.contains("--"));
        assertTrue(drawn(53673984, 53678336, 53678337, empty).texts.contains("---"));
        assertTrue(drawn(89456640, 89465344, 89465347, empty).texts.contains("---"));
    }

    @Test
    public void widgetsShowValuesAndLabelsInTheChosenUnits() {
        Dispatcher values = new Dispatcher();
        put(values, 2335, 10f);
        put(values, 10307, 20f);
        put(values, values.store.car.wheels.tireFrontLeft.pressureRegister, 200f);

        // With the default units, 10 is expected to read "36", 20 to read "20", and a pressure of
        // 200 to read "200" with the label "kPa".
        assertTrue(drawn(143130624, 143134976, 143134978, values).texts.contains("36"));
        assertTrue(drawn(214695936, 214700288, 214700289, values).texts.contains("20"));
        TextCanvas wheel = drawn(107347968, 107361024, 107361026, values);
        assertTrue(wheel.texts.contains("200"));
        assertTrue(wheel.texts.contains("kPa"));

        // After these unit choices, the same stored values are expected to read 22, 68 and 2 with
        // the label "bar".
        values.units.setSpeedUnit(2561);
        values.units.setTemperatureUnit(2817);
        values.units.setPressureUnit(3073);
        assertTrue(drawn(143130624, 143134976, 143134978, values).texts.contains("22"));
        assertTrue(drawn(214695936, 214700288, 214700289, values).texts.contains("68"));
        wheel = drawn(107347968, 107361024, 107361026, values);
        assertTrue(wheel.texts.contains("2"));
        assertTrue(wheel.texts.contains("bar"));
    }

    @Test
    public void shiftFlashFollowsRpmAgainstTheUpShiftThreshold() {
        Dispatcher values = new Dispatcher();
        // 7600 of 8000 is 95 percent, above the maximum of 90, so the view's background is
        // expected to be red; 4000 is 50 percent, and the widget's own background colour returns.
        values.thresholds.shift.maximum = 90;
        put(values, 2296, 8000f);
        put(values, 2295, 7600f);

        BaseWidget flash = show(17891328, 17900032, 17900037, values);
        draw();
        assertEquals(Color.RED, ((ColorDrawable) view.getBackground()).getColor());

        values.store.setFloat(2295, 4000f);
        draw();
        assertEquals(flash.backgroundColor, ((ColorDrawable) view.getBackground()).getColor());
    }

    @Test
    public void bitmapWidgetsDrawTheirArtFromTheExpansionFileOrTheirErrorText() throws Exception {
        String error = context.getString(de.alnenor.common.R.string.loading_background_error);
        // Without a downloader the widget has no art, so a second draw is expected to show the
        // loading error string.
        AppGlobals.downloader = null;
        show(17891328, 17895680, 17895681, new Dispatcher());
        draw();
        assertTrue(draw().texts.contains(error));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + context.getPackageName());
        folder.mkdirs();
        String name = "widget_background_lcd_carbon_2";
        // Only the "normal" size folder is written here, unlike the expansion helper, which writes
        // all four.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(
                new File(folder, "main.163." + context.getPackageName() + ".obb")))) {
            zip.putNextEntry(new ZipEntry("widgets/" + name + "/normal/" + name + ".png"));
            Bitmap art = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            art.eraseColor(Color.RED);
            art.compress(Bitmap.CompressFormat.PNG, 100, zip);
        }
        AppGlobals.downloader = ExpansionFileHelper.getExpansionFile(context);

        show(17891328, 17895680, 17895681, new Dispatcher());
        draw();
        Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        // The 8×8 red art is expected to cover the centre pixel of the 800×480 view.
        assertEquals(Color.RED, screen.getPixel(400, 240));

        BaseWidget small = show(17891328, 17895680, 17895681, new Dispatcher());
        // Laid out again to 800×300, the same widget is expected to fall back to the error text
        // and set its error flag.
        view.layout(0, 0, 800, 300);
        draw();
        assertTrue(draw().texts.contains(error));
        assertTrue(small.error);
    }

    @Test
    public void oilWaterAndFuelWarningLightsFollowTheirThresholds() throws Exception {
        String[] names = new String[9];
        int[] colors = new int[9];
        for (int i = 0; i < 9; i++) {
            // i / 3 picks the light and i % 3 its state, e.g. i = 4 gives water_yellow, painted
            // yellow.
            names[i] = "widget_warning_light_" + new String[] {"oil", "water", "fuel"}[i / 3] + "_"
                    + new String[] {"grey", "yellow", "red"}[i % 3];
            colors[i] = new int[] {Color.GRAY, Color.YELLOW, Color.RED}[i % 3];
        }
        expansion(names, colors);
        Dispatcher values = new Dispatcher();
        values.thresholds.oil.tempHigh = values.thresholds.water.tempHigh = 105;
        values.thresholds.oil.tempCrit = values.thresholds.water.tempCrit = 115;
        values.thresholds.fuel.levelLow = 15;
        values.thresholds.fuel.levelCrit = 5;
        put(values, 2308, 90f);
        put(values, 2311, 120f);
        put(values, 2323, 40f);

        // Pairs of widget type and expected centre colour: 90 is below 105 (grey), 120 is above
        // 115 (red), and fuel 40 is above low 15 (grey).
        int[][] expected = {{35787010, Color.GRAY}, {35787011, Color.RED}, {35787012, Color.GRAY}};
        for (int[] light : expected) {
            show(35782656, 35787008, light[0], values);
            draw();
            assertEquals(light[1], screen().getPixel(400, 240));
        }
        // 110 lies between 105 and 115, and fuel 10 lies between 5 and 15, so both lights are
        // expected to turn yellow.
        values.store.setFloat(2308, 110f);
        values.store.setFloat(2323, 10f);
        show(35782656, 35787008, 35787010, values);
        draw();
        assertEquals(Color.YELLOW, screen().getPixel(400, 240));
        show(35782656, 35787008, 35787012, values);
        draw();
        assertEquals(Color.YELLOW, screen().getPixel(400, 240));
    }

    @Test
    public void gearShowsReverseApartFromNeutral() {
        Dispatcher values = new Dispatcher();
        putInt(values, 2318, 0);
        show(71565312, 71574016, 71574033, values);
        Bitmap neutral = screen();
        values.store.setInt(2318, -1);
        // Only the stored int changes between the two renders, so any difference in the pixels
        // comes from 0 versus -1.
        assertFalse(screen().sameAs(neutral));
    }

    @Test
    public void dialNeedlesMeetThePrintedMarksInFahrenheit() throws Exception {
        expansion(new String[] {"widget_analog_oil_style_2", "widget_analog_water_style_2", "widget_analog_style_2_needle_2"},
                Color.DKGRAY, Color.DKGRAY, Color.WHITE);
        Dispatcher values = new Dispatcher();
        // Both dials draw with the temperature unit chosen here; the first is expected to have an
        // upright needle and the second a needle turned 45 degrees.
        values.units.setTemperatureUnit(2817);
        put(values, 2308, 90f);
        put(values, 2311, 120f);

        show(53673984, 53678336, 53678338, values);
        // A first draw is made before needle(), which renders again and reads the turn from that
        // second pass.
        draw();
        assertEquals(0f, needle(), 0.01f);
        show(53673984, 53682688, 53682690, values);
        draw();
        assertEquals(45f, needle(), 0.01f);
    }

    @Test
    public void speedDialUnitAndDirtDotsStayInsideTheirWidgets() throws Exception {
        expansion(new String[] {"widget_analog_rpm_style_1"}, Color.DKGRAY);
        BaseWidget dial = show(143130624, 143134976, 143134977, new Dispatcher());
        draw();
        TextCanvas canvas = draw();
        // Height of the last "km/h" drawn; it must fall between the dial's centre and its bottom
        // edge.
        float unitY = canvas.ys.get(canvas.texts.lastIndexOf("km/h"));
        assertTrue(unitY > dial.centerY && unitY < dial.bottom);

        Dispatcher values = new Dispatcher();
        for (int quadrant = 0; quadrant < 4; quadrant++) {
            // Sets the same dirt value on all four tyres.
            put(values, values.store.car.wheels.getTire(quadrant).extraPart.dirtRegister, 0.5f);
        }
        BaseWidget wheel = show(107347968, 107361024, 107361032, values);
        int dots = 0;
        for (float[] circle : draw().circles) {
            // Only circles in this brown count as dirt dots; each must lie strictly inside the
            // widget's bounds, and 200 are expected in total.
            if ((int) circle[2] == Color.rgb(136, 74, 11)) {
                dots++;
                assertTrue(circle[0] > wheel.left && circle[0] < wheel.right);
                assertTrue(circle[1] > wheel.top && circle[1] < wheel.bottom);
            }
        }
        assertEquals(200, dots);
    }

    @Test
    public void lastSectorWidgetsHaveTitles() {
        assertEquals("Last sector 2", show(161021952, 161030656, 161021960, new Dispatcher()).getTitle());
    }
}
