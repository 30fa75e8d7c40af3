/*
 * Three constants over IntEnum holding 0, 1 and 2; the private constructor allows no instances
 * beyond these.
 */
package unnamed;

public final class ThreeWayMode extends IntEnum {
   public static final ThreeWayMode ORDINAL_ZERO = new ThreeWayMode(0);
   public static final ThreeWayMode ORDINAL_ONE = new ThreeWayMode(1);
   public static final ThreeWayMode ORDINAL_TWO = new ThreeWayMode(2);

   private ThreeWayMode(int value) {
      super(value);
   }
}
