/*
 * Copies the asset "<dbName>.db3" to the app's database path for that name. It skips the copy when
 * the target already exists. Both streams are closed in finally, and an I/O failure removes a
 * partly written file.
 */
package de.alnenor.hud_dash.app;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class DatabaseCopier implements Runnable {
    private String dbName;
    private Context context;

    public DatabaseCopier(String dbName, Context context) {
        this.dbName = dbName;
        this.context = context;
    }

    @Override
    public void run() {
        InputStream in = null;
        OutputStream outStream = null;
        try {
            InputStream asset = context.getAssets().open(dbName + ".db3");
            // The asset's available() value is taken as its total size, and that probe stream is
            // closed at once.
            long length = asset.available();
            asset.close();

            File dbFile = context.getDatabasePath(dbName + ".db3");
            // File.length() is 0 for a missing file, so a missing file gets past this check.
            // Example: an asset of 40960 bytes and a file of 40960 bytes returns here.
            if (dbFile.length() != 0 && dbFile.length() == length)
                return;

            in = context.getAssets().open(dbName + ".db3");

            dbFile = context.getDatabasePath(dbName + ".db3");
            File parent = new File(dbFile.getParent());

            // An existing file of a different size also returns here, so only a missing file is
            // copied. The stream already opened is closed in finally.
            if (dbFile.exists())
                return;
            System.out.println("COPY DATABASE " + dbName);
            // If the parent directory cannot be created, nothing is written and no error is
            // raised.
            if (parent.exists() || parent.mkdirs()) {
                outStream = new FileOutputStream(dbFile);
                // The copy runs in 1024-byte chunks until read returns -1.
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    outStream.write(buffer, 0, read);
                }
            }

        } catch (IOException e) {
            // I/O failures are printed, and run() does not rethrow them. A partly written copy is
            // removed so that the next run copies again.
            e.printStackTrace();
            if (outStream != null)
                context.getDatabasePath(dbName + ".db3").delete();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
