/*
 * Five tick style constants with ordinals 0 to 4, from NONE to CUSTOM; the private constructor
 * allows no further values.
 */
package unnamed;

public final class TickStyle extends IntEnum {
	public static final TickStyle NONE = new TickStyle(0);
	public static final TickStyle INSIDE = new TickStyle(1);
	public static final TickStyle OUTSIDE = new TickStyle(2);
	public static final TickStyle CROSS = new TickStyle(3);
	public static final TickStyle CUSTOM = new TickStyle(4);
	
	private TickStyle(int ordinal) {
		super(ordinal);
	}
}
