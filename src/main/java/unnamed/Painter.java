/*
 * A contract that takes a legend and computes its bounds and insets and a formatted tick string.
 */
package unnamed;

public interface Painter {
	public Rect2 computeBounds(SeriesLegend chart, Rect2 bounds);
	public Insets computeInsets(SeriesLegend chart,Insets insets);
	public String formatTick(SeriesLegend chart, TickStyle style, int index, String s);

}
