package unnamed;

/**
 * How AxisBreaksTool draws a break; NONE and any unlisted value draw nothing.
 */
public final class BreakStyle extends IntEnum {
	// The break is drawn as a zig-zag with a small amplitude.
	public static final BreakStyle ZIGZAG_WIDE = new BreakStyle(0);
	// The break is drawn as a zig-zag with a large amplitude.
	public static final BreakStyle ZIGZAG_NARROW = new BreakStyle(1);
	// The break is drawn as a straight band.
	public static final BreakStyle STRAIGHT = new BreakStyle(2);
	// The break is not drawn.
	public static final BreakStyle NONE = new BreakStyle(3);
	private BreakStyle(int _enumValue) {
		super(_enumValue);
	}

}
