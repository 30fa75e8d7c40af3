/*
 * Variant of DefaultTheme2 that runs the parent's apply, then sets Lucida Console fonts, a grey
 * legend and axis-line color, wall pens, axis label angle and minor ticks, highlighted mark
 * borders and a bold title. It finishes with the boldColors palette in place of the parent's dark
 * one.
 */
package unnamed;

public class WebTheme extends DefaultTheme2 {

	/**
	 * One color per theme instance, used both as the legend fill and as every axis-line color.
	 */
	private TeeColor fillColor = TeeColor.fromRgb(196, 196, 196);

	public WebTheme(Chart chart) {
		super(chart);
	}

	/**
	 * Only the pen color changes, so each wall keeps the rest of the parent's applySeries styling,
	 * including visibility and index 0.
	 */
	private void applySeries(ChartGroup s) {
		s.getPen().setColor(TeeColor.DEFAULT_BACKGROUND);
	}

	private void styleAxis(Axis axis) {
		axis.getAxisLine().setVisible(true);
		axis.getAxisLine().setColor(this.fillColor);
		axis.getAxisLine().setDashStyle(DashStyle.SOLID);
		axis.getTitle().setColor(TeeColor.DEFAULT_TEXT);
		axis.getLabelStyle().setLabelsAngle(-3);
		axis.getTitle().setMargin(0);
		// Replaces the parent's minor-tick count of zero; the label angle above likewise replaces
		// the parent's value.
		axis.getMinorTicks().setCount(6);
		axis.getChartSettings().getFont().setFontName("Lucida Console");
		axis.getChartSettings().getFont().setFontSize(10);
	}

	private void styleTitle(ChartSeries s) {
		s.getMarks().getBorder().setHighlighted(true);
		s.getMarks().getBorder().setFillColor(TeeColor.DEFAULT_GRID);
		s.getMarks().getFont().setFontName("Lucida Console");
	}

	@Override
	public void apply() {
		super.apply();
		this.chart.getLegend().getLayout().setAlignment(Side.LEFT);
		this.chart.getLegend().getPen().setVisible(true);
		this.chart.getLegend().setFillColor(this.fillColor);
		this.chart.getPanel().getBrush().setFillColor(TeeColor.DEFAULT_AXIS);
		this.chart.getPanel().getFont().setFontName("Lucida Console");
		this.chart.getPanel().getFont().setFontSize(9);
		this.chart.getPanel().setShowBorder(true);
		this.applySeries(this.chart.getWalls().getLeft());
		this.applySeries(this.chart.getWalls().getRight());
		this.applySeries(this.chart.getWalls().getBottom());
		this.applySeries(this.chart.getWalls().getBack());
		this.chart.getWalls().getBottom().setFloorVisible(false);
		for (int c = 0; c < this.chart.getAxes().getAxisCount(); c++)
			this.styleAxis(this.chart.getAxes().getAxis(c));
		for (int c = 0; c < this.chart.getSeriesCount(); c++)
			this.styleTitle(this.chart.getSeries(c));
		this.chart.getTitle().getFont().setFontName("Lucida Console");
		this.chart.getTitle().getFont().setFontSize(10);
		this.chart.getTitle().getFont().setFillColor(TeeColor.DEFAULT_TEXT);
		this.chart.getTitle().getFont().setBold(true);
		// Runs last, so boldColors replaces the darkColors palette the parent applied.
		Palettes.applyColors(this.chart, ChartTheme.boldColors);
	}

	@Override
	public String toString() {
		return Messages.getString("WebTheme");
	}

}
