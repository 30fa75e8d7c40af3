/*
 * Base theme extended by the Grayscale, Light, Opera, Web and XP themes. apply writes fixed fonts,
 * pens, brushes and colors onto the legend, panel, walls, each current axis, each current series
 * and the title, and applies darkColors as the final step. Four public helpers do the per-object
 * work. The marker helper applyLegend is reused for the legend, panel and title borders, each wall
 * marker and each series mark border, so one change there reaches all of them. Subclass private
 * helpers with other parameter lists do not replace these, so super.apply() always runs them.
 */
package unnamed;

public class DefaultTheme2 extends ChartTheme {

	public DefaultTheme2(Chart c) {
		super(c);
	}

	@Override
	public void apply() {
		// Legend
		this.chart.getLegend().getLayout().setPosition(Side.LEFT);
		this.chart.getLegend().getLayout().setAlignment(Side.RIGHT);
		this.chart.getLegend().getLayout().setColumns(1);
		this.chart.getLegend().setSpacing(0);
		this.chart.getLegend().setTickStyle(TickStyle.NONE);
		this.chart.getLegend().getPen().setVisible(false);
		this.chart.getLegend().getPen().setColor(TeeColor.DEFAULT_TEXT);
		this.chart.getLegend().getPen().setDashStyle(DashStyle.SOLID);
		this.chart.getLegend().getPen().setWidth(1);
		this.chart.getLegend().getBrush().setGradientStep(0);
		this.chart.getLegend().getBrush().setGradientEnabled(false);
		this.chart.getLegend().getBrush().setFillColor(TeeColor.DEFAULT_AXIS);
		// The legend border gets the shared marker defaults; OperaTheme and XPTheme change parts
		// of it afterwards.
		this.applyLegend(this.chart.getLegend().getBorder());
		// Panel
		this.chart.getPanel().getFrame().setVisible(false);
		this.chart.getPanel().getFrame().setColor(TeeColor.DEFAULT_TEXT);
		this.chart.getPanel().getFont().setFontName("Arial");
		this.chart.getPanel().getFont().setFillColor(TeeColor.DEFAULT_TEXT);
		this.chart.getPanel().getFont().setFontSize(8);
		this.chart.getPanel().getPen().setVisible(true);
		this.chart.getPanel().getPen().setWidth(1);
		this.chart.getPanel().getPen().setDashStyle(DashStyle.SOLID);
		this.chart.getPanel().getBrush().setPatternWidth(3);
		this.chart.getPanel().getBrush().setPatternHeight(3);
		this.chart.getPanel().getBrush().setPatternStyle(0);
		this.chart.getPanel().getBrush().setFillColor(TeeColor.DEFAULT_TEXT);
		this.chart.getPanel().getShadow().setShadowVisible(true);
		this.chart.getPanel().getShadow().getOffset().setVisible(false);
		this.chart.getPanel().getShadow().setEnabled(false);
		this.chart.getPanel().setShowBorder(false);
		this.applyLegend(this.chart.getPanel().getBorder());
		// Walls
		this.applySeries(this.chart.getWalls().getLeft(), TeeColor.DEFAULT_PANEL);
		this.applySeries(this.chart.getWalls().getRight(), TeeColor.DEFAULT_GRID);
		this.applySeries(this.chart.getWalls().getBottom(), TeeColor.DEFAULT_GRID);
		this.applySeries(this.chart.getWalls().getBack(), TeeColor.DEFAULT_BACKGROUND);
		// Set after the bottom wall is styled. GrayscaleTheme, LightTheme, OperaTheme, WebTheme
		// and XPTheme all set it back to false.
		this.chart.getWalls().getBottom().setFloorVisible(true);
		// Axes
		for (int axis = 0; axis < this.chart.getAxes().getAxisCount(); axis++)
			this.applyAxis(this.chart.getAxes().getAxis(axis));
		// Series
		for (int c = 0; c < this.chart.getSeriesCount(); c++)
			this.applyTitle(this.chart.getSeries(c));
		// Titles
		this.chart.getTitle().setFillColor(TeeColor.DEFAULT_GRID);
		this.chart.getTitle().setPadding(0);
		this.chart.getTitle().getFont().setBold(false);
		this.chart.getTitle().getFont().setFillColor(TeeColor.DEFAULT_LINK);
		this.chart.getTitle().getFont().setFontName("Arial");
		this.chart.getTitle().getFont().setFontSize(8);
		this.applyLegend(this.chart.getTitle().getBorder());
		this.chart.getTitle().getPen().setColor(TeeColor.DEFAULT_TEXT);
		this.chart.getTitle().getPen().setVisible(false);
		this.chart.getTitle().getPen().setWidth(1);
		this.chart.getTitle().getBrush().setGradientStep(0);
		this.chart.getTitle().getBrush().setPatternStyle(0);
		// OperaTheme enables the subtitle again after calling super.apply().
		this.chart.getSubtitle().setEnabled(true);
		// Applies the dark palette.
		Palettes.applyColors(this.chart, ChartTheme.darkColors);
	}

