package unnamed;

/**
 * Determines how the tool should draw the selected slice and work.
 */
public final class PieMode extends IntEnum {
    /**
     * Draw a thick edge on the selected slice. The pie keeps unchanged.
     */
    public final static PieMode select = new PieMode(0);
    /**
     * Moves the selected slice away from the center of the pie.
     */
    public final static PieMode explode = new PieMode(1);

    /**
     * PieTool compares these by identity; the ordinals only keep them distinct.
     */
    private PieMode(int ordinal) {
        super(ordinal);
    }
}
