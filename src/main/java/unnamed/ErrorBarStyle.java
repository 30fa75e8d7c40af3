/*
 * Four distinct style constants, compared by identity; the private constructor keeps the set fixed
 * at four.
 */
package unnamed;

public final class ErrorBarStyle extends IntEnum
{
	public static final ErrorBarStyle none;
	public static final ErrorBarStyle front;
	public static final ErrorBarStyle back;
	public static final ErrorBarStyle both;
	
	static {
		none = new ErrorBarStyle();
		front = new ErrorBarStyle();
		back = new ErrorBarStyle();
		both = new ErrorBarStyle();
	}
	
	private ErrorBarStyle() {
	}
}
