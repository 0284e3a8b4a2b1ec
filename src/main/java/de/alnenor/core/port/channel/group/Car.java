package de.alnenor.core.port.channel.group;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.port.Channel;
import de.alnenor.core.params.port.modules.indexed.Motion;
import de.alnenor.core.params.port.modules.extra.ExtraFloat;
import de.alnenor.core.port.channel.group.fade.Wheels;
import de.alnenor.core.registers.port.device.config.Controls;
import de.alnenor.core.port.channel.group.scale.ScaleSteps;
import de.alnenor.d.c.a.a.composite.Engine;
import de.alnenor.core.params.port.modules.floats.Fuel;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * Bundles seven sub-channels built on this channel's reader, writer and unit converter. Every one
 * of them therefore reads and writes the same settings store.
 */
public final class Car extends Channel {

    public final ScaleSteps scaleGroup;
    public final Wheels wheels;
    public final Controls controls;
    public final Engine engine;
    public final Fuel fuel;
    public final Motion motion;
    private final ExtraFloat effects;

    public Car(FloatIntBoolReader store, FloatIntBoolWriter setter, UnitConverter unitConverter) {
        // The base constructor runs first. Each sub-channel is then built with the same three
        // collaborators.
        super(store, setter, unitConverter);
        scaleGroup = new ScaleSteps(store, setter, unitConverter);
        wheels = new Wheels(store, setter, unitConverter);
        controls = new Controls(store, setter, unitConverter);
        engine = new Engine(store, setter, unitConverter);
        fuel = new Fuel(store, setter, unitConverter);
        motion = new Motion(store, setter, unitConverter);
        effects = new ExtraFloat(store, setter, unitConverter);
    }

}
