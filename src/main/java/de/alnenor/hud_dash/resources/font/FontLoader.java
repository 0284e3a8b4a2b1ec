/*
 * Maps a small font id to a bundled font file name and builds a Typeface from the app's assets.
 */
package de.alnenor.hud_dash.resources.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public final class FontLoader {
    public static Typeface loadTypeface(int fontId, AssetManager manager) {
        String name = null;

        switch (fontId) {
            case 1:
                name = "geosans_light.ttf";
                break;
            case 2:
                name = "Roboto-Light.ttf";
                break;
            case 3:
                name = "Roboto-Medium.ttf";
                break;
            case 4:
                name = "LiquidCrystal2.otf";
                break;
        }

        // Any id other than 1 to 4, including 0 and negatives, leaves name null, so null is
        // returned without reading the asset manager.
        if (name != null)
            return Typeface.createFromAsset(manager, name);

        return null;
    }
}
