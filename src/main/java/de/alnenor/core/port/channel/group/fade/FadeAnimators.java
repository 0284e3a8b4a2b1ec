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
 * Owns four color animators, four layouts, four level animators and two entries, all on one shared
 * reader, writer and converter. Getter index 0 to 3 matches the fields named One to Four.
 */
public final class FadeAnimators extends Channel {

    public final ColorAnimator colorOne;
    public final ColorAnimator colorTwo;
    public final ColorAnimator colorThree;
    public final ColorAnimator colorFour;
    public final AbstractLayout fadeGroupOne;
    public final AbstractLayout fadeGroupTwo;
    public final AbstractLayout fadeGroupThree;
    public final AbstractLayout fadeGroupFour;
    public final LevelAnimator levelOne;
    public final LevelAnimator levelTwo;
    public final LevelAnimator levelThree;
    public final LevelAnimator levelFour;
    private final AbstractEntry colorGroupOne;
    private final AbstractEntry colorGroupTwo;

    public FadeAnimators(FloatIntBoolReader store, FloatIntBoolWriter setter, UnitConverter unitConverter) {
        super(store, setter, unitConverter);
        // This assignment fixes what getColorAnimator returns for each index: Warm 0, Cool 1, Soft
        // 2, Bright 3. Each subclass carries its own id block, so swapping two lines changes which
        // ids an index reaches.
        colorOne = new ColorWarm(store, setter, unitConverter);
        colorTwo = new ColorCool(store, setter, unitConverter);
        colorThree = new ColorSoft(store, setter, unitConverter);
        colorFour = new ColorBright(store, setter, unitConverter);
        // This assignment fixes what getFadeGroup returns for each index: Standard 0, Compact 1,
        // Wide 2, Tall 3.
        fadeGroupOne = new StandardLayout(store, setter, unitConverter);
        fadeGroupTwo = new CompactLayout(store, setter, unitConverter);
        fadeGroupThree = new WideLayout(store, setter, unitConverter);
        fadeGroupFour = new TallLayout(store, setter, unitConverter);
        // Levels have no index getter and are reached only through their public fields.
        levelOne = new LevelLow(store, setter, unitConverter);
        levelTwo = new LevelMid(store, setter, unitConverter);
        levelThree = new LevelHigh(store, setter, unitConverter);
        levelFour = new LevelPeak(store, setter, unitConverter);
        colorGroupOne = new SmallEntry(store, setter, unitConverter);
        colorGroupTwo = new LargeEntry(store, setter, unitConverter);
    }

    // returns null for an index outside 0..3
    public final ColorAnimator getColorAnimator(int index) {
        ColorAnimator colorAnimator;
        // An out-of-range index does not throw, so callers must check the result for null before
        // use.
        switch (index) {
            case 0:
                colorAnimator = colorOne;
                break;
            case 1:
                colorAnimator = colorTwo;
                break;
            case 2:
                colorAnimator = colorThree;
                break;
            case 3:
                colorAnimator = colorFour;
                break;
            default:
                colorAnimator = null;
                break;
        }
        return colorAnimator;
    }

    // returns null for an index outside 0..3
    public final AbstractLayout getFadeGroup(int index) {
        AbstractLayout fadeGroup;
        // Same mapping scheme as getColorAnimator. A negative or too large index yields null, not
        // an exception.
        switch (index) {
            case 0:
                fadeGroup = fadeGroupOne;
                break;
            case 1:
                fadeGroup = fadeGroupTwo;
                break;
            case 2:
                fadeGroup = fadeGroupThree;
                break;
            case 3:
                fadeGroup = fadeGroupFour;
                break;
            default:
                fadeGroup = null;
                break;
        }
        return fadeGroup;
    }

}
