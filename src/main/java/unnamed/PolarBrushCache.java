/*
 * Holds four pens, for fill, line, text and shadow, each created on its first get with the default
 * text colour and the chart field, then returned unchanged on every later call. Because the same
 * instance comes back each time, changes a caller makes to a returned pen are seen by every other
 * caller.
 */
package unnamed;

public class PolarBrushCache {
	private Pen textBrushCache;
	private Pen fillBrushCache;
	private Pen lineBrushCache;
	private Pen shadowBrushCache;
	public Chart chart;

	public PolarBrushCache(Chart c) {
	  chart = c;
  }
  public Pen getFillBrush() {
	  if (fillBrushCache == null) {
		fillBrushCache = new Pen(this.chart, TeeColor.DEFAULT_TEXT,true);		
	}
	  return fillBrushCache;
  }
  public Pen getLineBrush() {
	  if (lineBrushCache == null) {
		lineBrushCache = new Pen(this.chart, TeeColor.DEFAULT_TEXT,true);		
	}
	  return lineBrushCache;
  }
  public Pen getTextBrush() {
	  if (textBrushCache == null) {
		textBrushCache = new Pen(this.chart, TeeColor.DEFAULT_TEXT,true);
	}
	  return textBrushCache;
  }
  public Pen getShadowBrush() {
	  if (shadowBrushCache == null) {
		shadowBrushCache = new Pen(this.chart, TeeColor.DEFAULT_TEXT,true);
	}
	  return shadowBrushCache;
  }
}
