package unnamed;

/**
 * The axis where the DragPointTool will move along.
 * 
 */
public final class DragAxis extends IntEnum {
	/** Only move horizontally. */
	public static final DragAxis X_ONLY = new DragAxis(0);

	/** Only move vertically. */
	public static final DragAxis Y_ONLY = new DragAxis(1);

	/** Move vertically and horizontally. */
	public static final DragAxis BOTH = new DragAxis(2);

	/**
	 * Ordinals 0 to 2; DragPointTool compares by identity, not by ordinal.
	 */
	private DragAxis(int value) {
		super(value);
	}
}
