/*
 * Error-bar holder that adds one PolarBrushCache made for the series' chart.
 */
package unnamed;

public class ErrorBarsPanel extends ErrorBars
{
	private PolarBrushCache barsTool;
	
	public ErrorBarsPanel(final ChartSeries chartSeries) {
		super(chartSeries);
		this.barsTool = new PolarBrushCache(this.series.getChart2());
	}
	
	public PolarBrushCache getBarsTool() {
		return this.barsTool;
	}
}
