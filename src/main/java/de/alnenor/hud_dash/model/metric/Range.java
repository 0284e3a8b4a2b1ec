package de.alnenor.hud_dash.model.metric;

public final class Range {

    public String[] labels;

    /**
     * Stored apart from labels, so it need not equal labels.length.
     */
    public int count;
}
