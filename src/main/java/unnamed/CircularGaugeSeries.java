package unnamed;

/**
 * The circular gauge of the series gallery: a CircularGauge2 with its defaults.
 */
public class CircularGaugeSeries extends CircularGauge2
{
	public CircularGaugeSeries()
	{
		this((Chart) null);
	}

	public CircularGaugeSeries(Chart chart)
	{
		super(chart);
	}
}
