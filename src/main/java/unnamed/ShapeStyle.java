package unnamed;

/**
 * How bar series of one kind share their slots, values 0 to 5: NONE (all at the same place),
 * SIDE (side by side), STACKED, PERCENT (stacked to 100), SIDE_ALL (each series after the other),
 * SELF_STACK (each point on the earlier points of its own series). The private constructor means
 * no other instances can exist.
 */
public final class ShapeStyle extends IntEnum
{
    public static final ShapeStyle NONE = new ShapeStyle(0);
    public static final ShapeStyle SIDE = new ShapeStyle(1);
    public static final ShapeStyle STACKED = new ShapeStyle(2);
    public static final ShapeStyle PERCENT = new ShapeStyle(3);
    public static final ShapeStyle SIDE_ALL = new ShapeStyle(4);
    public static final ShapeStyle SELF_STACK = new ShapeStyle(5);
    
    private ShapeStyle(int i) {
        super(i);
    }

}
