/*
 * Five fixed values, FIRST to FIFTH, backed by the integers 0 to 4. The private constructor allows
 * no other instances.
 */
package unnamed;

public final class LegendAlignment extends IntEnum
{
    public static final LegendAlignment FIRST;
    public static final LegendAlignment SECOND;
    public static final LegendAlignment THIRD;
    public static final LegendAlignment FOURTH;
    public static final LegendAlignment FIFTH;
    static{
	    FIRST = new LegendAlignment(0);
	    SECOND = new LegendAlignment(1);
	    THIRD = new LegendAlignment(2);
	    FOURTH = new LegendAlignment(3);
	    FIFTH = new LegendAlignment(4);
    }
    private LegendAlignment(int i)
    {
        super(i);
    }
}
