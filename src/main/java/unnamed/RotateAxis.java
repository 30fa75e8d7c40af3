package unnamed;

/**
 * Determines wheter to rotate in the horizontal or vertical direction, or any of them.
 */
public final class RotateAxis extends IntEnum {
    /**
     * Rotate in the horizontal and vertical direction
     */
    public final static RotateAxis both = new RotateAxis(0);
    /**
     * Rotate horizontally
     */
    public final static RotateAxis horizontal = new RotateAxis(1);
    /**
     * Rotate vertically
     */
    public final static RotateAxis vertical = new RotateAxis(2);

    /**
     * RotateTool compares these by identity; both applies the horizontal and vertical changes in
     * the same step.
     */
    private RotateAxis(int ordinal) {
        super(ordinal);
    }
}