	/**
	 * Applies styles to a wall of a chart.
	 * @param seriesGroup the wall.
	 * @param color the wall color.
	 */
	public void applySeries(ChartGroup seriesGroup, TeeColor color) {
		// Also resets the wall index to 0 and styles the wall's marker through applyLegend.
		// GrayscaleTheme later sets the index to 8 and hides the wall.
		seriesGroup.setVisible(true);
		seriesGroup.setColor(color);
		seriesGroup.setIndex(0);
		this.applyLegend(seriesGroup.getMarker());
		seriesGroup.getPen().setVisible(true);
		seriesGroup.getPen().setColor(TeeColor.DEFAULT_TEXT);
		seriesGroup.getPen().setWidth(1);
		seriesGroup.getPen().setDashStyle(DashStyle.SOLID);
	}

	/**
	 * Applies styles to the specified axis.
	 * @param axis the chart axis.
	 */
	public void applyAxis(Axis axis) {
		// Called once per axis from apply. GrayscaleTheme and WebTheme replace the dashed axis
		// line set here with a solid one, and OperaTheme with a dotted one.
		axis.getTicks().setLength(2);
		axis.getTicks().setColor(TeeColor.DEFAULT_TEXT);
		axis.getAxisLine().setVisible(true);
		axis.getAxisLine().setColor(TeeColor.DEFAULT_SHADOW);
		axis.getAxisLine().setDashStyle(DashStyle.DASH);
		axis.getAxisLine().setRounded(false);
		axis.getAxisLine().setWidth(1);
		TextFont font = axis.getChartSettings().getFont();
		font.setFontName("Arial");
		font.setFontSize(8);
		font.setFillColor(TeeColor.DEFAULT_TEXT);
		font.setBold(false);
		axis.getGrid().setVisible(false);
		axis.getGrid().setColor(TeeColor.DEFAULT_TEXT);
		axis.getTitle().setColor(TeeColor.DEFAULT_AXIS);
		axis.getTitle().setMargin(2);
		axis.setPadding(3);
		axis.getLabelStyle().setLabelsAngle(2);
		axis.getLabelStyle().setVisible(true);
		axis.getMinorTicks().setVisible(true);
		axis.getMinorTicks().setCount(0);
		axis.getMinorTicks().setColor(TeeColor.DEFAULT_TEXT);
		axis.getLabels().getFont().setFontName("Arial");
		axis.getLabels().getFont().setFillColor(TeeColor.DEFAULT_TEXT);
	}

	/**
	 * Applies styles to a border marker.
	 * @param marker the marker to apply the styles.
	 */
	public void applyLegend(Marker marker) {
		// Called from apply for the legend, panel and title borders, and from applySeries and
		// applyTitle for each wall and series.
		marker.setHighlighted(false);
		marker.setShape(MarkerShape.CIRCLE);
		marker.setFillColor(TeeColor.DEFAULT_BACKGROUND);
		marker.setShadowColor(TeeColor.DEFAULT_HIGHLIGHT);
		marker.setBorderColor(TeeColor.AUTOMATIC);
	}

	/**
	 * Applies styles to the marks of the specified series.
	 * @param series the series.
	 */
	public void applyTitle(ChartSeries series) {
		// Marks are disabled here, yet their border, font and label box are still styled, so
		// GrayscaleTheme, which turns marks back on, inherits these settings.
		series.getMarks().setEnabled(false);
		this.applyLegend(series.getMarks().getBorder());
		series.getMarks().getFont().setFontName("Arial");
		series.getMarks().getFont().setFontSize(8);
		series.getMarks().getFont().setFillColor(TeeColor.DEFAULT_TEXT);
		series.getMarks().getLabelBox().setColor(TeeColor.DEFAULT_BACKGROUND);
	}

}
