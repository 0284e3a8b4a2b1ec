// Stand-in for the expansion downloader library's client interface (obfuscated name com.google.android.vending.a.a.f).
package com.google.android.vending.a.a;

import android.os.Messenger;

/**
 * What the downloader service reports to its client.
 */
public interface f {
    /** The service is connected; it takes messages through the given messenger. */
    void a(Messenger service);

    /** The download state changed (5 done, 15 unlicensed, 16/18/19 failed, ...). */
    void a(int state);

    /** Download progress. */
    void a(b progress);
}
