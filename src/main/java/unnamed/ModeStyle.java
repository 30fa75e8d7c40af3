/*
 * Three fixed mode values with ordinals 0, 1 and 2; no other instances exist.
 */
package unnamed;

public class ModeStyle extends IntEnum {
	public static final ModeStyle MODE_0 = new ModeStyle(0);
	public static final ModeStyle MODE_1 = new ModeStyle(1);
	public static final ModeStyle MODE_2 = new ModeStyle(2);
	
	private ModeStyle(int ordinal) {
		super(ordinal);
	}
}
