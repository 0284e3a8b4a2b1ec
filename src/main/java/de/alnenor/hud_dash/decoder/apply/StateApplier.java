/*
 * Copies decoded frame values from an Extractor's chars, shorts and floats arrays into setting
 * stores, with one overloaded store method per store type. Each method reads fixed array slots and
 * then does one of three things: it passes a slot on, scales a byte to 0..1 by masking with 0xff
 * and dividing by 255, or unpacks single bits and nibbles. It then writes the result through named
 * setters or through setInt/setFloat with numeric keys. Some bytes are split across methods: byte
 * 12 between the DeviceConfig and Composite methods, byte 8 between Composite, RootGroup and
 * FilterGroup, and byte 2 between IndexGroup and RootGroup. StateApplier declares no fields of its
 * own.
 */
package de.alnenor.hud_dash.decoder.apply;

import de.alnenor.d.c.a.a.composite.Composite;
import de.alnenor.d.c.a.a.composite.detail.Meter;
import de.alnenor.d.c.a.a.composite.detail.Detail;
import de.alnenor.d.c.a.a.composite.detail.Toggle;
import de.alnenor.core.params.port.modules.composite.flag.FlagSetting;
import de.alnenor.core.params.port.modules.composite.progress.ProgressRatio;
import de.alnenor.core.params.port.modules.floats.FloatGroup;
import de.alnenor.core.params.port.modules.floats.scaled.ScaledFloat;
import de.alnenor.core.params.port.modules.indexed.IndexedSetting;
import de.alnenor.core.params.port.modules.indexed.IndexGroup;
import de.alnenor.core.params.port.modules.indexed.quad.QuadBase;
import de.alnenor.core.params.port.modules.indexed.triple.TripleGroup;
import de.alnenor.core.port.channel.group.scale.ScaleSteps;
import de.alnenor.core.registers.port.device.config.DeviceConfig;
import de.alnenor.core.port.channel.group.fade.FadeAnimators;
import de.alnenor.core.port.channel.group.fade.color.ColorAnimator;
import de.alnenor.device.core.port.control.panel.layout.AbstractLayout;
import de.alnenor.core.registers.port.device.modules.sensors.maps.register.RegisterMap;
import de.alnenor.core.port.channel.group.fade.level.LevelAnimator;
import de.alnenor.core.params.port.root.RootGroup;
import de.alnenor.engine.core.port.root.envelope.EnvelopeBase;
import de.alnenor.engine.core.port.root.envelope.EnvelopeGroup;
import de.alnenor.engine.core.port.root.envelope.EnvelopeSimple;
import de.alnenor.engine.core.port.root.envelope.param.EnvelopeParam;
import de.alnenor.engine.core.port.filter.FilterGroup;
import de.alnenor.engine.core.port.filter.mix.MixControl;
import de.alnenor.engine.core.port.filter.band.BandFilter;
import de.alnenor.data.chunk.storage.BaseStorage;
import de.alnenor.data.chunk.extract.Extractor;

public final class StateApplier extends BaseStorage {
    /**
     * Byte 50 is scaled to a fraction (204 → 0.8) under key 2048 of step1, while byte 21 goes to
     * key 2060 unscaled.
     */
    @Override
    public final void store(ScaleSteps store, Extractor reader) {
        char[] buf = reader.chars;
        store.step1.setFloat(2048, (buf[50] & 0xff) / 255.0F);
        store.setInt(2060, buf[21]);
    }

