/*
 * Holds one dashboard layout for a game: its widget list, background color and the file it is
 * saved under in the game's directory. widgetTypes mirrors the type of each widget passed in at
 * construction or through addWidget, kept sorted and without duplicates by the TreeSet; widgets
 * added straight to the public list do not reach it. setName moves the file on disk and repoints
 * file, while getPreviewFile builds the preview path from the name on its first call and then
 * returns that cached path.
 */
package de.alnenor.hud_dash.layout;

import de.alnenor.hud_dash.core.game.Game;
import de.alnenor.hud_dash.widget.BaseWidget;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

public final class Layout {
    public final Game game;
    private File previewFile;
    public ArrayList<BaseWidget> widgets;
    public int background;
    public String creator;
    public int appVersion;
    public File file;
    public boolean active;
    public String name;
    public boolean modified;
    public TreeSet<Integer> widgetTypes;

    public Layout(ArrayList<BaseWidget> widgets, String name, Game game, int background) {
        this.widgets = widgets;
        this.name = name;
        // getFileName() reads this.name, so the name has to be assigned before this line.
        this.file = new File(game.directory, getFileName());
        this.game = game;
        this.background = background;
        this.widgetTypes = new TreeSet<>();
        Iterator<BaseWidget> it = this.widgets.iterator();
        while (it.hasNext()) {
            this.widgetTypes.add(it.next().type);
        }
    }

    public final String getFileName() {
        return this.name + ".layout";
    }

    /**
     * Used when the file is already known, so the path is taken as given rather than built from
     * the name.
     */
    public Layout(ArrayList<BaseWidget> widgets, String name, File file, Game game, int background) {
        this.widgets = widgets;
        this.name = name;
        this.file = file;
        this.game = game;
        this.background = background;
        this.widgetTypes = new TreeSet<>();
        Iterator<BaseWidget> it = this.widgets.iterator();
        while (it.hasNext()) {
            this.widgetTypes.add(it.next().type);
        }
    }

    public final void addWidget(BaseWidget baseWidget) {
        this.widgets.add(baseWidget);
        this.widgetTypes.add(baseWidget.type);
    }

    public final void setName(String name) {
        this.name = name;
        File renamed = new File(this.game.directory, getFileName());
        // The saved file moves with the name, so the next start does not load it under the old one.
        this.file.renameTo(renamed);
        this.file = renamed;
    }

    public final File getPreviewFile() {
        if (this.previewFile == null) {
            this.previewFile = new File(this.game.directory, this.name + ".jpg");
        }
        return this.previewFile;
    }
}
