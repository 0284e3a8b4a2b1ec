package de.alnenor.hud_dash.core.layout.io.json.info;

/**
 * Plain mutable holder for a layout file's "file_info" section.
 */
public final class FileInformation {

    public int gameId;
    public int appVersion;

    public String creator;
    public String name;
}
