package unnamed;

/** A text label that can have a number value
 */
public final class LabelValue extends LabelText
{
    private int value=0;
    private int lastValue=0;
    private int total=0;
    private int angle=0;
    private int customSize=0;

    public LabelValue(Chart c)
    {
        super(c);
    }

    public String getText2()
    {
        return getText();
    }

    /**
     * A null text is ignored and the current text is kept.
     */
    public void setText2(String newText)
    {
		if (newText!=null)
			setText(newText);
    }

    /**
     * Sets both the current and the last value to the same number.
     */
    void setValue(int newValue)
    {
        value=newValue;
        lastValue=value;
    }

    public int getValue()
    {
    	return value;
    }

    /** The text's angle in degrees. */
    public int getAngle()
    {
        return angle;
    }

    public void setAngle(int value)
    {
        angle=changedInt(angle,value);
    }

    /** A fixed size in pixels for the text's space; 0 measures the text. */
    public int getCustomSize()
    {
        return customSize;
    }

    public int getTotal()
    {
        return total;
    }
}
