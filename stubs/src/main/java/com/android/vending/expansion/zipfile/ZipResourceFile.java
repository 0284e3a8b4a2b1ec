// Stand-in for the expansion zip library's ZipResourceFile. Own code written from its callers, over java.util.zip.
package com.android.vending.expansion.zipfile;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads entries from one or more expansion (zip) files; an entry of a later file hides one of the same path in an
 * earlier file (a patch file over the main file).
 */
public class ZipResourceFile {

    private final HashMap<String, ZipFile> files = new HashMap<>();

    /**
     * Opens the given zip files.
     */
    public ZipResourceFile(String[] paths) throws IOException {
        for (String path : paths) {
            ZipFile zip = new ZipFile(path);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                files.put(entries.nextElement().getName(), zip);
            }
        }
    }

    /**
     * @return the content of the entry with the given path, or null when no file holds it
     */
    public InputStream getInputStream(String path) throws IOException {
        ZipFile zip = files.get(path);
        return zip != null ? zip.getInputStream(zip.getEntry(path)) : null;
    }
}
