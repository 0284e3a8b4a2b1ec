/*
 * Holds one named preset: an icon resource id, a display name and a mutable list built from the
 * given placed widgets in argument order.
 */
package de.alnenor.hud_dash.preset;

import de.alnenor.hud_dash.layout.placed.PlacedWidget;

import java.util.ArrayList;
import java.util.Collections;

public final class Preset {

    public final int iconResId;

    public final String name;

    public final ArrayList<PlacedWidget> elements;

    public Preset(String name, int iconResId, PlacedWidget...elements) {
        this.iconResId = iconResId;
        this.name = name;
        this.elements = new ArrayList<>();
        Collections.addAll(this.elements, elements);
    }
}
