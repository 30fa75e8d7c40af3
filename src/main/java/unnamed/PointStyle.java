/*
 * Ten marker-shape constants with ordinals 0 to 9 in the order declared, from SQUARE to X; the
 * private constructor keeps the set closed, so comparing by identity is enough.
 */
package unnamed;

public final class PointStyle extends IntEnum {
	public static final PointStyle SQUARE = new PointStyle(0);
	public static final PointStyle CIRCLE = new PointStyle(1);
	public static final PointStyle TRIANGLE = new PointStyle(2);
	public static final PointStyle DIAMOND = new PointStyle(3);
	public static final PointStyle CROSS = new PointStyle(4);
	public static final PointStyle STAR = new PointStyle(5);
	public static final PointStyle DOT = new PointStyle(6);
	public static final PointStyle DASH = new PointStyle(7);
	public static final PointStyle PLUS = new PointStyle(8);
	public static final PointStyle X = new PointStyle(9);
	
	private PointStyle(int ordinal) {
		super(ordinal);
	}
}
