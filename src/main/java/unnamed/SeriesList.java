/*
 * An untyped list of LegendItem rows for one legend, plus a modified flag.
 */
package unnamed;

import java.util.ArrayList;

public class SeriesList extends ArrayList {
	private boolean modified = false;
	private SeriesLegend chart;

	public SeriesList(SeriesLegend chart) {
		this.chart=chart;
	}
	public LegendItem seriesAt(int index) {
		// Grows the list with new items until index is in range, so any non-negative index returns
		// an item; a null slot yields a fresh item that is not stored.
		while (this.size() - 1 < index) {
			super.add(new LegendItem(this.chart));
		}

		LegendItem r = (LegendItem) super.get(index);
		if (r == null) {
			r = new LegendItem(chart);
		}
		return r;
	}

	public void setModified(boolean modified) {
		if (modified != this.modified)
			this.modified = modified;
	}

	public boolean isModified() {
		return modified;
	}
}
