package de.alnenor.hud_dash.app.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.DatagramSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

/**
 * The host's part of a phone for AppActivity under Robolectric, shared by HudLauncher and the tests: external
 * storage mounted and the storage permission granted as the manifest asks, an expansion file copied where the device
 * keeps them, a game stored as the last one, the start (create, start, resume, visible) and the main looper kept
 * running while real time passes.
 */
public final class PhoneHost {

    private PhoneHost() {
    }

    /** Mounts external storage and grants the storage permissions. */
    public static Application prepare() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return app;
    }

    /** Copies an expansion file under its own name into the device's folder for the app's expansion files. */
    public static File placeObb(File source) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + app.getPackageName());
        dir.mkdirs();
        File target = new File(dir, source.getName());
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return target;
    }

    /**
     * Installs the companion package "example.hudmaker." + name, signed like the app (which is given a signature
     * first) or by another key.
     */
    public static void installCompanion(String name, boolean signedLikeApp) {
        Application app = RuntimeEnvironment.getApplication();
        Signature own = new Signature("0a0b0c");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {own};
        PackageInfo companion = new PackageInfo();
        companion.packageName = "example.hudmaker." + name;
        companion.signatures = new Signature[] {signedLikeApp ? own : new Signature("0d0e0f")};
        shadowOf(app.getPackageManager()).installPackage(companion);
    }

    /** A UDP port that is free on this machine now. */
    public static int freePort() throws IOException {
        try (DatagramSocket probe = new DatagramSocket(0)) {
            return probe.getLocalPort();
        }
    }

    /** Writes a setting into the app's "settings" preferences, as the app stores it. */
    public static void storeSetting(String key, int value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putInt(key, value).commit();
    }

    public static ActivityController<AppActivity> start() {
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** Runs the main looper for the given real time, so work from other threads reaches it. */
    public static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the activity's window into a bitmap. */
    public static Bitmap draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }
}
