/*
 * Defines four integer-backed constants, 0 to 3; the private constructor makes these the only
 * instances.
 */
package unnamed;

public final class ShapeType2 extends IntEnum {
    public static final ShapeType2 KIND_ZERO = new ShapeType2(0);
    public static final ShapeType2 KIND_ONE  = new ShapeType2(1);
    public static final ShapeType2 KIND_TWO  = new ShapeType2(2);
    public static final ShapeType2 KIND_THREE = new ShapeType2(3);

    private ShapeType2(int ordinal) {
        super(ordinal);
    }
}
