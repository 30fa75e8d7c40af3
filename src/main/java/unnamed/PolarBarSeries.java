/*
 * Cursor series with only constructors; the no-argument one passes a null chart.
 */
package unnamed;

public class PolarBarSeries extends AbstractCursorSeries {
	public PolarBarSeries() {
		this(null);
	}

	public PolarBarSeries(Chart c) {
		super(c);
	}
}
