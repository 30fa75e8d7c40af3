/*
 * Light theme that, unlike the other DefaultTheme2 subclasses, does not call super.apply(). apply
 * sets only its own subset of legend, panel, wall, axis, mark and title settings. Anything it
 * skips, such as ticks, grids or the subtitle, keeps whatever the chart already had. Its helpers
 * are private and static, and the palette comes from Palettes.applyPalette with id 2 rather than
 * from a ChartTheme array.
 */
package unnamed;

public class LightTheme extends DefaultTheme2 {

	public LightTheme(Chart chart) {
		super(chart);
	}

	/**
	 * Hides the wall after styling its pen, marker and color, so these settings show only if the
	 * wall is made visible again.
	 */
	private static void styleSeries(ChartGroup s, TeeColor color) {
		s.getPen().setVisible(true);
		s.getPen().setColor(TeeColor.DEFAULT_AXIS);
		s.getPen().setWidth(1);
		s.getPen().setDashStyle(DashStyle.SOLID);
		s.getMarker().setHighlighted(false);
		s.setColor(color);
		s.setVisible(false);
	}

	/**
	 * Gives every axis a visible, solid, unrounded axis line and hides its labels and minor ticks;
	 * apply then changes the left and bottom axes.
	 */
	private static void styleAxis(Axis axis) {
		axis.getAxisLine().setWidth(1);
		axis.getAxisLine().setVisible(true);
		axis.getAxisLine().setColor(TeeColor.DEFAULT_TEXT);
		axis.getAxisLine().setDashStyle(DashStyle.SOLID);
		axis.getAxisLine().setRounded(false);
		axis.getTitle().setColor(TeeColor.DEFAULT_TEXT);
		axis.getLabelStyle().setVisible(false);
		axis.getMinorTicks().setVisible(false);
		axis.getChartSettings().getFont().setFontName("Arial");
		axis.getChartSettings().getFont().setFontSize(10);
	}

	/**
	 * Enables marks and sets their font and box, which no parent call has styled in this theme.
	 */
	private static void styleTitle(ChartSeries s) {
		s.getMarks().getBorder().setHighlighted(false);
		s.getMarks().setEnabled(true);
		s.getMarks().getFont().setFontName("Arial");
		s.getMarks().getFont().setFontSize(10);
		s.getMarks().getLabelBox().setColor(TeeColor.DEFAULT_BACKGROUND);
	}

	@Override
	public void apply() {
		this.chart.getLegend().getLayout().setPosition(Side.LEFT);
		this.chart.getLegend().getLayout().setAlignment(Side.LEFT);
		this.chart.getLegend().setSpacing(0);
		this.chart.getLegend().getPen().setVisible(true);
		this.chart.getLegend().getPen().setWidth(1);
		this.chart.getLegend().getPen().setDashStyle(DashStyle.SOLID);
		this.chart.getLegend().getPen().setColor(TeeColor.DEFAULT_TEXT);
		this.chart.getLegend().setFillColor(TeeColor.DEFAULT_BACKGROUND);
		this.chart.getLegend().getBorder().setHighlighted(false);
		this.chart.getPanel().getBrush().setPatternWidth(0);
		this.chart.getPanel().getBrush().setPatternHeight(0);
		this.chart.getPanel().getFrame().setVisible(false);
		this.chart.getPanel().getFont().setFontName("Arial");
		this.chart.getPanel().getFont().setFontSize(10);
		this.chart.getPanel().getPen().setColor(TeeColor.DEFAULT_TEXT);
		this.chart.getPanel().getPen().setWidth(1);
		this.chart.getPanel().getPen().setDashStyle(DashStyle.SOLID);
		this.chart.getPanel().getPen().setVisible(false);
		this.chart.getPanel().setShowBorder(false);
		this.chart.getPanel().getBorder().setHighlighted(false);
		LightTheme.styleSeries(this.chart.getWalls().getLeft(), TeeColor.DEFAULT_GRID);
		LightTheme.styleSeries(this.chart.getWalls().getRight(), TeeColor.DEFAULT_GRID);
		LightTheme.styleSeries(this.chart.getWalls().getBottom(), TeeColor.DEFAULT_GRID);
		LightTheme.styleSeries(this.chart.getWalls().getBack(), TeeColor.DEFAULT_AXIS);
		this.chart.getWalls().getBottom().setFloorVisible(false);
		for (int c = 0; c < this.chart.getAxes().getAxisCount(); c++)
			LightTheme.styleAxis(this.chart.getAxes().getAxis(c));
		// Must follow the axis loop, which makes every axis line visible; placed before the loop,
		// these two settings would be overwritten.
		this.chart.getAxes().getLeftAxis().getAxisLine().setVisible(false);
		this.chart.getAxes().getBottomAxis().getAxisLine().setVisible(false);
		this.chart.getAxes().getBottomAxis().getAxisLine().setRounded(true);
		for (int c = 0; c < this.chart.getSeriesCount(); c++)
			LightTheme.styleTitle(this.chart.getSeries(c));
		this.chart.getTitle().getFont().setFontName("Arial");
		this.chart.getTitle().getFont().setFontSize(10);
		this.chart.getTitle().getFont().setFillColor(TeeColor.DEFAULT_TEXT);
		// Palette id 2 goes to the same Palettes.applyPalette that ThemeApplier uses for its
		// paletteId argument.
		Palettes.applyPalette(this.chart, 2);
	}

}
