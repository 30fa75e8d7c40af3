/*
 * Variant of DefaultTheme2 that runs the parent's apply and then switches fonts to Verdana. It
 * also recolors the legend border, the bottom-wall marker, the right wall, the axes and the title.
 * It sets no palette, so series keep the darkColors palette applied by the parent.
 */
package unnamed;

public class OperaTheme extends DefaultTheme2 {

	public OperaTheme(Chart chart) {
		super(chart);
	}

	/**
	 * Runs after the parent's applyAxis, so only tick and line colors, the dotted line style, the
	 * fonts and the title margin change.
	 */
	private void styleAxis(Axis axis) {
		axis.getTicks().setColor(TeeColor.fromArgb(-5658199));
		axis.getAxisLine().setColor(TeeColor.fromArgb(-12566464));
		axis.getAxisLine().setDashStyle(DashStyle.DOT);
		axis.getChartSettings().getFont().setFontName("Verdana");
		axis.getMinorTicks().setColor(TeeColor.fromArgb(-5658199));
		axis.getTitle().setMargin(4);
		axis.getLabels().getFont().setFontName("Verdana");
	}

	private void styleTitle(ChartSeries s) {
		s.getMarks().getFont().setFontName("Verdana");
	}

	@Override
	public void apply() {
		super.apply();
		this.chart.getLegend().getBorder().setHighlighted(true);
		this.chart.getLegend().getBorder().setShadowColor(TeeColor.fromArgb(-1));
		this.chart.getLegend().getBorder().setBorderColor(TeeColor.fromArgb(-1381654));
		this.chart.getLegend().getBorder().setFillColor(TeeColor.fromArgb(-1381654));
		this.chart.getPanel().getFont().setFontName("Verdana");
		this.chart.getPanel().getShadow().getOffset().setVisible(true);
		this.chart.getWalls().getBottom().setFloorVisible(false);
		// The bottom-wall marker is restyled setting by setting after applyLegend gave it the
		// shared defaults.
		this.chart.getWalls().getBottom().getMarker().setShape(MarkerShape.CIRCLE);
		this.chart.getWalls().getBottom().getMarker().setShadowColor(TeeColor.fromArgb(-1));
		this.chart.getWalls().getBottom().getMarker().setBorderColor(TeeColor.AUTOMATIC);
		this.chart.getWalls().getBottom().getMarker().setFillColor(TeeColor.fromArgb(-1381654));
		this.chart.getWalls().getBottom().getMarker().setHighlighted(true);
		this.chart.getWalls().getRight().setColor(TeeColor.fromArgb(-4144960));
		for (int c = 0; c < this.chart.getAxes().getAxisCount(); c++)
			this.styleAxis(this.chart.getAxes().getAxis(c));
		for (int c = 0; c < this.chart.getSeriesCount(); c++)
			this.styleTitle(this.chart.getSeries(c));
		this.chart.getTitle().getFont().setFontName("Verdana");
		this.chart.getTitle().getFont().setFillColor(TeeColor.fromArgb(-16777088));
		this.chart.getTitle().getPen().setVisible(true);
		this.chart.getSubtitle().setEnabled(true);
	}

	@Override
	public String toString() {
		return Messages.getString("OperaTheme");
	}

}
