package unnamed;

/** A set of component members to control the appearance of points of the
* series. */
public class SeriesSettings extends ChartComponent
{
	protected PointSeries series = null;
	protected boolean showMarks = false;
	/**
	 * PointSeries draws and labels its points only while this is false.
	 */
	protected boolean visible = true;
	protected boolean showLabels = false;
	protected int precision = 4;
	protected int offset = 0;

	/** Constructs a new instance of SeriesSettings class. */
	public SeriesSettings(PointSeries series)
	{
		// Built with no chart.
		super(null);
		this.series = series;
	}

	public boolean isVisible()
	{
		return visible;
	}

	/** Enabled settings let the series draw and label its points, so visible turns off. */
	public void setEnabled(boolean value)
	{
		visible = !value;
	}

	public boolean isShowMarks()
	{
		return showMarks;
	}

	public boolean isShowLabels()
	{
		return showLabels;
	}

	public int getPrecision()
	{
		return precision;
	}

	public int getOffset()
	{
		return offset;
	}
}
