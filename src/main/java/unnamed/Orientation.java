/*
 * Two constants, AUTO and FIXED, both with ordinal 0, so they can only be told apart by identity.
 */
package unnamed;

public final class Orientation extends IntEnum {
	public static final Orientation AUTO = new Orientation();
	public static final Orientation FIXED = new Orientation();
	
	private Orientation() {
	}
}
