package de.alnenor.hud_dash.ui.drawer;

import de.alnenor.hud_dash.core.game.Game;

/**
 * A lightweight container class for an entry of the drawer.
 */
public final class DrawerEntry {
    /**
     * A nullable {@link Game}.
     */
    public Game item;
    /**
     * A label to display.
     */
    final String label;

    /**
     * Creates a new {@link DrawerEntry} from a {@link String}.
     * This will leave {@link #item} null which is represents no real {@link Game} to display.
     *
     * @param label a label to display
     */
    public DrawerEntry(String label) {
        // Label-only entries leave item null. GameDrawerAdapter renders these as title rows and
        // disables them.
        this.label = label;
    }

    /**
     * Will build a {@link DrawerEntry} for a given {@link Game}.
     *
     * @param item a {@link Game} to represent by this instance (must not be null)
     */
    public DrawerEntry(Game item) {
        this.item = item;
        // Reads item.name, so a null game throws NullPointerException here.
        this.label = item.name;
    }
}
