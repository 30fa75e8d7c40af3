/*
 * Restyles a chart through the OperaTheme hooks; apply does not call super.apply, so only the
 * settings written here change. applyLegend styles a marker and is used for the panel gradient,
 * for the legend marker and, through applySeriesDefaults, for the back, bottom and left walls.
 * applyAxis runs on each axis and styleTitle on each series present when apply runs, and the
 * gradient palette is set last.
 */
package unnamed;

public class DefaultTheme extends OperaTheme {

    public DefaultTheme(Chart chart) {
        super(chart);
    }

    /**
     * Makes marks visible for one series and gives their font a fixed ARGB fill.
     */
    private void styleTitle(ChartSeries series) {
        series.getMarks().getFont().setFillColor(TeeColor.fromArgb(-1));
        series.getMarks().setVisible(true);
    }

    @Override
    public void apply() {
        // Default series

        applyLegend(chart.getPanel().getGradient());
        // Set after applyLegend, so this shadow color replaces the one applyLegend gave the
        // gradient.
        chart.getPanel().getGradient().setShadowColor(TeeColor.fromArgb(-12171706));

        applySeriesDefaults(chart.getWalls().getBack());
        applySeriesDefaults(chart.getWalls().getBottom());
        applySeriesDefaults(chart.getWalls().getLeft());

        // Legend style
        chart.getLegend().getFont().setFillColor(TeeColor.fromArgb(-1));
        applyLegend(chart.getLegend().getMarker());

        chart.getLegend().getFrame().setHeight(0);
        chart.getLegend().getPen().setVisible(false);

        // Chart title
        chart.getTitle().getFont().setFillColor(TeeColor.fromArgb(-1));

        // Axes
        for (int i = 0; i < chart.getAxes().getAxisCount(); i++) {
            applyAxis(chart.getAxes().getAxis(i));
        }

        // All series marks
        for (int i = 0; i < chart.getSeriesCount(); i++) {
            styleTitle(chart.getSeries(i));
        }

        Palettes.applyColors(chart, ChartTheme.gradientColors);
    }

    /**
     * Hides the group pen and styles its marker with applyLegend; apply does not pass the right
     * wall here.
     */
    public void applySeriesDefaults(ChartGroup group) {
        group.getPen().setVisible(false);
        applyLegend(group.getMarker());
    }

    @Override
    public void applyAxis(Axis axis) {
        axis.getAxisPen().setColor(TeeColor.fromArgb(-8224126));
        axis.getTicksPen().setColor(TeeColor.fromArgb(-8224126));
        axis.getTicksPen().setDashStyle(DashStyle.SOLID);
        axis.getChartSettings().getFont().setFillColor(TeeColor
                .fromArgb(-1));
        axis.getTitle().setColor(TeeColor.fromArgb(-8224126));
        axis.setPanelVisible(false);
    }

    @Override
    public void applyLegend(Marker marker) {
        marker.setHighlighted(true);
        marker.setFillColor(TeeColor.fromArgb(-12171706));
        marker.setShadowColor(TeeColor.fromArgb(-8882056));
        marker.setBorderColor(TeeColor.fromArgb(4605510));
    }
}
