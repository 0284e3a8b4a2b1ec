package de.alnenor.hud_dash.ui.dashboard.widget.config.model;

/**
 * One entry of the widget catalog. The three ids are the ones BaseWidget receives: slot is the
 * family (the category id), kind the widget class within it and type the variant, which is unique
 * and is what Game.supports and the layout files use. text, subtext and previewImage are what the
 * picker shows; a previewImage of zero or below means no preview.
 */
public class Widget {
    public final int slot;
    public final int kind;
    public final int type;
    public final String text;
    public final String subtext;
    public final int previewImage;

    /**
     * The last argument marks the widgets drawn from bitmaps; nothing reads it.
     */
    public Widget(int slot, int kind, int type, String text, String subtext, int previewImage, boolean bitmap) {
        this.slot = slot;
        this.kind = kind;
        this.type = type;
        this.text = text;
        this.subtext = subtext;
        this.previewImage = previewImage;
    }

    public Widget(int slot, int kind, int type, String text, int previewImage) {
        this(slot, kind, type, text, null, previewImage, false);
    }
}
