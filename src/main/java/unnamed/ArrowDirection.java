package unnamed;

/**
 * Ends of the axis at which AxisArrowTool draws arrows and accepts touches.
 */
public final class ArrowDirection extends IntEnum{
	// Draw the arrow at the start of the axis only.
	public static final ArrowDirection START = new ArrowDirection(0);
	// Draw the arrow at the end of the axis only.
	public static final ArrowDirection END = new ArrowDirection(1);
	// Draw arrows at both the start and the end of the axis.
	public static final ArrowDirection BOTH = new ArrowDirection(2);
	private ArrowDirection(int _enumValue) {
		super(_enumValue);
	}

}
