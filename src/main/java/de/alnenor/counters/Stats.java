package de.alnenor.counters;

import de.alnenor.collections.ListBase;

/**
 * Every holder below is allocated with its Stats, and all int members start at 0.
 */
public final class Stats extends ListBase {

	/**
	 * These are non-static inner classes, so an instance needs an enclosing Stats, as in stats.new
	 * Span().
	 */
	public final class Bounds {
		public int
			minimum,
			maximum;
	}

	public final class Metrics {
		public int
			minimum,
			maximum,
			average,
			median,
			first,
			last;
	}

	public final class Span {
		public int
			start,
			end;
	}

	public final class Summary {
		public int
			speed,
			distance,
			duration,
			energy,
			power;
		/**
		 * Each Summary gets its own Span, separate from Stats.span.
		 */
		public Span
			span = new Span();
	}

	public final class Sizes {
		public int
			left,
			right,
			top,
			bottom;
	}

	public Sizes
		first = new Sizes(),
		second = new Sizes();

	public Summary
		firstSummary = new Summary(),
		secondSummary = new Summary();

	public Span
		span = new Span();

	public Bounds
		bounds = new Bounds();

	public Metrics
		metrics = new Metrics();

}
