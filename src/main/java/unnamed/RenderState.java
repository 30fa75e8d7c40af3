package unnamed;

/** Working state kept for a PointSeries. */
final class RenderState
{
	public SeriesPoint current;
	public TeeColor currentColor;
	public Pen cursor;
	final PointSeries owner;
	public int count;
	public int capacity;
	public IntQuad[] items;
	public double value;
	public TeeColor color;

	/**
	 * Constructs a new instance for the specified series, value and color.
	 *
	 * @param owner
	 *        The owning series.
	 * @param value
	 *        The value.
	 * @param color
	 *        The color.
	 */
	public RenderState(PointSeries owner, double value, TeeColor color)
	{
		this.owner = owner;
		this.count = 0;
		// Starts with room for 10 items and none in use.
		this.capacity = 10;
		this.items = new IntQuad[this.capacity];
		this.value = value;
		this.color = color;
	}
}
