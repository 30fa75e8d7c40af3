/*
 * Two fixed layout values: TILED makes PieSeries split the chart rectangle among pies in
 * fireStartEvent, and FREE leaves it alone.
 */
package unnamed;

public class LabelLayout extends IntEnum
{
    public final static LabelLayout TILED;
    public final static LabelLayout FREE;

    static {
        TILED = new LabelLayout(0);
        FREE = new LabelLayout(1);
    }

    private LabelLayout(int i)
    {
        super(i);
    }
}
