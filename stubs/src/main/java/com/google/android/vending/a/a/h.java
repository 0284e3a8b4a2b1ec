// Stand-in for the expansion downloader library's client connection interface
// (obfuscated name com.google.android.vending.a.a.h).
package com.google.android.vending.a.a;

import android.content.Context;
import android.os.Messenger;

/**
 * A client's connection to the downloader service.
 */
public interface h {
    /** Connects to the service. */
    void a(Context context);

    /** Disconnects from the service. */
    void b(Context context);

    /** @return the messenger the service reports to */
    Messenger a();
}
