// Stand-in for the expansion downloader library's client side (obfuscated name com.google.android.vending.a.a.c).
// Own code written from its callers: binds the downloader service and hands its reports to the client.
package com.google.android.vending.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

/**
 * Client side of the downloader messages.
 */
public final class c {

    /** Message to the client: the state changed; arg1 holds the state. */
    public static final int STATE_CHANGED = 10;

    private c() {
    }

    /**
     * Connection of one client to the downloader service.
     */
    public static final class b implements h {
        private final f client;
        private final Class<?> service;
        private boolean bound;
        private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == STATE_CHANGED) {
                    client.a(message.arg1);
                }
            }
        });
        private final ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                if (binder != null) {
                    client.a(new Messenger(binder));
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };

        public b(f client, Class<?> service) {
            this.client = client;
            this.service = service;
        }

        @Override
        public void a(Context context) {
            if (!bound) {
                bound = context.bindService(new Intent(context, service), connection, Context.BIND_AUTO_CREATE);
            }
        }

        @Override
        public void b(Context context) {
            if (bound) {
                context.unbindService(connection);
                bound = false;
            }
        }

        @Override
        public Messenger a() {
            return messenger;
        }
    }
}
