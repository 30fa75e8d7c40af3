/*
 * Adds nothing to BaseFunction; both constructors hand the chart, possibly null, upward.
 */
package unnamed;

public class SimpleFunction extends BaseFunction {
   public SimpleFunction() {
      this((Chart)null);
   }

   public SimpleFunction(Chart chart) {
      super(chart);
   }
}
