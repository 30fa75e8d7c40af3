/*
 * Five marker shapes numbered in declaration order, CIRCLE 0 through STAR 4, each registered in
 * allValues as it is built.
 */
package unnamed;

import java.util.ArrayList;

public final class MarkerShape extends IntEnum {
    /**
     * Declared before the constants so both statics are ready when the constructors run.
     */
    private static int nextOrdinal = 0;
    private static ArrayList allValues = new ArrayList();
    public static final MarkerShape CIRCLE = new MarkerShape();
    public static final MarkerShape SQUARE = new MarkerShape();
    public static final MarkerShape TRIANGLE = new MarkerShape();
    public static final MarkerShape DIAMOND = new MarkerShape();
    public static final MarkerShape STAR = new MarkerShape();

    private MarkerShape() {
        super(nextOrdinal++);
        allValues.add(this);
    }
}
