/*
 * Grey theme built on DefaultTheme2. apply runs the parent's full styling first, then overrides
 * the legend, panel, walls, axes, series marks and title. It ends with greyScaleColors, which
 * replaces the parent's dark palette.
 */
package unnamed;

public class GrayscaleTheme extends DefaultTheme2 {

	public GrayscaleTheme(Chart chart) {
		super(chart);
	}

	/**
	 * A one-parameter private helper, separate from the inherited two-parameter applySeries that
	 * the parent's apply still calls. It runs later, so walls end hidden with index 8 whatever the
	 * parent set.
	 */
	private void applySeries(ChartGroup s) {
		s.setColor(TeeColor.DEFAULT_BACKGROUND);
		s.setVisible(false);
		s.setIndex(8);
	}

	private void styleAxis(Axis axis) {
		axis.getTicks().setLength(1);
		axis.getAxisLine().setColor(TeeColor.DEFAULT_TEXT);
		axis.getAxisLine().setDashStyle(DashStyle.SOLID);
		axis.getLabelStyle().setVisible(false);
		axis.getMinorTicks().setVisible(false);
	}

	private void styleTitle(ChartSeries s) {
		// Turns marks back on after the parent disabled them, keeping the parent's border and font
		// name.
		s.getMarks().setEnabled(true);
		s.getMarks().getFont().setFontSize(10);
		s.getMarks().getLabelBox().setColor(TeeColor.DEFAULT_TEXT);
	}

	@Override
	public void apply() {
		super.apply();
		this.chart.getLegend().getLayout().setAlignment(Side.LEFT);
		this.chart.getLegend().getPen().setVisible(true);
		this.chart.getLegend().getPen().setColor(TeeColor.DEFAULT_BACKGROUND);
		this.chart.getPanel().getBrush().setGradientStep(0);
		this.chart.getPanel().getFrame().setVisible(true);
		this.chart.getPanel().getFont().setFontSize(10);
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
		this.chart.getTitle().getBorder().setHighlighted(true);
		this.chart.getTitle().getBorder().setShadowColor(TeeColor.DEFAULT_SHADOW);
		this.chart.getTitle().getFont().setFontSize(12);
		this.chart.getTitle().getFont().setFillColor(TeeColor.DEFAULT_TEXT);
		this.chart.getTitle().setFillColor(TeeColor.DEFAULT_BACKGROUND);
		// Runs after super.apply() applied darkColors, so the grey palette is the one that
		// remains.
		Palettes.applyColors(this.chart, ChartTheme.greyScaleColors);
	}

	@Override
	public String toString() {
		return Messages.getString("GrayscaleTheme");
	}

}
