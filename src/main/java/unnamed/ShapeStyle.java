package unnamed;

/**
 * Six integer-backed constants with values 0 to 5. The private constructor means no other
 * instances can exist.
 */
public final class ShapeStyle extends IntEnum
{
    public static final ShapeStyle FIRST = new ShapeStyle(0);
    public static final ShapeStyle SECOND = new ShapeStyle(1);
    public static final ShapeStyle THIRD = new ShapeStyle(2);
    public static final ShapeStyle FOURTH = new ShapeStyle(3);
    public static final ShapeStyle FIFTH = new ShapeStyle(4);
    public static final ShapeStyle SIXTH = new ShapeStyle(5);
    
    private ShapeStyle(int i) {
        super(i);
    }

}
