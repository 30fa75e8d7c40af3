package unnamed;

/**
 * Individually identifies the basic shapes which can be drawn by the
 * {@link DrawLineTool}.
 */
public final class LineShape extends IntEnum
{
    public final static LineShape STRAIGHT = new LineShape(0);
    public final static LineShape ORTHOGONAL_X = new LineShape(1);
    /**
     * ORTHOGONAL_X draws two horizontal lines and ORTHOGONAL_Y two vertical ones, one at each
     * endpoint.
     */
    public final static LineShape ORTHOGONAL_Y = new LineShape(2);
    public final static LineShape ARROW = new LineShape(3);
    public final static LineShape RECTANGLE = new LineShape(4);

    private LineShape(int value)
    {
        super(value);
    }
}
