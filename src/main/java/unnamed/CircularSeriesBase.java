package unnamed;

/**
 * The completion gauge of the chart screen: a CircularGauge2 that also hands out the marker at the
 * needle's tip.
 */
public class CircularSeriesBase extends CircularGauge2
{
	public CircularSeriesBase()
	{
		this((Chart) null);
	}

	public CircularSeriesBase(Chart chart)
	{
		super(chart);
	}

	/** The marker drawn at the tip of the needle. */
	public ChartShape getSecondaryPointer()
	{
		return secondaryPointer;
	}
}
