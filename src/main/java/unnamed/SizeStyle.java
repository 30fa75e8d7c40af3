package unnamed;

/**
 * Adds a "Size" property (integer type) to the standard Pen
 * class.
 */
public class SizeStyle extends Pen
{
	protected int size;
	protected transient int tempSize;

	/**
	 * The axis default becomes the base color.
	 */
	public SizeStyle(Chart chart)
	{
		super(chart);
		setBaseColor(TeeColor.DEFAULT_AXIS);
	}

	public void setSize(int value)
	{
		size=changedInt(size,value);
	}

	/**
	 * Returns the integer size.
	 */
	public int updateDashEffect()
	{
		return size;
	}
}
