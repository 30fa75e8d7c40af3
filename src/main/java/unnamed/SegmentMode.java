/*
 * Selects how BinningIndicator.fillSegments reduces each segment: MAX, MIN and AVERAGE emit one
 * point, EXTREMES two, and ENVELOPE and MARKED up to four, with MARKED also adding a colour for
 * each point.
 */
package unnamed;

public final class SegmentMode extends IntEnum {
    public static final SegmentMode MAX = new SegmentMode(0);
    public static final SegmentMode MIN = new SegmentMode(1);
    public static final SegmentMode EXTREMES = new SegmentMode(2);
    public static final SegmentMode ENVELOPE = new SegmentMode(3);
    public static final SegmentMode MARKED = new SegmentMode(4);
    public static final SegmentMode AVERAGE = new SegmentMode(5);

    private SegmentMode(int ordinal) {
        super(ordinal);
    }
}
