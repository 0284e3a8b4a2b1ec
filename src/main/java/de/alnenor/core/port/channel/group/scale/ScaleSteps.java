/*
 * Creates seven step channels on the shared reader, writer and unit converter, one of each
 * ScaleStep type. The step classes shown only forward their constructor arguments to Channel.
 * Unlike the fields of the other groups, these fields are not final, so they can be reassigned
 * after construction, and only step1 can be reached from outside.
 */
package de.alnenor.core.port.channel.group.scale;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.port.Channel;
import de.alnenor.core.port.channel.group.scale.step.ScaleStep1;
import de.alnenor.core.port.channel.group.scale.step.ScaleStep2;
import de.alnenor.core.port.channel.group.scale.step.ScaleStep3;
import de.alnenor.core.port.channel.group.scale.step.ScaleStep4;
import de.alnenor.core.port.channel.group.scale.step.ScaleStep5;
import de.alnenor.core.port.channel.group.scale.step.ScaleStep6;
import de.alnenor.core.port.channel.group.scale.step.ScaleStep7;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

public final class ScaleSteps extends Channel {

    public ScaleStep1 step1;
    private ScaleStep6 step6;
    private ScaleStep7 step7;
    private ScaleStep3 step3;
    private ScaleStep2 step2;
    private ScaleStep5 step5;
    private ScaleStep4 step4;

    public ScaleSteps(FloatIntBoolReader store, FloatIntBoolWriter setter, UnitConverter unitConverter) {
        super(store, setter, unitConverter);
        // The steps are built in an order that differs from their numbers. Since each constructor
        // only calls super, the order has no effect that the code here can show.
        step1 = new ScaleStep1(store, setter, unitConverter);
        step6 = new ScaleStep6(store, setter, unitConverter);
        step7 = new ScaleStep7(store, setter, unitConverter);
        step3 = new ScaleStep3(store, setter, unitConverter);
        step2 = new ScaleStep2(store, setter, unitConverter);
        step5 = new ScaleStep5(store, setter, unitConverter);
        step4 = new ScaleStep4(store, setter, unitConverter);
    }

}
