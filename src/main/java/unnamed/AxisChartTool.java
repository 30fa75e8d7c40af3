package unnamed;

public class AxisChartTool extends ChartTool {
    protected ChartSeries series;

    protected AxisChartTool(Chart ch) {
        super(ch);
    }

    /**
     * Uses the series axes once a series is set, otherwise the host's; without a series the host
     * must not be null.
     */
    public Axis getLeftAxis() {
        return (series == null) ? chart.getAxisSet().getLeftAxis() : series.getLeftAxis();
    }

    public Axis getRightAxis() {
        return (series == null) ? chart.getAxisSet().getRightAxis() : series.getRightAxis();
    }

    public ChartSeries getSeries() {
        return series;
    }

    /** The series the tool works on; null means the chart's axes and all series. */
    public void setSeries(ChartSeries value) {
        if (series != value) {
            series = value;
            invalidate();
        }
    }
}
