package unnamed;

/**
 * What is selected in a chart. A chart keeps it in its ChartState; SubChartTool hands the host's
 * selection on to each sub-chart.
 */
public class ChartSelection {
}
