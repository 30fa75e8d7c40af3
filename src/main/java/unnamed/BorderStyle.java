package unnamed;

/** A Pen that also stores a width value, an enabled flag and a mode.
 */
public class BorderStyle extends Pen
{
    private double width2;

    protected boolean enabled;
    private int mode=1;

    @Override
	public DashStyle getDashStyle()
	{
    	return super.getDashStyle();
	}

	/**
	 * Starts with the default shadow color and a dashed line.
	 */
	public BorderStyle(Chart c)
	{
		super(c,TeeColor.DEFAULT_SHADOW,DashStyle.DASH);
	}

	/**
	 * Invalidates only when the width really changes, so repeating a value costs nothing.
	 */
	public void setWidth(double w)
	{
        if (width2 != w)
        {
            width2=w;
            invalidate();
        }
    }

    public void setEnabled(boolean b)
    {
    	enabled=changedFlag(enabled,b);
    }

    /**
     * Returns the stored width value.
     */
    public double updateDashEffect()
    {
        return width2;
    }

    public int updateState()
    {
        return mode;
    }
}
