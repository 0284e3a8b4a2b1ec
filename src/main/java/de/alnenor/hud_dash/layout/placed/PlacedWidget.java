package de.alnenor.hud_dash.layout.placed;

import de.alnenor.hud_dash.ui.dashboard.widget.config.model.Widget;

public final class PlacedWidget extends Widget {
    public final float originX;
    public final float originY;
    public final float scale;

    public PlacedWidget(Widget widget, float originX, float originY, float scale) {
        // Copies only slot, kind and type from the given widget; the other two base arguments are
        // passed as null and 0.
        super(widget.slot, widget.kind, widget.type, null, 0);
        this.originX = originX;
        this.originY = originY;
        this.scale = scale;
    }
}
