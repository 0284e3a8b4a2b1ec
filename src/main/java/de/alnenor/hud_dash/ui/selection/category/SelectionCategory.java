/*
 * Groups presets under a title and icon resource, with a selected flag that the category list
 * adapter reads to highlight the row. The constructor adds the presets it is given to a new list,
 * and addPreset creates a new list if the field was set to null.
 */
package de.alnenor.hud_dash.ui.selection.category;

import de.alnenor.hud_dash.preset.Preset;

import java.util.ArrayList;
import java.util.Collections;

public final class SelectionCategory {
    public final String title;
    public final int iconRes;
    public ArrayList<Preset> presets;
    public boolean selected;

    public SelectionCategory(String title, int iconRes, Preset... presets) {
        this.title = title;
        this.iconRes = iconRes;

        this.presets = new ArrayList<>();
        Collections.addAll(this.presets, presets);
    }

    public final void addPreset(Preset preset) {
        if (this.presets == null) {
            this.presets = new ArrayList<>();
        }

        this.presets.add(preset);
    }
}
