/*
 * Defines twenty fixed shape constants with values 0 to 19 and maps an integer back to its
 * constant, falling back to SHAPE_19. FunnelShape uses fromOrdinal to recover a type from the
 * ordinal of its base style.
 */
package unnamed;

public class ShapeType extends IntEnum {
	/**
	 * Declared before the constants so its zero initializer runs first, after which each
	 * constant's construction increments it, leaving 20. Declared below them, the initializer
	 * would reset the count to 0 after they are built.
	 */
	protected static int instanceCount = 0;
	public static final ShapeType SHAPE_0 = new ShapeType(0);
	public static final ShapeType SHAPE_1 = new ShapeType(1);
	public static final ShapeType SHAPE_2 = new ShapeType(2);
	public static final ShapeType SHAPE_3 = new ShapeType(3);
	public static final ShapeType SHAPE_4 = new ShapeType(4);
	public static final ShapeType SHAPE_5 = new ShapeType(5);
	public static final ShapeType SHAPE_6 = new ShapeType(6);
	public static final ShapeType SHAPE_7 = new ShapeType(7);
	public static final ShapeType SHAPE_8 = new ShapeType(8);
	public static final ShapeType SHAPE_9 = new ShapeType(9);
	public static final ShapeType SHAPE_10 = new ShapeType(10);
	public static final ShapeType SHAPE_11 = new ShapeType(11);
	public static final ShapeType SHAPE_12 = new ShapeType(12);
	public static final ShapeType SHAPE_13 = new ShapeType(13);
	public static final ShapeType SHAPE_14 = new ShapeType(14);
	public static final ShapeType SHAPE_15 = new ShapeType(15);
	public static final ShapeType SHAPE_16 = new ShapeType(16);
	public static final ShapeType SHAPE_17 = new ShapeType(17);
	public static final ShapeType SHAPE_18 = new ShapeType(18);
	public static final ShapeType SHAPE_19 = new ShapeType(19);

	/**
	 * Private, so only the constants declared in this class are created.
	 */
	private ShapeType(int value) {
		super(value);
		++instanceCount;
	}

	public static ShapeType fromOrdinal(int ordinal) {
		ShapeType result;
		switch (ordinal) {
		case 0:
			result = SHAPE_0;
			break;
		case 1:
			result = SHAPE_1;
			break;
		case 2:
			result = SHAPE_2;
			break;
		case 3:
			result = SHAPE_3;
			break;
		case 4:
			result = SHAPE_4;
			break;
		case 5:
			result = SHAPE_5;
			break;
		case 6:
			result = SHAPE_6;
			break;
		case 7:
			result = SHAPE_7;
			break;
		case 8:
			result = SHAPE_8;
			break;
		case 9:
			result = SHAPE_9;
			break;
		case 10:
			result = SHAPE_10;
			break;
		case 11:
			result = SHAPE_11;
			break;
		case 12:
			result = SHAPE_12;
			break;
		case 13:
			result = SHAPE_13;
			break;
		case 14:
			result = SHAPE_14;
			break;
		case 15:
			result = SHAPE_15;
			break;
		case 16:
			result = SHAPE_16;
			break;
		case 17:
			result = SHAPE_17;
			break;
		case 18:
			result = SHAPE_18;
			break;
		// Anything not matched above, including 19, negatives and values over 19, yields SHAPE_19.
		default:
			result = SHAPE_19;
		}

		return result;
	}
}