    /**
     * Fills the four wheels in the order front left, front right, rear left, rear right, so each
     * run of four consecutive slots follows that order: bytes 30–33, bytes 38–41, shorts 33–36,
     * floats 49–52, shorts 9–12 and bytes 46–49.
     */
    @Override
    public final void store(FadeAnimators store, Extractor reader) {
        float[] rawTable = reader.floats;
        short[] index = reader.shorts;
        char[] buf = reader.chars;

        AbstractLayout g0 = store.tireFrontLeft;
        AbstractLayout g1 = store.tireFrontRight;
        AbstractLayout g2 = store.tireRearLeft;
        AbstractLayout g3 = store.tireRearRight;
        g0.primaryPart.setValue(buf[30]);
        g1.primaryPart.setValue(buf[31]);
        g2.primaryPart.setValue(buf[32]);
        g3.primaryPart.setValue(buf[33]);
        // Masking with 0xff keeps the low 8 bits before dividing, so a char holding a
        // sign-extended byte such as 0xFFF0 still gives 240 / 255 ≈ 0.94 rather than a value far
        // above 1.
        g0.auxPart.setValue((buf[38] & 0xff) / 255.0F);
        g1.auxPart.setValue((buf[39] & 0xff) / 255.0F);
        g2.auxPart.setValue((buf[40] & 0xff) / 255.0F);
        g3.auxPart.setValue((buf[41] & 0xff) / 255.0F);
        g0.setPressure(index[33]);
        g1.setPressure(index[34]);
        g2.setPressure(index[35]);
        g3.setPressure(index[36]);

        RegisterMap h0 = g0.extraPart;
        RegisterMap h1 = g1.extraPart;
        RegisterMap h2 = g2.extraPart;
        RegisterMap h3 = g3.extraPart;
        h0.setTireBlock(rawTable[49]);
        h1.setTireBlock(rawTable[50]);
        h2.setTireBlock(rawTable[51]);
        h3.setTireBlock(rawTable[52]);

        LevelAnimator c0 = store.brakeFrontLeft;
        LevelAnimator c1 = store.brakeFrontRight;
        LevelAnimator c2 = store.brakeRearLeft;
        LevelAnimator c3 = store.brakeRearRight;
        c0.setTemperature(index[9]);
        c1.setTemperature(index[10]);
        c2.setTemperature(index[11]);
        c3.setTemperature(index[12]);

        ColorAnimator d0 = store.suspensionFrontLeft;
        ColorAnimator d1 = store.suspensionFrontRight;
        ColorAnimator d2 = store.suspensionRearLeft;
        ColorAnimator d3 = store.suspensionRearRight;
        d0.setDamage((buf[46] & 0xff) / 255.0F);
        d1.setDamage((buf[47] & 0xff) / 255.0F);
        d2.setDamage((buf[48] & 0xff) / 255.0F);
        d3.setDamage((buf[49] & 0xff) / 255.0F);
    }

    @Override
    public final void store(DeviceConfig store, Extractor reader) {
        char[] rawBytes = reader.chars;
        // Byte 12 is a bit field. Bits 0 and 3 to 7 drive the switches here, while bits 1 and 2
        // feed the mean toggle in the Composite store.
        store.pitLimiterSwitch.setFlag((rawBytes[12] & (1 << 3)) != 0);
        // Each switch tests one bit of byte 12: with 0x19, which is bits 0, 3 and 4, the
        // headlight, pit limiter and ABS switches are on and the other three are off.
        store.absSwitch.setFlag((rawBytes[12] & (1 << 4)) != 0);
        store.coolSwitch.setFlag((rawBytes[12] & (1 << 5)) != 0);
        store.headlightSwitch.setFlag((rawBytes[12] & (1 << 0)) != 0);
        store.heatSwitch.setFlag((rawBytes[12] & (1 << 6)) != 0);
        store.tractionControlSwitch.setFlag((rawBytes[12] & (1 << 7)) != 0);

        // Pedal levels run from 0.0 at byte 0 to 1.0 at byte 255.
        store.brake.setLevel((rawBytes[14] & 0xff) / 255.0F);
        store.throttle.setLevel((rawBytes[15] & 0xff) / 255.0F);
        store.clutch.setLevel((rawBytes[16] & 0xff) / 255.0F);
    }

