/*
 * Holds the shared resources for one context: a fixed pool of decoder threads, a bitmap cache that
 * is given that pool, a font loader and a string table, all built once in the constructor.
 */
package de.alnenor.hud_dash.resources;

import android.content.Context;

import de.alnenor.hud_dash.resources.cache.BitmapCache;
import de.alnenor.hud_dash.resources.font.FontLoader;
import de.alnenor.hud_dash.resources.text.StringTable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ResourceManager {
    public Context context;
    private BitmapCache bitmapCache;
    public StringTable stringTable;
    private FontLoader fontLoader;
    private ExecutorService executor;

    public ResourceManager(Context context, int decoderCount) {
        this.context = context;
        // Executors.newFixedThreadPool throws IllegalArgumentException when decoderCount is zero
        // or negative, so the count must be at least one.
        this.executor = Executors.newFixedThreadPool(decoderCount);
        this.bitmapCache = new BitmapCache(context, executor);
        this.fontLoader = new FontLoader();
        this.stringTable = new StringTable();
    }
}
