// Stand-in for the expansion zip library's entry point (obfuscated name com.a.a.a.b.a). Own code written from its
// caller.
package com.a.a.a.b;

import java.io.IOException;

/**
 * Opens expansion files.
 */
public class a {

    /**
     * @return a reader over the given zip files (one that holds nothing for an empty array)
     */
    public static b a(String[] paths) throws IOException {
        return new b(paths);
    }
}
