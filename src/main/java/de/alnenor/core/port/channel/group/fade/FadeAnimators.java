package de.alnenor.core.port.channel.group.fade;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.port.Channel;
import de.alnenor.core.port.channel.group.fade.color.ColorAnimator;
import de.alnenor.core.port.channel.group.fade.color.ColorBright;
import de.alnenor.core.port.channel.group.fade.color.ColorCool;
import de.alnenor.core.port.channel.group.fade.color.ColorSoft;
import de.alnenor.core.port.channel.group.fade.color.ColorWarm;
import de.alnenor.device.core.port.control.panel.entry.AbstractEntry;
import de.alnenor.device.core.port.control.panel.entry.LargeEntry;
import de.alnenor.device.core.port.control.panel.entry.SmallEntry;
import de.alnenor.device.core.port.control.panel.layout.AbstractLayout;
import de.alnenor.device.core.port.control.panel.layout.CompactLayout;
import de.alnenor.device.core.port.control.panel.layout.StandardLayout;
import de.alnenor.device.core.port.control.panel.layout.TallLayout;
import de.alnenor.device.core.port.control.panel.layout.WideLayout;
import de.alnenor.core.port.channel.group.fade.level.LevelAnimator;
import de.alnenor.core.port.channel.group.fade.level.LevelHigh;
import de.alnenor.core.port.channel.group.fade.level.LevelLow;
import de.alnenor.core.port.channel.group.fade.level.LevelMid;
import de.alnenor.core.port.channel.group.fade.level.LevelPeak;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * Owns the four wheels' suspension, tire and brake channels and two entries, all on one shared
 * reader, writer and converter. Getter index 0 to 3 is front left, front right, rear left and rear
 * right.
 */
public final class FadeAnimators extends Channel {

    public final ColorAnimator suspensionFrontLeft;
    public final ColorAnimator suspensionFrontRight;
    public final ColorAnimator suspensionRearLeft;
    public final ColorAnimator suspensionRearRight;
    public final AbstractLayout tireFrontLeft;
    public final AbstractLayout tireFrontRight;
    public final AbstractLayout tireRearLeft;
    public final AbstractLayout tireRearRight;
    public final LevelAnimator brakeFrontLeft;
    public final LevelAnimator brakeFrontRight;
    public final LevelAnimator brakeRearLeft;
    public final LevelAnimator brakeRearRight;
    private final AbstractEntry colorGroupOne;
    private final AbstractEntry colorGroupTwo;

    public FadeAnimators(FloatIntBoolReader store, FloatIntBoolWriter setter, UnitConverter unitConverter) {
        super(store, setter, unitConverter);
        // This assignment fixes what getSuspension returns for each index: front left 0, front
        // right 1, rear left 2, rear right 3. Each subclass carries its own id block, so swapping
        // two lines changes which ids an index reaches.
        suspensionFrontLeft = new ColorWarm(store, setter, unitConverter);
        suspensionFrontRight = new ColorCool(store, setter, unitConverter);
        suspensionRearLeft = new ColorSoft(store, setter, unitConverter);
        suspensionRearRight = new ColorBright(store, setter, unitConverter);
        // This assignment fixes what getTire returns for each index: Standard 0, Compact 1,
        // Wide 2, Tall 3.
        tireFrontLeft = new StandardLayout(store, setter, unitConverter);
        tireFrontRight = new CompactLayout(store, setter, unitConverter);
        tireRearLeft = new WideLayout(store, setter, unitConverter);
        tireRearRight = new TallLayout(store, setter, unitConverter);
        // Brakes have no index getter and are reached only through their public fields.
        brakeFrontLeft = new LevelLow(store, setter, unitConverter);
        brakeFrontRight = new LevelMid(store, setter, unitConverter);
        brakeRearLeft = new LevelHigh(store, setter, unitConverter);
        brakeRearRight = new LevelPeak(store, setter, unitConverter);
        colorGroupOne = new SmallEntry(store, setter, unitConverter);
        colorGroupTwo = new LargeEntry(store, setter, unitConverter);
    }

    // returns null for an index outside 0..3
    public final ColorAnimator getSuspension(int index) {
        ColorAnimator suspension;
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
