/*
 * Fixed scale mode constants for normal, logarithmic and percent scales, with integer codes 0, 1
 * and 2.
 */
package unnamed;

/** Scale modes: normal, logarithmic or percent. */
public final class ScaleMode extends IntEnum {
	public static final ScaleMode NORMAL = new ScaleMode(0);
	public static final ScaleMode LOGARITHMIC = new ScaleMode(1);
	public static final ScaleMode PERCENT = new ScaleMode(2);

	private ScaleMode(int value) {
		super(value);
	}
}
