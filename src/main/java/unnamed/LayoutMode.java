/*
 * Three modes for reading a shape's corners; the private constructor makes these the only
 * instances, compared with ==.
 */
package unnamed;

public final class LayoutMode extends IntEnum
{

	public static final LayoutMode ABSOLUTE = new LayoutMode(0);

	public static final LayoutMode POINTS = new LayoutMode(1);

	public static final LayoutMode RELATIVE = new LayoutMode(2);

	private LayoutMode(int i)
	{
		super(i);
	}
}
