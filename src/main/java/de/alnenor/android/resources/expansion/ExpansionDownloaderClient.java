/*
 * Keeps an activity, a callback and a pending intent that reopens that activity, plus two
 * assignable fields. disconnect passes the activity to the downloader service only once that
 * service has been set.
 */
package de.alnenor.android.resources.expansion;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.vending.a.a.f;
import com.google.android.vending.a.a.g;
import com.google.android.vending.a.a.h;

public final class ExpansionDownloaderClient {

    public final Activity activity;
    public final f callback;
    public final PendingIntent notificationIntent;
    /**
     * Not assigned in this class, so it stays null until a caller sets it.
     */
    public g clientStub;
    /**
     * Stays null until assigned, and disconnect does nothing while it is null.
     */
    public h downloaderService;

    public ExpansionDownloaderClient(Activity activity, f callback) {
        this.activity = activity;
        this.callback = callback;
        // Targets the activity's own class with NEW_TASK and CLEAR_TOP, so launching it brings an
        // existing instance forward instead of stacking a new one. FLAG_UPDATE_CURRENT with
        // request code 0 reuses one pending intent and refreshes its extras.
        notificationIntent = PendingIntent.getActivity(this.activity, 0, new Intent(
                this.activity, this.activity.getClass()).setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public final void disconnect() {
        if (downloaderService != null)
            downloaderService.a(activity);
    }
}