    @Override
    public final void store(Composite store, Extractor reader) {
        char[] rawBytes = reader.chars;
        short[] index = reader.shorts;
        float[] rawTable = reader.floats;

        Detail g0 = store.detail;
        Toggle mean = g0.toggle;
        // Enabled is true only when bit 1 is clear, while locked is true when bit 2 is set, so
        // byte 12 equal to 6 gives a toggle that is disabled and locked.
        mean.setEnabled((rawBytes[12] & 2) == 0);
        mean.setLocked((rawBytes[12] & 4) != 0);
        // Stored as the complement of the byte's fraction: a byte 51 of 51 gives 1 - 0.2 = 0.8,
        // and 255 gives 0.0.
        mean.setFloat(2290, 1.0F - (rawBytes[51] & 0xff) / 255.0F);
        Meter oil = g0.oil;
        oil.setTemperature(index[2]);
        oil.setPressure(index[3]);
        Meter water = g0.water;
        water.setTemperature(index[4]);
        water.setPressure(index[5]);

        FlagSetting ers = store.ers;
        ers.setFloat(2316, (float)rawBytes[19]);
        // The byte cast sign-extends before the shift, but & 1 keeps only bit 5 of byte 8, so
        // either sign gives the same flag; 0x20 enables it.
        ers.setEnabled(((byte)rawBytes[8] >> 5 & 1) != 0);
        g0.setFloat(2303, rawTable[81]);
        g0.plainSlot.setFloat(2304, rawTable[82]);

        ProgressRatio rpm = store.rpm;
        // a low nibble of 15 means "not set"
        int mapped0 = rawBytes[18] & 0xf;
        // The low nibble passes through as 0..14 and the high nibble as 0..15: byte 18 of 0x3F
        // gives -1 and 3, while 0x3A gives 10 and 3.
        rpm.setInt(2318, mapped0 == 15 ? -1 : mapped0);
        rpm.setInt(2319, rawBytes[18] >> 4 & 0xf);
        rpm.setFloat(2295, (float)index[7]);
        rpm.setFloat(2296, (float)index[8]);
    }

    @Override
    public final void store(FloatGroup store, Extractor reader) {
        char[] buf = reader.chars;
        float[] rawTable = reader.floats;
        short[] index = reader.shorts;

        ScaledFloat tank = store.tank;
        tank.setFraction(rawTable[21]);
        tank.setCapacity(buf[13] & 0xff);
        // Runs only after both setters above have taken this frame's fraction and capacity.
        tank.updateAmount();
        store.pressure.setFloat(2321, (float)index[6]);
    }

    @Override
    public final void store(IndexGroup store, Extractor reader) {
        float[] rawTable = reader.floats;
        short[] index = reader.shorts;
        // The short cast turns a char of 0xFFFF into -1, which fails the check below and leaves
        // firstQuad and key 2107 unchanged.
        short engineOne = (short)reader.chars[2];

        TripleGroup body = store.tripleGroup;
        if (engineOne >= 0) {
            // Each value of engineOne selects a block of four shorts starting at short 37: for
            // engineOne = 2 the three indices come from shorts 45, 46 and 47, and key 2107 comes
            // from short 48.
            body.setFloat(2107, (float)index[engineOne * 4 + 40]);
            IndexedSetting selected = store.quadGroup.firstQuad;
            selected.setFirstIndex(index[engineOne * 4 + 37]);
            selected.setSecondIndex(index[engineOne * 4 + 38]);
            selected.setThirdIndex(index[engineOne * 4 + 39]);
        }
        body.setFloat(2335, rawTable[22]);
        body.setFloat(2109, rawTable[44]);

        QuadBase heading = store.quadBase;
        heading.setFloat(2342, rawTable[24]);
        heading.setFloat(2344, rawTable[25]);
        heading.setFloat(2343, rawTable[26]);

        IndexedSetting bodyValues = store.tripleGroup.middle;
        bodyValues.setFirstIndex(rawTable[27]);
        bodyValues.setSecondIndex(rawTable[28]);
        bodyValues.setThirdIndex(rawTable[29]);

        // kept in m/s², as the g-force widget reads them for every game
        IndexedSetting acceleration = store.pairGroup.acceleration;
        acceleration.setFirstIndex(rawTable[36]);
        // Float 38 feeds the second axis negated, and float 37 feeds the third, so the source
        // order is swapped. For example, 19.6133 in float 38 → -19.6133.
        acceleration.setSecondIndex(rawTable[38] * -1.0F);
        acceleration.setThirdIndex(rawTable[37]);

        IndexedSetting pairSecondary = store.pairGroup.secondPair;
        pairSecondary.setFirstIndex(rawTable[39]);
        pairSecondary.setSecondIndex(rawTable[40]);
        pairSecondary.setThirdIndex(rawTable[41]);

        IndexedSetting frameSecondary = store.quadGroup.secondQuad;
        frameSecondary.setFirstIndex(rawTable[42]);
        frameSecondary.setSecondIndex(rawTable[43]);
        frameSecondary.setThirdIndex(rawTable[44]);
    }

