/*
 * Defines four fixed arrow style constants with the int values 0 to 3; the private constructor
 * means no other instances can be made.
 */
package unnamed;

public final class ArrowStyle extends IntEnum {

	public static final ArrowStyle PLAIN = new ArrowStyle(0);
	public static final ArrowStyle BORDERED = new ArrowStyle(1);
	public static final ArrowStyle SHADED = new ArrowStyle(2);
	public static final ArrowStyle OUTLINED = new ArrowStyle(3);
	
	private ArrowStyle(int value) {
		super(value);
	}

}
