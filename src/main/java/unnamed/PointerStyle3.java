package unnamed;

/**
 * A fixed set of 13 instances numbered 0 to 12. The private constructor prevents any others, so
 * instances can be compared by reference.
 */
public final class PointerStyle3 extends IntEnum {
	public static final PointerStyle3 STYLE_0 = new PointerStyle3(0);
	public static final PointerStyle3 STYLE_1 = new PointerStyle3(1);
	public static final PointerStyle3 STYLE_2 = new PointerStyle3(2);
	public static final PointerStyle3 STYLE_3 = new PointerStyle3(3);
	public static final PointerStyle3 STYLE_4 = new PointerStyle3(4);
	public static final PointerStyle3 STYLE_5 = new PointerStyle3(5);
	public static final PointerStyle3 STYLE_6 = new PointerStyle3(6);
	public static final PointerStyle3 STYLE_7 = new PointerStyle3(7);
	public static final PointerStyle3 STYLE_8 = new PointerStyle3(8);
	public static final PointerStyle3 STYLE_9 = new PointerStyle3(9);
	public static final PointerStyle3 STYLE_10 = new PointerStyle3(10);
	public static final PointerStyle3 STYLE_11 = new PointerStyle3(11);
	public static final PointerStyle3 STYLE_12 = new PointerStyle3(12);

	private PointerStyle3(int var1) {
		super(var1);
	}

}