    /**
     * Key 6150 of cache always gets byte 2, but the three values below are read only when byte 2
     * is below the count in byte 3.
     */
    @Override
    public final void store(RootGroup store, Extractor reader) {
        char[] buf = reader.chars;
        store.cache.setInt(6150, buf[2]);
        char current = buf[2];
        char count = buf[3];
        if (current >= '\0' && current < count) {
            // Entries are four bytes apart from byte 58: current = 1 gives offset 4 and reads
            // bytes 62, 64 and 65, the first cut to its low 7 bits (0..127).
            int offset = current * 4;
            store.setInt(6190, buf[offset + 58] & 0x7f);
            store.setInt(6192, buf[offset + 60] & 0xff);
            store.setInt(6189, buf[offset + 61] & 0xff);
        }

        EnvelopeBase base = store.laps.base;
        float[] rawTable = reader.floats;
        base.setFloat(6200, rawTable[0]);
        base.setFloat(6199, rawTable[1]);
        base.setFloat(6198, rawTable[2]);
        // True when bit 3 of byte 8 is clear, so byte 8 equal to 0x08 stores false.
        base.setBoolean(6239, ((byte)buf[8] >> 3 & 1) == 0);

        EnvelopeGroup envelopes = store.laps;
        // Sector n reads its time from float 8 + n and its best from float 11 + n.
        EnvelopeParam e = envelopes.sector1;
        e.setTime(rawTable[9]);
        e.setBest(rawTable[12]);
        EnvelopeParam e1 = envelopes.sector2;
        e1.setTime(rawTable[10]);
        e1.setBest(rawTable[13]);
        EnvelopeParam e2 = envelopes.sector3;
        e2.setTime(rawTable[11]);
        e2.setBest(rawTable[14]);

        EnvelopeSimple levels = store.laps.simple;
        levels.setFloat(6197, rawTable[4]);
        levels.setFloat(6196, rawTable[3]);
    }

    @Override
    public final void store(FilterGroup store, Extractor reader) {
        char[] rawBytes = reader.chars;
        // Byte 1 splits into nibbles, so 0x5A sends 10 to key 10274 and 5 to key 10248; the low
        // nibble of byte 8 read below includes bit 3, which the RootGroup method also reads.
        store.low.setInt(10274, rawBytes[1] & 0xf);
        store.high.setInt(10248, rawBytes[1] >> 4 & 0xf);
        store.notch.setInt(10242, rawBytes[3] & 0xff);
        store.high.setInt(10247, rawBytes[8] & 0xf);
        store.shelf.setInt(10262, rawBytes[9]);

        BandFilter m = store.band;
        MixControl n = store.mixControl;
        m.setFloat(10253, (float)rawBytes[52]);
        n.setFloat(10307, (float)rawBytes[53]);
    }
}
