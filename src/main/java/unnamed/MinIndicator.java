/*
 * Computes the smallest input value, over a window of one series or at one index across several
 * series.
 */
package unnamed;

import java.util.ArrayList;

public class MinIndicator extends Indicator {
    @Override
    public double valueAt(ChartSeries series, int start, int end) {
        double result;
        ValueList2 input = getInput(series);
        // A start of -1 asks for the minimum of the whole value list.
        if (start == -1) {
            result = input.getMinimum();
        } else {
            double result2 = input.values[start];
            // The window includes both ends; for values 3, 7, 5 over indices 0 to 2 the result is
            // 3.
            for (int i = start + 1; i <= end; i++) {
                if (input.values[i] < result2) {
                    result2 = input.values[i];
                }
            }
            result = result2;
        }
        return result;
    }

    @Override
    public double valueAcross(ArrayList list, int index) {
        // Series with fewer than index + 1 values are skipped, and the result stays 0 when none
        // have enough.
        double result = 0.0d;
        boolean found = false;
        for (int i = 0; i < list.size(); i++) {
            ValueList2 input = getInput((ChartSeries) list.get(i));
            if (input.count > index) {
                double candidate = input.values[index];
                if (!found) {
                    result = candidate;
                    found = true;
                } else if (candidate < result) {
                    result = candidate;
                }
            }
        }
        return result;
    }
}
