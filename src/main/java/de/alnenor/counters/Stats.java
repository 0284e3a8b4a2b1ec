/*
 * Plain holder of integer thresholds, grouped in inner classes, with one public instance per
 * group. The groups are inner classes rather than static ones, so each instance is tied to its
 * Stats object. Every field starts at zero and is set by the caller.
 */
package de.alnenor.counters;

import de.alnenor.collections.ListBase;

public final class Stats extends ListBase {

	public final class Bounds {
		public int
			minimum,
			maximum;
	}

	public final class Metrics {
		public int
			levelLow,
			levelCrit,
			percentLow,
			percentCrit,
			lapsLow,
			lapsCrit;
	}

	public final class Span {
		public int
			low,
			crit;
	}

	public final class Summary {
		public int
			tempMin,
			tempLow,
			tempMid,
			tempHigh,
			tempCrit;
		/**
		 * Each Summary gets its own Span, separate from Stats.suspension.
		 */
		public Span
			condition = new Span();
	}

	public final class Sizes {
		public int
			tempHigh,
			pressureLow,
			tempCrit,
			pressureHigh;
	}

	public Sizes
		oil = new Sizes(),
		water = new Sizes();

	public Summary
		tires = new Summary(),
		brakes = new Summary();

	public Span
		suspension = new Span();

	public Bounds
		shift = new Bounds();

	public Metrics
		fuel = new Metrics();

}
