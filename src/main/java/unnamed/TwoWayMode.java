/*
 * Two constants over IntEnum, DISABLED as 0 and ENABLED as 1; no others can be made.
 */
package unnamed;

public final class TwoWayMode extends IntEnum {
   public static final TwoWayMode DISABLED = new TwoWayMode(0);
   public static final TwoWayMode ENABLED = new TwoWayMode(1);

   private TwoWayMode(int value) {
      super(value);
   }
}
