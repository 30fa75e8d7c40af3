package unnamed;

/**
 * Holds the current endpoint/dragging mode during an interactive
 * {@link DrawLineTool} edit operation.
 */
public final class LineDragMode extends IntEnum
{
    public final static LineDragMode NONE = new LineDragMode(0);
    /**
     * START_HANDLE drags startPoint, which a line stores in endCoords; END_HANDLE the reverse.
     */
    public final static LineDragMode START_HANDLE = new LineDragMode(1);
    public final static LineDragMode END_HANDLE = new LineDragMode(2);
    public final static LineDragMode MOVE = new LineDragMode(3);

    private LineDragMode(int value)
    {
        super(value);
    }
}
