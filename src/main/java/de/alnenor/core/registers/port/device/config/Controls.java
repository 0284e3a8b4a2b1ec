package de.alnenor.core.registers.port.device.config;

import de.alnenor.core.port.Channel;
import de.alnenor.d.c.a.a.c.level.Gauge;
import de.alnenor.d.c.a.a.c.level.Level;
import de.alnenor.d.c.a.a.c.level.BrakeLevel;
import de.alnenor.d.c.a.a.c.level.ClutchLevel;
import de.alnenor.d.c.a.a.c.level.ThrottleLevel;
import de.alnenor.d.c.a.a.c.partial.PitLimiterSwitch;
import de.alnenor.d.c.a.a.c.partial.HeadlightSwitch;
import de.alnenor.d.c.a.a.c.partial.AbsSwitch;
import de.alnenor.d.c.a.a.c.plain.Plain;
import de.alnenor.d.c.a.a.c.single.SingleA;
import de.alnenor.d.c.a.a.c.single.SingleB;
import de.alnenor.d.c.a.a.c.single.SingleC;
import de.alnenor.d.c.a.a.c.single.SingleD;
import de.alnenor.d.c.a.a.c.triple.TripleAlpha;
import de.alnenor.d.c.a.a.c.triple.TripleBeta;
import de.alnenor.d.c.a.a.c.triple.TripleDelta;
import de.alnenor.d.c.a.a.c.triple.TractionControlSwitch;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.units.UnitConverter;

/**
 * Builds the whole settings tree at construction. Every child gets the same reader, writer and
 * converter objects as this channel.
 */
public final class Controls extends Channel {
    public BooleanSetting autoSwitch;
    public BooleanSetting heatSwitch;
    public BooleanSetting coolSwitch;
    public BooleanSetting tractionControlSwitch;
    public BooleanSetting pitLimiterSwitch;
    public BooleanSetting absSwitch;
    public BooleanSetting headlightSwitch;
    private FloatSetting tempSetting;
    private FloatSetting humiditySetting;
    private FloatSetting speedSetting;
    public BooleanSetting timerSwitch;
    public BrakeLevel brake;
    public Level throttle;
    public Level clutch;
    private Gauge statusSource;
    private Plain sensorSource;

    public Controls(FloatIntBoolReader floatIntBoolReader, FloatIntBoolWriter floatIntBoolWriter, UnitConverter unitConverter) {
        super(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        // The seven switch classes must extend BooleanSetting for these assignments to compile.
        // The pairing here is the only thing that ties a switch field to its registers.
        autoSwitch = new TripleAlpha(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        heatSwitch = new TripleBeta(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        coolSwitch = new TripleDelta(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        tractionControlSwitch = new TractionControlSwitch(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        pitLimiterSwitch = new PitLimiterSwitch(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        absSwitch = new AbsSwitch(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        headlightSwitch = new HeadlightSwitch(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        // SingleA to SingleC are held as FloatSetting and expose only the value register. SingleD
        // is a BooleanSetting, so it also carries flag and reset registers.
        tempSetting = new SingleA(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        humiditySetting = new SingleB(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        speedSetting = new SingleC(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        timerSwitch = new SingleD(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        brake = new BrakeLevel(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        // ThrottleLevel and ClutchLevel are stored through their common type Level, so only Level
        // members are reachable from these fields.
        throttle = new ThrottleLevel(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        clutch = new ClutchLevel(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        statusSource = new Gauge(floatIntBoolReader, floatIntBoolWriter, unitConverter);
        sensorSource = new Plain(floatIntBoolReader, floatIntBoolWriter, unitConverter);
    }
}
