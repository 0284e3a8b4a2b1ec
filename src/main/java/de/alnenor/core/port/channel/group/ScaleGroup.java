/*
 * Builds one channel tree in which every child group is given the same reader, writer and unit
 * converter that this channel passes to Channel. Each child is created once in the constructor and
 * kept in a final field, so callers reach a group's ids only through these fields and never
 * through a lookup.
 */
package de.alnenor.core.port.channel.group;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.port.Channel;
import de.alnenor.core.params.port.modules.indexed.IndexGroup;
import de.alnenor.core.params.port.modules.extra.ExtraFloat;
import de.alnenor.core.port.channel.group.fade.FadeAnimators;
import de.alnenor.core.registers.port.device.config.DeviceConfig;
import de.alnenor.core.port.channel.group.scale.ScaleSteps;
import de.alnenor.d.c.a.a.composite.Composite;
import de.alnenor.core.params.port.modules.floats.FloatGroup;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

public final class ScaleGroup extends Channel {

    public final ScaleSteps scaleGroup;
    /**
     * Its getSuspension and getTire map index 0 to 3 onto the wheel channels and return null for
     * any other index.
     */
    public final FadeAnimators wheels;
    public final DeviceConfig controls;
    public final Composite engine;
    public final FloatGroup fuel;
    public final IndexGroup motion;
    private final ExtraFloat effects;

    public ScaleGroup(FloatIntBoolReader store, FloatIntBoolWriter setter, UnitConverter unitConverter) {
        super(store, setter, unitConverter);
        scaleGroup = new ScaleSteps(store, setter, unitConverter);
        wheels = new FadeAnimators(store, setter, unitConverter);
        controls = new DeviceConfig(store, setter, unitConverter);
        engine = new Composite(store, setter, unitConverter);
        fuel = new FloatGroup(store, setter, unitConverter);
        motion = new IndexGroup(store, setter, unitConverter);
        effects = new ExtraFloat(store, setter, unitConverter);
    }

}
