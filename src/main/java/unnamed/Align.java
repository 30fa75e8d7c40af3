/*
 * Four fixed Align constants with ordinals 0 to 3; the private constructor allows no others.
 */
package unnamed;

public final class Align extends IntEnum {
	public static final Align LEFT = new Align(0);
	public static final Align RIGHT = new Align(1);
	public static final Align TOP = new Align(2);
	public static final Align BOTTOM = new Align(3);
	
	private Align(int ordinal) {
		super(ordinal);
	}
}
