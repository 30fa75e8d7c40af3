/*
 * Three horizontal alignments; the private constructor makes these the only instances, which
 * ShapeTool compares with == to place label lines.
 */
package unnamed;

public final class HorizontalAlign extends IntEnum
{

    public static final HorizontalAlign LEFT = new HorizontalAlign(0);

    public static final HorizontalAlign CENTER = new HorizontalAlign(1);

    public static final HorizontalAlign RIGHT = new HorizontalAlign(2);

    private HorizontalAlign(int i)
    {
        super(i);
    }


}
