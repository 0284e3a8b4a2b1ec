package de.alnenor.core.port.channel.group.fade;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.port.Channel;
import de.alnenor.core.port.channel.group.fade.color.Suspension;
import de.alnenor.core.port.channel.group.fade.color.RearRightSuspension;
import de.alnenor.core.port.channel.group.fade.color.FrontRightSuspension;
import de.alnenor.core.port.channel.group.fade.color.RearLeftSuspension;
import de.alnenor.core.port.channel.group.fade.color.FrontLeftSuspension;
import de.alnenor.device.core.port.control.panel.entry.AbstractEntry;
import de.alnenor.device.core.port.control.panel.entry.LargeEntry;
import de.alnenor.device.core.port.control.panel.entry.SmallEntry;
import de.alnenor.device.core.port.control.panel.layout.AbstractLayout;
import de.alnenor.device.core.port.control.panel.layout.CompactLayout;
import de.alnenor.device.core.port.control.panel.layout.StandardLayout;
import de.alnenor.device.core.port.control.panel.layout.TallLayout;
import de.alnenor.device.core.port.control.panel.layout.WideLayout;
import de.alnenor.core.port.channel.group.fade.level.Brake;
import de.alnenor.core.port.channel.group.fade.level.RearLeftBrake;
import de.alnenor.core.port.channel.group.fade.level.FrontLeftBrake;
import de.alnenor.core.port.channel.group.fade.level.FrontRightBrake;
import de.alnenor.core.port.channel.group.fade.level.RearRightBrake;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * Owns the four wheels' suspension, tire and brake channels and two entries, all on one shared
 * reader, writer and converter. Getter index 0 to 3 is front left, front right, rear left and rear
 * right.
 */
public final class Wheels extends Channel {

    public final Suspension suspensionFrontLeft;
    public final Suspension suspensionFrontRight;
    public final Suspension suspensionRearLeft;
    public final Suspension suspensionRearRight;
    public final AbstractLayout tireFrontLeft;
    public final AbstractLayout tireFrontRight;
    public final AbstractLayout tireRearLeft;
    public final AbstractLayout tireRearRight;
    public final Brake brakeFrontLeft;
    public final Brake brakeFrontRight;
    public final Brake brakeRearLeft;
    public final Brake brakeRearRight;
    private final AbstractEntry colorGroupOne;
    private final AbstractEntry colorGroupTwo;

    public Wheels(FloatIntBoolReader store, FloatIntBoolWriter setter, UnitConverter unitConverter) {
        super(store, setter, unitConverter);
        // This assignment fixes what getSuspension returns for each index: front left 0, front
        // right 1, rear left 2, rear right 3. Each subclass carries its own id block, so swapping
        // two lines changes which ids an index reaches.
        suspensionFrontLeft = new FrontLeftSuspension(store, setter, unitConverter);
        suspensionFrontRight = new FrontRightSuspension(store, setter, unitConverter);
        suspensionRearLeft = new RearLeftSuspension(store, setter, unitConverter);
        suspensionRearRight = new RearRightSuspension(store, setter, unitConverter);
        // This assignment fixes what getTire returns for each index: Standard 0, Compact 1,
        // Wide 2, Tall 3.
        tireFrontLeft = new StandardLayout(store, setter, unitConverter);
        tireFrontRight = new CompactLayout(store, setter, unitConverter);
        tireRearLeft = new WideLayout(store, setter, unitConverter);
        tireRearRight = new TallLayout(store, setter, unitConverter);
        // Brakes have no index getter and are reached only through their public fields.
        brakeFrontLeft = new FrontLeftBrake(store, setter, unitConverter);
        brakeFrontRight = new FrontRightBrake(store, setter, unitConverter);
        brakeRearLeft = new RearLeftBrake(store, setter, unitConverter);
        brakeRearRight = new RearRightBrake(store, setter, unitConverter);
        colorGroupOne = new SmallEntry(store, setter, unitConverter);
        colorGroupTwo = new LargeEntry(store, setter, unitConverter);
    }

    // returns null for an index outside 0..3
    public final Suspension getSuspension(int index) {
        Suspension suspension;
        // An out-of-range index does not throw, so callers must check the result for null before
        // use.
        switch (index) {
            case 0:
                suspension = suspensionFrontLeft;
                break;
            case 1:
                suspension = suspensionFrontRight;
                break;
            case 2:
                suspension = suspensionRearLeft;
                break;
            case 3:
                suspension = suspensionRearRight;
                break;
            default:
                suspension = null;
                break;
        }
        return suspension;
    }

    // returns null for an index outside 0..3
    public final AbstractLayout getTire(int index) {
        AbstractLayout tire;
        // Same mapping scheme as getSuspension. A negative or too large index yields null, not
        // an exception.
        switch (index) {
            case 0:
                tire = tireFrontLeft;
                break;
            case 1:
                tire = tireFrontRight;
                break;
            case 2:
                tire = tireRearLeft;
                break;
            case 3:
                tire = tireRearRight;
                break;
            default:
                tire = null;
                break;
        }
        return tire;
    }

}
