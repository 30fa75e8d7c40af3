package unnamed;

/** This class holds a double value and an active flag.
 */
public final class ValueHolder
{
    private double value;
    private boolean active=false;

    /**
     * Only the active flag is taken from the arguments.
     */
    public ValueHolder(int yIndex, double val, boolean activ)
    {
        active=activ;
    }

    /**
     * A holder made this way starts inactive.
     */
    public ValueHolder()
    {
        active=false;
    }
    
 	public double getValue()
 	{
 		return value;
 	}

 	public void setValue(double v)
 	{
 		value=v;
 	}
 	
 	public void setActive(boolean a)
 	{
 		active=a;
 	}

 	public boolean isActive()
 	{
 		return active;
 	}
}
