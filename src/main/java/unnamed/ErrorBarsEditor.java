/*
 * Error-bar holder that adds two named value lists on its series, FrontErrors and BackErrors. It
 * also adds a PolarLabelBrushCache made for the series' chart.
 */
package unnamed;

public class ErrorBarsEditor extends ErrorBars
{
	private ValueList2 frontErrors;
	private ValueList2 backErrors;
	private PolarLabelBrushCache errorsTool;
	
	public ErrorBarsEditor(final ChartSeries chartSeries) {
		super(chartSeries);
		this.frontErrors = new ValueList2(this.series, "FrontErrors");
		this.backErrors = new ValueList2(this.series, "BackErrors");
		this.errorsTool = new PolarLabelBrushCache(this.series.getChart2());
	}
	
	public PolarLabelBrushCache getErrorsTool() {
		return this.errorsTool;
	}
	
	public ValueList2 getFrontErrors() {
		return this.frontErrors;
	}
	
	public ValueList2 getBackErrors() {
		return this.backErrors;
	}
}
