package unnamed;

/**
 * Label placement relative to a point; NONE is -1, outside the 0..3 range used by the four sides,
 * and CENTER (4) is the middle (a label that is not at a side or corner).
 */
public final class LabelAlignment extends IntEnum {
	public static final LabelAlignment LEFT = new LabelAlignment(0);
	public static final LabelAlignment RIGHT = new LabelAlignment(1);
	public static final LabelAlignment TOP = new LabelAlignment(2);
	public static final LabelAlignment BOTTOM = new LabelAlignment(3);
	public static final LabelAlignment NONE = new LabelAlignment(-1);
	public static final LabelAlignment CENTER = new LabelAlignment(4);
	private LabelAlignment(int _enumValue) {
		super(_enumValue);
	}

}
