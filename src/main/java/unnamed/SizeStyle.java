package unnamed;

/**
 * Adds a "Size" property (integer type) to the standard Pen
 * class.
 */
public class SizeStyle extends Pen
{
	protected int size;
	protected transient int tempSize;
	private int angle;
	private int count=3;
	private int margin;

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

	/** Ticks between two labels (minor ticks). */
	public void setCount(int value)
	{
		count=changedInt(count,value);
	}

	public int getCount()
	{
		return count;
	}

	public void setLabelsAngle(int value)
	{
		setAngle(value);
	}

	/** Room around the text, in pixels. */
	public void setMargin(int value)
	{
		margin=changedInt(margin,value);
	}

	public void setSpacing(int value)
	{
		setSize(value);
	}

	/** True while the size follows the text. */
	public boolean isAutoSize()
	{
		return size==tempSize;
	}

	/** The angle of the text this style draws (an axis title: 90 on the left axis). */
	public void setAngle(int value)
	{
		angle=changedInt(angle,value);
	}

	public int getAngle()
	{
		return angle;
	}

	/**
	 * Returns the integer size.
	 */
	public int updateDashEffect()
	{
		return size;
	}
}
