/*
 * Variant of DefaultTheme2 that runs the parent's apply and then restyles the legend pen, border
 * and fill, turns on a panel gradient and highlights wall markers. It finishes with the xpColors
 * palette.
 */
package unnamed;

public class XPTheme extends DefaultTheme2 {

	public XPTheme(Chart c) {
		super(c);
	}

	/**
	 * Reads entries 2 and 1 of the shared xpColors array, so reordering that array changes the
	 * wall markers as well as the palette.
	 */
	private void applySeries(ChartGroup s) {
		s.getMarker().setHighlighted(true);
		s.getMarker().setFillColor(ChartTheme.xpColors[2]);
		s.getMarker().setShadowColor(ChartTheme.xpColors[1]);
	}

	@Override
	public void apply() {
		super.apply();
		this.chart.getLegend().getPen().setWidth(3);
		this.chart.getLegend().getPen().setColor(TeeColor.fromRgb(41, 122, 223));
		this.chart.getLegend().setSpacing(0);
		// Turns the gradient on with step 5 after the parent set the panel's pattern and fill.
		this.chart.getPanel().getBrush().setGradientEnabled(true);
		this.chart.getPanel().getBrush().setGradientStep(5);
		this.chart.getPanel().getBrush().setFillColor(TeeColor.DEFAULT_TEXT);
		this.chart.getLegend().setFillColor(TeeColor.DEFAULT_BACKGROUND);
		this.chart.getLegend().getBorder().setShadowColor(TeeColor.fromRgb(177, 177, 177));
		this.chart.getLegend().getBorder().setShape(MarkerShape.DIAMOND);
		this.applySeries(this.chart.getWalls().getLeft());
		this.applySeries(this.chart.getWalls().getRight());
		this.applySeries(this.chart.getWalls().getBottom());
		this.applySeries(this.chart.getWalls().getBack());
		this.chart.getWalls().getBottom().setFloorVisible(false);
		// Replaces the darkColors palette the parent applied.
		Palettes.applyColors(this.chart, ChartTheme.xpColors);
	}

	@Override
	public String toString() {
		return Messages.getString("XPTheme");
	}

}
