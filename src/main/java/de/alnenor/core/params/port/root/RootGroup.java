package de.alnenor.core.params.port.root;

import de.alnenor.units.UnitConverter;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;
import de.alnenor.core.port.Channel;
import de.alnenor.core.params.port.root.attachment.RootAttachment;
import de.alnenor.engine.core.port.root.basic.BasicEffect;
import de.alnenor.engine.core.port.root.envelope.EnvelopeGroup;
import de.alnenor.core.params.port.root.extra.RootExtraItem;
import de.alnenor.engine.core.port.root.extra.ExtraEffectGroup;

public final class RootGroup extends Channel {
    private RootAttachment base;
    private RootExtraItem extra;
    public BasicEffect cache;
    private ExtraEffectGroup overlay;
    public EnvelopeGroup laps;

    /**
     * Creates all five children over the same reader, writer and converter. Base, extra and
     * overlay stay private with no accessor, while cache and laps are public fields.
     */
    public RootGroup(FloatIntBoolReader r, FloatIntBoolWriter w, UnitConverter uc) {
        super(r, w, uc);

        base = new RootAttachment(r, w, uc);
        extra = new RootExtraItem(r, w, uc);
        cache = new BasicEffect(r, w, uc);
        overlay = new ExtraEffectGroup(r, w, uc);
        laps = new EnvelopeGroup(r, w, uc);
    }
}
