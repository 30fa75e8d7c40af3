package unnamed;

/**
 * Series that generates evenly spaced points across its value range.
 */
public class PointSeries extends SurfacePlot
{
	static final byte[][][] TABLE = new byte[][][]{{{0, 0, 8}, {0, 2, 5}, {7, 6, 9}}, {{0, 3, 4}, {1, 3, 1}, {4, 3, 0}},
			{{9, 6, 7}, {5, 2, 0}, {8, 0, 0}}};
	protected transient boolean updating;
	double centerX;
	boolean markersVisible;
	private SeriesSettings settings;
	String title2;
	private transient ContourPainter refresher;
	protected transient PointProvider2 pointCallback;
	private boolean autoFill = true;
	SeriesPointList points = new SeriesPointList();
	int pointCount = 10;
	CalcMode calcMode = CalcMode.ON;
	private boolean loaded = false;
	private ChartShape extraTool = null;
	private LevelMarks levelMarks = null;
	Pen cursor = null;
	public TeeColor color = TeeColor.AUTOMATIC;

	/** Constructs a new instance of the PointSeries class. */
	public PointSeries()
	{
		this((Chart)null);
	}

	/** Constructs a new instance of the PointSeries class. */
	public PointSeries(Chart chart1)
	{
		super(chart1);
		this.ensureStops().setEnabled(true);
		// The pen is created on first use, in default text color and hidden.
		this.initDefaults().color = TeeColor.DEFAULT_TEXT;
		this.color = TeeColor.DEFAULT_TEXT;
		this.initDefaults().setVisible(false);
		// initialize builds the ContourPainter that drawAllValues relies on.
		this.initialize();
	}

	/** Clears the points collection. */
	private void clearPoints()
	{
		this.updating = true;
		try
		{
			this.points.clear();
		}

		finally
		{
			// Reset in finally so a failed clear cannot leave updating set.
			this.updating = false;
		}
	}

	/**
	 * Returns the point at the specified index, counted from the end of the
	 * points collection.
	 *
	 * @param index
	 *        ... Specifies the index of the point.
	 * @return SeriesPoint. The point at the specified index of the series.
	 */
	private SeriesPoint pointAt(int index)
	{
		// Counts back from the list size; with 10 points, index 0 reads point
		// 9.
		return this.points.getPoint(this.points.size() - index - 1);
	}

	@Override public String formatValueWith(int index, PointStyle context)
	{
		return Double.toString(this.pointAt(index).getValue());
	}

	@Override protected void placeLabel(int index, String label, MarkPlacement place)
	{
		// Labels and drawing happen only while settings.visible is false.
		if(!this.settings.visible)
		{
			place.corner.x = this.getXPosition(index);
			place.corner.y = this.getYPositionOf(this.getYValues().getValue(index));
			super.placeLabel(index, label, place);
		}
	}

	@Override public void layoutWithStacking()
	{
		if(!this.settings.visible)
			super.layoutWithStacking();
	}

	@Override public void executeCommand(int index)
	{
		if(index == 2)
		{
			this.setUseColors(true);
		}
		else if(index == 3)
		{
			this.setMarkers(true);
		}
		else
		{
			super.executeCommand(index);
		}
	}

	/**
	 * Activates or deactivates series auto filling of all points of the series.
	 *
	 * @param value
	 *        . Indicates whether the points have to be re-filled automatically.
	 */
	public void setAutoFill(boolean value)
	{
		this.autoFill = this.changedFlag(this.autoFill, value);
		// Turning auto filling on discards the current points; noop regenerates them.
		if(this.autoFill)
			this.clearPoints();
	}

	@Override protected void drawAllValues()
	{
		if(this.getCount() > 0)
		{
			this.refresher.draw();
		}
	}

	@Override protected void addSampleValues(int color)
	{
		super.addSampleValues(color);
		// centerX is the midpoint of the value range.
		this.centerX = 0.5 * (getYValues().getMaximum() + getYValues().getMinimum());
	}

	/**
	 * Activates or deactivates all markers corresponding to the points of the
	 * series instance.
	 *
	 * @param value
	 *        . Indicates whether the points have be marked.
	 */
	public void setMarkers(boolean value)
	{
		this.markersVisible = this.changedFlag(this.markersVisible, value);
	}

