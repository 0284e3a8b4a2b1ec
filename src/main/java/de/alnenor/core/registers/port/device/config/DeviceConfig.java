/*
 * Builds the device configuration as one Channel whose constructor creates sixteen members and
 * stores them in fields. These are eight BooleanSetting switches, three FloatSetting settings,
 * three level objects, a Gauge and a Plain. Every member gets the same reader, writer and unit
 * converter that this object passes to its own super constructor. No field is final, so a caller
 * can swap a public field for another instance after construction.
 */
package de.alnenor.core.registers.port.device.config;

import de.alnenor.core.port.Channel;
import de.alnenor.d.c.a.a.c.level.Gauge;
import de.alnenor.d.c.a.a.c.level.Level;
import de.alnenor.d.c.a.a.c.level.LevelLarge;
import de.alnenor.d.c.a.a.c.level.LevelMedium;
import de.alnenor.d.c.a.a.c.level.LevelSmall;
import de.alnenor.d.c.a.a.c.partial.PartialA;
import de.alnenor.d.c.a.a.c.partial.PartialB;
import de.alnenor.d.c.a.a.c.partial.PartialC;
import de.alnenor.d.c.a.a.c.plain.Plain;
import de.alnenor.d.c.a.a.c.single.SingleA;
import de.alnenor.d.c.a.a.c.single.SingleB;
import de.alnenor.d.c.a.a.c.single.SingleC;
import de.alnenor.d.c.a.a.c.single.SingleD;
import de.alnenor.d.c.a.a.c.triple.TripleAlpha;
import de.alnenor.d.c.a.a.c.triple.TripleBeta;
import de.alnenor.d.c.a.a.c.triple.TripleDelta;
import de.alnenor.d.c.a.a.c.triple.TripleGamma;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.units.UnitConverter;

public final class DeviceConfig extends Channel {
    /**
     * Only the declared type is fixed here; the concrete subclass, and with it the flag, reset and
     * value ids, comes from the constructor.
     */
    public BooleanSetting autoSwitch;
    public BooleanSetting heatSwitch;
    public BooleanSetting coolSwitch;
    public BooleanSetting tractionControlSwitch;
    public BooleanSetting pitLimiterSwitch;
    public BooleanSetting absSwitch;
    public BooleanSetting headlightSwitch;
    /**
     * Private, so only code inside DeviceConfig can reach these three FloatSetting objects.
     */
    private FloatSetting tempSetting;
    private FloatSetting humiditySetting;
    private FloatSetting speedSetting;
    public BooleanSetting timerSwitch;
    /**
     * brake is typed as LevelLarge itself, while throttle and clutch are typed as Level and hold
     * LevelSmall and LevelMedium, which must therefore be Level subtypes.
     */
    public LevelLarge brake;
    public Level throttle;
    public Level clutch;
    private Gauge statusSource;
    private Plain sensorSource;

    public DeviceConfig(FloatIntBoolReader floatIntBoolReader, FloatIntBoolWriter floatIntBoolWriter, UnitConverter unitConverter) {
        // The Channel constructor runs first, as Java requires, before any member below is
        // created.
        super(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        // The seven switch classes must extend BooleanSetting for these assignments to compile.
        // The pairing here is the only thing that ties a switch field to its registers.
        autoSwitch = new TripleAlpha(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        heatSwitch = new TripleBeta(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        coolSwitch = new TripleDelta(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        tractionControlSwitch = new TripleGamma(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        pitLimiterSwitch = new PartialA(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        absSwitch = new PartialC(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        headlightSwitch = new PartialB(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        // SingleA to SingleC must be FloatSetting subtypes, while SingleD must be a BooleanSetting
        // subtype because timerSwitch is declared as one.
        tempSetting = new SingleA(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        humiditySetting = new SingleB(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        speedSetting = new SingleC(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        timerSwitch = new SingleD(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        brake = new LevelLarge(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        throttle = new LevelSmall(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        clutch = new LevelMedium(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        statusSource = new Gauge(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        sensorSource = new Plain(floatIntBoolReader, floatIntBoolWriter, unitConverter);
    }
}
