// Stand-in for the expansion zip reader (obfuscated name com.a.a.a.b.b): the same thing as
// com.apk.expansion.zip.reader.ExpansionFile, of which it is the subtype, so both names' callers share one reader.
package com.a.a.a.b;

import com.apk.expansion.zip.reader.ExpansionFile;

import java.io.IOException;

/**
 * Reader over expansion zip files.
 */
public class b extends ExpansionFile {

    public b(String[] paths) throws IOException {
        super(paths);
    }
}
