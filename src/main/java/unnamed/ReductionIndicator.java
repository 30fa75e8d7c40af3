/*
 * Folds the values at one sample index across several series with combine, for subclasses to
 * supply the operation.
 */
package unnamed;

import java.util.ArrayList;

public class ReductionIndicator extends Indicator {
    protected double combine(double lhs, double rhs) {
        return 0.0d;
    }

    @Override
    public double valueAcross(ArrayList list, int sampleIndex) {
        double result = 0.0d;
        // Only series long enough to have this index take part. The first one seeds the result
        // unchanged, so a single qualifying series returns its own value and none returns 0.
        boolean first = true;
        for (int i = 0; i < list.size(); i++) {
            ValueList2 input = getInput((ChartSeries) list.get(i));
            if (input.count > sampleIndex) {
                if (first) {
                    result = input.values[sampleIndex];
                    first = false;
                } else {
                    result = combine(result, input.values[sampleIndex]);
                }
            }
        }
        return result;
    }
}
