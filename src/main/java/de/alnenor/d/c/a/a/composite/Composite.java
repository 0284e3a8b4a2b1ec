/*
 * Constructing this group first runs Channel's constructor, then builds the five children in field
 * order, so Detail's own nested channels exist once this constructor returns. No values are read
 * or written here; callers reach the children through the public fields, while link is private, so
 * only this class can reach it.
 */
package de.alnenor.d.c.a.a.composite;

import de.alnenor.units.UnitConverter;
import de.alnenor.core.port.Channel;
import de.alnenor.d.c.a.a.composite.core.Core;
import de.alnenor.d.c.a.a.composite.detail.Detail;
import de.alnenor.core.params.port.modules.composite.flag.FlagSetting;
import de.alnenor.d.c.a.a.composite.link.Link;
import de.alnenor.core.params.port.modules.composite.progress.ProgressRatio;
import de.alnenor.engine.core.settings.FloatIntBoolReader;
import de.alnenor.engine.core.settings.FloatIntBoolWriter;

/**
 * Groups five sub-channels, and every one is given the same reader, writer and converter objects
 * as this group.
 */
public final class Composite extends Channel {

	public Core core;
	private Link link;
	public Detail detail;
	public FlagSetting ers;
	public ProgressRatio rpm;

	public Composite(FloatIntBoolReader aReader, FloatIntBoolWriter aWriter, UnitConverter aConverter) {
		super(aReader, aWriter, aConverter);
		core = new Core(aReader, aWriter, aConverter);
		link = new Link(aReader, aWriter, aConverter);
		detail = new Detail(aReader, aWriter, aConverter);
		ers = new FlagSetting(aReader, aWriter, aConverter);
		rpm = new ProgressRatio(aReader, aWriter, aConverter);
	}

}
