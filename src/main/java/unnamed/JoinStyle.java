/*
 * Three stroke join kinds, ordinals 0 to 2, which Pen.getPaint maps to Android joins.
 */
package unnamed;

public final class JoinStyle extends IntEnum {
	public static final JoinStyle BEVEL = new JoinStyle(0);
	public static final JoinStyle ROUND = new JoinStyle(1);
	public static final JoinStyle MITER = new JoinStyle(2);
	
	private JoinStyle(int ordinal) {
		super(ordinal);
	}
}
