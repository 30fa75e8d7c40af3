/*
 * Fourteen shape kinds with codes 0 to 13; the private constructor keeps these the only instances,
 * so ShapeTool compares them with ==. Its command numbers 1 to 13 map onto them in a different
 * order and skip TRIANGLE.
 */
package unnamed;

public final class ShapeType3 extends IntEnum
{

    public static final ShapeType3 TEXT = new ShapeType3(0);

    public static final ShapeType3 RECTANGLE = new ShapeType3(1);

    public static final ShapeType3 VERTICAL_LINE = new ShapeType3(2);

    public static final ShapeType3 HORIZONTAL_LINE = new ShapeType3(3);

    public static final ShapeType3 TRIANGLE = new ShapeType3(4);

    public static final ShapeType3 DIAMOND = new ShapeType3(5);

    /**
     * ShapeTool draws this as one start-to-end line and hit-tests near that line.
     */
    public static final ShapeType3 FILLED_RECTANGLE = new ShapeType3(6);

    public static final ShapeType3 CROSS = new ShapeType3(7);

    public static final ShapeType3 ELLIPSE = new ShapeType3(8);

    public static final ShapeType3 VERTICAL_CROSSHAIR = new ShapeType3(9);

    public static final ShapeType3 DIAGONAL_CROSS = new ShapeType3(10);

    public static final ShapeType3 BOTH_CROSSHAIR = new ShapeType3(11);

    public static final ShapeType3 ARROW = new ShapeType3(12);

    public static final ShapeType3 DOUBLE_ARROW = new ShapeType3(13);

    private ShapeType3(int i)
    {
        super(i);
    }


}
