// Stand-in for the expansion downloader library's file helpers (obfuscated name com.google.android.vending.a.a.e).
// Own code written from its callers: names the main expansion file and tests it where the device keeps it.
package com.google.android.vending.a.a;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Expansion file names and checks.
 */
public class e {

    /**
     * @return the main expansion file's name for the given version: "main.&lt;version&gt;.&lt;package&gt;.obb"
     */
    public static String a(Context context, int version) {
        return "main." + version + "." + context.getPackageName() + ".obb";
    }

    /**
     * @param delete whether a file of another size is deleted
     * @return true when the named file exists with exactly the given size
     */
    public static boolean a(Context context, String name, long size, boolean delete) {
        File file = file(context, name);
        if (file.exists()) {
            if (file.length() == size) {
                return true;
            }
            if (delete) {
                file.delete();
            }
        }
        return false;
    }

    /**
     * @return where the device keeps the named expansion file: &lt;external storage&gt;/Android/obb/&lt;package&gt;/name
     */
    public static File file(Context context, String name) {
        return new File(Environment.getExternalStorageDirectory(),
                "Android/obb/" + context.getPackageName() + File.separator + name);
    }
}
