package de.alnenor.android.resources.expansion;

import android.content.Context;
import android.util.Log;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

public abstract class ExpansionFileHelper {

    public static long mainVersion;
    public static long patchVersion;
    public static boolean initialized;

    public static ZipResourceFile getExpansionFile(Context context) {
        ZipResourceFile APKExpansion = null;

        // Callers must set mainVersion and initialized before calling; otherwise this throws
        // instead of searching.
        if (!initialized) {
            throw new RuntimeException("Expansion file data not initialized!");
        }

        try {
            // Narrowed to int for the file name. A version of zero or less means no file is
            // searched for.
            int mainVersion = (int) ExpansionFileHelper.mainVersion;
            String packageName = context.getPackageName();

            Vector<String> expansionFiles = new Vector<>();

            //Does the Environment have an external storage device (SD Card)?
            if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                //Get root of the external storage device
                File root = android.os.Environment.getExternalStorageDirectory();

                //Build the path to the OBB directory
                File expDirectory = new File(root.toString() + "/Android/obb/" + packageName);

                //Does the directory exist and does it have a main.nn.com.example.android.apkexpansion.obb file
                if ((expDirectory.exists()) && (mainVersion > 0)) {
                    // Build the expansion file name
                    String expansionFile = expDirectory + File.separator //Pfad
                            + "main." + mainVersion + "." + packageName + ".obb"; //Name
                    // Does the file exist?
                    if ((new File(expansionFile)).isFile()) {
                        // Only the main file is listed. Version 3 for package a.b gives
                        // main.3.a.b.obb.
                        expansionFiles.add(expansionFile);
                    }
                }
            }
            // With no mounted storage, no directory or no file, an empty array is passed on, not
            // null.
            String[] outputArray = new String[expansionFiles.size()];
            expansionFiles.toArray(outputArray);
            APKExpansion = APKExpansionSupport.getResourceZipFile(outputArray);
        } catch (IOException e) {
            Log.w("Expansion File Helper", "File not found or not accessible");
        }

        // Null only when opening the listed files throws IOException.
        return APKExpansion;
    }
}
