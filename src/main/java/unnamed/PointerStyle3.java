package unnamed;

/**
 * The text a series mark shows (value, percent, label, ...). A fixed set of 13 instances numbered 0 to 12. The private constructor prevents any others, so
 * instances can be compared by reference.
 */
public final class PointerStyle3 extends IntEnum {
	public static final PointerStyle3 VALUE = new PointerStyle3(0);
	public static final PointerStyle3 PERCENT = new PointerStyle3(1);
	public static final PointerStyle3 LABEL = new PointerStyle3(2);
	public static final PointerStyle3 LABEL_PERCENT = new PointerStyle3(3);
	public static final PointerStyle3 LABEL_VALUE = new PointerStyle3(4);
	public static final PointerStyle3 LEGEND = new PointerStyle3(5);
	public static final PointerStyle3 PERCENT_TOTAL = new PointerStyle3(6);
	public static final PointerStyle3 LABEL_PERCENT_TOTAL = new PointerStyle3(7);
	public static final PointerStyle3 XVALUE = new PointerStyle3(8);
	public static final PointerStyle3 XY = new PointerStyle3(9);
	public static final PointerStyle3 STYLE_10 = new PointerStyle3(10);
	public static final PointerStyle3 STYLE_11 = new PointerStyle3(11);
	public static final PointerStyle3 STYLE_12 = new PointerStyle3(12);

	private PointerStyle3(int value) {
		super(value);
	}

}
