package unnamed;

/**
 * Defines the allowed directions for zooming into a chart.
 */
public final class ZoomDirection extends IntEnum {

    public static final ZoomDirection NONE = new ZoomDirection(0);
    public static final ZoomDirection HORIZONTAL = new ZoomDirection(1);
    public static final ZoomDirection VERTICAL = new ZoomDirection(2);

    /**
     * The private constructor keeps NONE, HORIZONTAL and VERTICAL as the only instances.
     */
    private ZoomDirection(int ordinal) {
        super(ordinal);
    }
}
