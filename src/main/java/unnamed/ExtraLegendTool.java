package unnamed;

/**
 * Draws an extra legend in addition to the chart's main legend.
 */
public class ExtraLegendTool extends AxisChartTool
{
    private SeriesLegend legend;

    /** Creates a new, unattached extra-legend tool. */
    public ExtraLegendTool()
    {
        this((ChartHost) null);
    }

    /** Creates a new extra-legend tool attached to {@code chart}. */
    public ExtraLegendTool(ChartHost chart)
    {
        super(chart);
    }

    private void drawLegend()
    {
        final Rect2 bounds = chart.getChartRect();
        final SeriesLegend prev = chart.getLegend();
        // This legend is swapped in only for the draw call and the chart's own legend is put back,
        // so the main legend is unchanged.
        chart.setLegend(getLegend());
        chart.drawLegend(chart.getGraphics3D(), bounds);
        chart.setLegend(prev);
    }

    /** The secondary legend rendered by this tool (lazily created). */
    public SeriesLegend getLegend()
    {
        if (legend == null)
        {
            legend = new SeriesLegend(chart);
            legend.setWrapping(true);
            legend.setTickStyle(TickStyle.OUTSIDE);
        }

        return legend;
    }

    /** Forwards the event, then draws the extra legend for the tool's series when it is visible. */
    @Override
    public void onChartEvent(ChartEvent e)
    {
        super.onChartEvent(e);

        // Needs both a chart and a series; otherwise nothing is drawn.
        if (((e.getId() == 54874550) && (e.getPhase() == 1)) && (chart != null) && (getSeries() != null))
        {
            // The series is reassigned on every paint so the legend follows the tool's current
            // series.
            getLegend().setSeries(getSeries());

            if (getLegend().getVisible())
            {
                drawLegend();
            }
        }
    }

    /** Display name shown by the tool editor. */
    @Override
    public String getToolName()
    {
        return Messages.getString("ExtraLegendTool");
    }
}
