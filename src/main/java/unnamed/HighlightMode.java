/*
 * Seven fixed integer-backed constants, 0 to 6, that BarTool compares by identity in sampleValue
 * to choose each cell's shape, and that executeCommand selects.
 */
package unnamed;

// Referenced classes of package unnamed:
//            IntEnum

public final class HighlightMode extends IntEnum {

    public static final HighlightMode STANDARD = new HighlightMode(0);
    public static final HighlightMode BAR = new HighlightMode(1);
    public static final HighlightMode ARROW = new HighlightMode(2);
    public static final HighlightMode BOX = new HighlightMode(3);
    public static final HighlightMode WHISKER = new HighlightMode(4);
    public static final HighlightMode STEP = new HighlightMode(5);
    public static final HighlightMode RANGE = new HighlightMode(6);

    private HighlightMode(int i) {
       super(i);
    }
}
