package unnamed;

/**
 * Specifies how the tool should determine the nearest point.
 */
public class DistanceMode extends IntEnum {
    /**
     * Nearest point in the horizontal direction.
     */
    public final static DistanceMode horizontal = new DistanceMode(0);
    /**
     * Nearest point in the vertical direction.
     */
    public final static DistanceMode vertical = new DistanceMode(1);
    /**
     * Nearest point in both directions (horizontal and vertical).
     */
    public final static DistanceMode diagonal = new DistanceMode(2);

    /**
     * NearestTool compares these by identity; the ordinals only keep the values distinct.
     */
    private DistanceMode(int ordinal) {
        super(ordinal);
    }
}
