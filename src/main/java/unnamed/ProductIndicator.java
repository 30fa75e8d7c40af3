/*
 * Multiplies the values found at each sample index across all series.
 */
package unnamed;

public class ProductIndicator extends ReductionIndicator {
    @Override
    protected double combine(double lhs, double rhs) {
        return lhs * rhs;
    }
}
