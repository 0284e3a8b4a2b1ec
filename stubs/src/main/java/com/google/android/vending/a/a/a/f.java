// Stand-in for the expansion downloader library's download service (obfuscated name
// com.google.android.vending.a.a.a.f). Own code written from its callers. The real service delivers the file only
// after a licence check against the store, whose answer names the file and its size; no store can be reached here,
// so this one never delivers: it always answers that a licence check is required and reports to its clients that the
// app is unlicensed (state 15).
package com.google.android.vending.a.a.a;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.vending.a.a.c;
import com.google.android.vending.a.a.d;

/**
 * Expansion file download service.
 */
public abstract class f extends Service {

    /** State reported to clients: the licence check failed. */
    public static final int STATE_FAILED_UNLICENSED = 15;

    private Messenger client;
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == d.CLIENT_UPDATED) {
                client = message.replyTo;
            }
            if ((message.what == d.CLIENT_UPDATED || message.what == d.REQUEST_STATUS) && client != null) {
                try {
                    client.send(Message.obtain(null, c.STATE_CHANGED, STATE_FAILED_UNLICENSED, 0));
                } catch (RemoteException e) {
                    Log.w("Downloader", "client gone", e);
                }
            }
        }
    });

    /** @return the app's public licence key */
    public abstract String g();

    /** @return the salt of the licence cache */
    public abstract byte[] h();

    /** @return the class name of the alarm receiver that restarts the download */
    public abstract String i();

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    /**
     * @return 1: a licence check is required before anything can be downloaded. Only the store's licence answer
     *         names the expansion file and its size; it never comes, so no file is known as delivered and 0 (nothing
     *         to download) is never answered.
     */
    public static int a(Context context, PendingIntent notification, Class<?> service)
            throws PackageManager.NameNotFoundException {
        return 1;
    }

    /**
     * The same as {@link #a(Context, PendingIntent, Class)}, for a broadcast (the retry alarm).
     */
    public static int a(Context context, Intent broadcast, Class<?> service)
            throws PackageManager.NameNotFoundException {
        return a(context, (PendingIntent) null, service);
    }
}
