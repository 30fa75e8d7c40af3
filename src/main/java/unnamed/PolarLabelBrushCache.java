/*
 * Adds axis and highlight pens to the inherited four, each made on first request in the same lazy
 * way with the default text colour.
 */
package unnamed;

public class PolarLabelBrushCache extends PolarBrushCache {
	private Pen highlightBrushCache;
	private Pen axisBrushCache;

	public PolarLabelBrushCache(Chart c) {
	  super(c);
  }

	public Pen getAxisBrush() {
	  if (axisBrushCache == null) {
		axisBrushCache = new Pen(this.chart,TeeColor.DEFAULT_TEXT,true);
	}
	  return axisBrushCache;
  }

	public Pen getHighlightBrush() {
	  if (highlightBrushCache == null) {
		highlightBrushCache = new Pen(this.chart,TeeColor.DEFAULT_TEXT,true);
	}
	  return highlightBrushCache;
  }

}
