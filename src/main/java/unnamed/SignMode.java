/*
 * Selects how RelativeStrengthFunction classifies gains and losses: by candle levels or by
 * close-to-close changes.
 */
package unnamed;

public final class SignMode extends IntEnum {
   public static final SignMode LEVEL_MODE = new SignMode(0);
   public static final SignMode CHANGE_MODE = new SignMode(1);

   private SignMode(int value) {
      super(value);
   }
}
