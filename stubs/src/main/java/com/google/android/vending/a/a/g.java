// Stand-in for the expansion downloader library's service interface (obfuscated name com.google.android.vending.a.a.g).
package com.google.android.vending.a.a;

import android.os.Messenger;

/**
 * What a client asks of the downloader service.
 */
public interface g {
    /** Tells the service where to send its reports. */
    void a(Messenger client);

    /** Asks the service for its current state. */
    void c();
}
