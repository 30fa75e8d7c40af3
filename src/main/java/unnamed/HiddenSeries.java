/*
 * A chart component with a public flag visible9, whose isHidden always returns false.
 */
package unnamed;

public final class HiddenSeries extends ChartComponent {
	public boolean visible9;

	public HiddenSeries(ChartHost chart) {
		super(chart);
	}
	public boolean isHidden() {
		return false;
	}
}
