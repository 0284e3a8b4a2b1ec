// Stand-in for the expansion zip library's APKExpansionSupport. Own code written from its caller.
package com.android.vending.expansion.zipfile;

import java.io.IOException;

/**
 * Opens expansion files.
 */
public class APKExpansionSupport {

    /**
     * @return a reader over the given zip files (one that holds nothing for an empty array)
     */
    public static ZipResourceFile getResourceZipFile(String[] paths) throws IOException {
        return new ZipResourceFile(paths);
    }
}
