package de.alnenor.hud_dash.model.metric;

/**
 * Plain mutable holder. Nothing here checks that min is not above max.
 */
public final class Metric {

    public int min;
    public int max;

    public String unit;
    public String name;
}
