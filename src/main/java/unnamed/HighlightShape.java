package unnamed;

/**
 * Shape used to highlight the nearest point by the NearestTool.
 */
public final class HighlightShape extends IntEnum {
    /**
     * With none no shape is drawn, but the cursor line can still be drawn.
     */
    public final static HighlightShape none = new HighlightShape(0);
    public final static HighlightShape rectangle = new HighlightShape(1);
    public final static HighlightShape ellipse = new HighlightShape(2);
    public final static HighlightShape diamond = new HighlightShape(3);

    private HighlightShape(int ordinal) {
        super(ordinal);
    }
}
