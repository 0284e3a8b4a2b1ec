// Stand-in for the expansion downloader library's service side (obfuscated name com.google.android.vending.a.a.d).
// Own code written from its callers: sends a client's requests to the downloader service.
package com.google.android.vending.a.a;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

/**
 * Service side of the downloader messages.
 */
public final class d {

    /** Message to the service: replyTo is the client's messenger. */
    public static final int CLIENT_UPDATED = 1;
    /** Message to the service: report the current state. */
    public static final int REQUEST_STATUS = 2;

    private d() {
    }

    /**
     * Sends requests to the downloader service through its messenger.
     */
    public static final class a implements g {
        private final Messenger service;

        public a(Messenger service) {
            this.service = service;
        }

        @Override
        public void a(Messenger client) {
            Message message = Message.obtain(null, CLIENT_UPDATED);
            message.replyTo = client;
            send(message);
        }

        @Override
        public void c() {
            send(Message.obtain(null, REQUEST_STATUS));
        }

        private void send(Message message) {
            try {
                service.send(message);
            } catch (RemoteException e) {
                Log.w("Downloader", "service gone", e);
            }
        }
    }
}
