/*
 * Sets up the state for a bitmap cache: the decoder executor passed in, the expansion file found
 * for the context, two string-keyed bitmap maps, two maps from a bitmap to a set of objects, and
 * two separate lock objects.
 */
package de.alnenor.hud_dash.resources.cache;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.vending.expansion.zipfile.ZipResourceFile;

import de.alnenor.android.resources.expansion.ExpansionFileHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;

public final class BitmapCache {
    private final Object lock;
    private final HashMap<String, Bitmap> cachedBitmaps;
    private final HashMap<String, Bitmap> loadedBitmaps;
    private final ExecutorService executor;
    private final Object secondaryLock;
    private final HashMap<Bitmap, HashSet<Object>> bitmapReferences;
    private final HashMap<Bitmap, HashSet<Object>> pendingReferences;
    private ZipResourceFile expansion;

    public BitmapCache(Context context, ExecutorService decoderExecutor) {
        this.executor = decoderExecutor;
        // The expansion file is looked up only once, at construction, with the context given here.
        this.expansion = ExpansionFileHelper.getExpansionFile(context);
        this.cachedBitmaps = new HashMap<>();
        this.loadedBitmaps = new HashMap<>();
        this.lock = new Object();
        this.secondaryLock = new Object();
        this.bitmapReferences = new HashMap<>();
        this.pendingReferences = new HashMap<>();
    }

}
