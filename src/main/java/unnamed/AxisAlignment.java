/*
 * Three fixed alignment constants valued 0 to 2; the private constructor permits no further
 * instances.
 */
package unnamed;

public final class AxisAlignment extends IntEnum {
	   public static final AxisAlignment FIRST = new AxisAlignment(0);
	   public static final AxisAlignment SECOND = new AxisAlignment(1);
	   public static final AxisAlignment THIRD = new AxisAlignment(2);

	   private AxisAlignment(int value) {
	      super(value);
	   }

	}