	@Override public void noop()
	{
		super.noop();
		if(this.getCount() > 0)
		{
			this.generatePoints();
		}
	}

	@Override public double getMaxYValue()
	{
		return this.chart.getAspect().isView3D() ? super.getMaxYValue() : getZValues().getMaximum();
	}

	@Override protected Object initialize()
	{
		this.refresher = new ContourPainter(this, this);
		return super.initialize();
	}

	@Override public double getMinYValue()
	{
		return this.chart.getAspect().isView3D() ? super.getMinYValue() : getZValues().getMinimum();
	}

	/* Creates on first use and returns the pen of the point series. */
	public Pen initDefaults()
	{
		if(this.cursor == null)
			this.cursor = new Pen(this.chart, TeeColor.DEFAULT_TEXT, false);
		return this.cursor;
	}

	/** Creates on first use and returns the settings of the series. */
	public SeriesSettings ensureStops()
	{
		if(this.settings == null)
			this.settings = new SeriesSettings(this);
		return this.settings;
	}

	/** Returns the number of points in the series or 0 if there are none. */
	@Override public int getCountValue()
	{
		return this.points.size();
	}

	public boolean isFirstOfGroup()
	{
		return this.loaded;
	}

	/**
	 * Gets a reference to the current extra series tools instance.
	 *
	 * @return ChartShape. A reference to the current extra series tools instance.
	 */
	public ChartShape getExtraTool()
	{
		if(this.extraTool == null)
		{
			this.extraTool = new ChartShape(this.chart, this);
			this.extraTool.getBorder().setVisible(false);
			this.extraTool.setVerticalRadius(2);
			this.extraTool.setHorizontalRadius(2);
			this.extraTool.setActive(false);
		}
		return this.extraTool;
	}

	/** Creates on first use and returns how the levels are labelled along their lines. */
	public LevelMarks getLevelMarks()
	{
		if(this.levelMarks == null)
			this.levelMarks = new LevelMarks(this.chart);
		return this.levelMarks;
	}

	/**
	 * Returns the points of the series instance.
	 *
	 * @return SeriesPointList. The points of the series instance.
	 */
	public SeriesPointList getPoints()
	{
		return this.points;
	}

	/**
	 * Returns the number of points to generate.
	 *
	 * @return Integer. The number of points to generate.
	 */
	public int getPointCount()
	{
		return this.pointCount;
	}

	/**
	 * Returns the axis used to place the point values.
	 *
	 * @return Axis. The axis used to place the point values.
	 */
	public Axis getValueAxis()
	{
		if(chart != null)
			return chart.getAspect().isView3D() ? chart.getAxes().getFrontWall() : this.getRightAxisField();
		else
			return this.getRightAxisField();
	}

	/**
	 * Regenerates the points, evenly spaced over the value range, when auto
	 * filling is on.
	 */
	public void generatePoints()
	{
		int count = 0;
		if(this.autoFill && (this.pointCount > 0))
		{
			double currValue;
			// updating stops SeriesPoint setters from switching auto filling off while points are
			// generated.
			this.updating = true;
			boolean visible = this.chart.isEnabled();
			this.chart.setEnabled(false);
			// Range 0 to 90 with 10 points gives step 10 and values 0, 10, ..., 90; one point uses
			// divisor 1 rather than 0.
			double step = this.getYValues().getRange() / Math.max(1.0, this.pointCount - 1.0);
			this.points.clear();
			while(count < this.pointCount)
			{
				SeriesPoint point = new SeriesPoint(this, count);
				this.points.addPoint(point);
				currValue = this.getYValues().getMinimum() + (count) * step;
				point.setValue(currValue);
				point.setColor(this.isUseColors() ? this.getColorAt(count) : this.colorFor(point.getValue()));
				if(this.pointCallback != null)
				{
					// The callback may replace the value and color computed here.
					PointData point2 = this.pointCallback.getPoint(count, point.getValue(), point.getCustomColor());
					point.setValue(point2.value);
					point.setColor(point2.color);
				}
				count++;
			}
			this.updating = false;
			// Restores the chart's earlier enabled state.
			this.chart.setEnabled(visible);
		}
	}
}
