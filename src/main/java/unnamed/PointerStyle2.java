/*
 * The two pointer styles, needle and triangle, as integer enum values 0 and 1.
 */
package unnamed;

public final class PointerStyle2 extends IntEnum
{
	public final static PointerStyle2 NEEDLE = new PointerStyle2(0);
	public final static PointerStyle2 TRIANGLE = new PointerStyle2(1);

	private PointerStyle2 (int value)
	{
		super(value);
	}
}
