/*
 * Three vertical alignments; the private constructor makes these the only instances, which
 * ShapeTool compares with == to place label lines.
 */
package unnamed;

public final class VerticalAlign2 extends IntEnum
{

    public static final VerticalAlign2 TOP = new VerticalAlign2(0);

    public static final VerticalAlign2 MIDDLE = new VerticalAlign2(1);

    public static final VerticalAlign2 BOTTOM = new VerticalAlign2(2);

    private VerticalAlign2(int i)
    {
        super(i);
    }


}
