// Stand-in for the expansion downloader library's progress record (obfuscated name com.google.android.vending.a.a.b).
package com.google.android.vending.a.a;

/**
 * Download progress.
 */
public class b {
    /** Total bytes. */
    public long a;
    /** Bytes done. */
    public long b;
}
