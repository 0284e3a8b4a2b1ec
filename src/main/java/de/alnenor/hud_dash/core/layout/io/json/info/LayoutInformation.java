package de.alnenor.hud_dash.core.layout.io.json.info;

public final class LayoutInformation {

    public String[] tags;

    /**
     * The layout's background colour as an ARGB int.
     */
    public int background;
}
