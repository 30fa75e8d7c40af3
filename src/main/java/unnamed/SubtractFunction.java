/*
 * Combines two values as the first minus the second; 7 and 3 give 4.
 */
package unnamed;

public class SubtractFunction extends ReductionIndicator {
   @Override
   protected double combine(double first, double second) {
      return first - second;
   }
}
