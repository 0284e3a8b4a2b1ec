/*
 * Handles a broadcast by passing its context and intent, along with the download service class, to
 * f.a.
 */
package de.alnenor.android.resources.expansion.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.vending.a.a.a.f;

public class ExpansionAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try{
            f.a(context, intent, ExpansionDownloadService.class);
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException is logged and swallowed, so the broadcast finishes without
            // rethrowing.
            e.printStackTrace();
            Log.e("Broadcast Receiver", e.getMessage());
        }
    }
}
