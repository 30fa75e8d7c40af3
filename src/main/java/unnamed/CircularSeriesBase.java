package unnamed;

/**
 * The completion gauge of the chart screen: a CircularGauge2 set up through short members for its
 * start angle, sweep, range, value, axis and pointers.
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

	/** The axis whose ticks, labels and font the gauge draws. */
	public Axis ak()
	{
		return getRightAxisField();
	}

	/** Start angle of the dial in degrees. */
	public void e(int degrees)
	{
		setAngleDegrees(degrees);
	}

	/** Degrees the dial sweeps from minimum to maximum. */
	public void d(double degrees)
	{
		setSweepAngle(degrees);
	}

	public void c(double minimum)
	{
		setMinimum(minimum);
	}

	public void b(double maximum)
	{
		setMaximum(maximum);
	}

	/** The value the needle points at. */
	public void e(double value)
	{
		setValue(value);
	}

	/** The hub drawn at the centre of the dial. */
	public ChartShape U()
	{
		return getPrimaryPointer();
	}

	/** The marker drawn at the tip of the needle. */
	public ChartShape V()
	{
		return secondaryPointer;
	}
}
