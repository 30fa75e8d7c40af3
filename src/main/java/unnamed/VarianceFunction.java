/*
 * Computes the population variance of displayed values, either over a window of one series or
 * across several series at one point index; both divide the summed squared deviations by the
 * count, not by the count minus one, and both give 0 when there is nothing to average.
 */
package unnamed;

import java.util.ArrayList;

/** Calculates the Variance indicator for a Series. The implementation is for applying it across all the points of a Series, or across a list of series by using the valueAcross method. */
public class VarianceFunction extends Indicator {
    @Override
    public double valueAt(ChartSeries series, int first, int last) {
        int total;
        // A value of -1 for either end means the series' first or last point, so (-1, -1) covers
        // the whole series.
        if (first == -1) {
            first = 0;
        }
        if (last == -1) {
            last = series.getCount() - 1;
        }
        total = (last - first) + 1;
        if (total > 0) {
            double sum = series.getDisplayedValues().getSum() / ((double) total);
            // The series sum is used as the window sum only when the window spans as many points
            // as the series has. For example, values 2, 4, 6 give a mean of 4, squared deviations
            // of 4, 0 and 4, and a variance of 8 / 3.
            if (total != series.getCount()) {
                double sum2 = 0.0d;
                for (int t = first; t <= last; t++) {
                    sum2 += series.getDisplayedValues().values[t];
                }
                sum = sum2 / ((double) total);
            }
            double num = 0.0d;
            for (int t2 = first; t2 <= last; t2++) {
                num += (series.getDisplayedValues().values[t2] - sum) * (series.getDisplayedValues().values[t2] - sum);
            }
            return num / ((double) total);
        }
        return 0.0d;
    }

    @Override
    public double valueAcross(ArrayList series, int pointIndex) {
        int tot = series.size();
        if (tot > 0) {
            double average = 0.0d;
            for (int t = 0; t < tot; t++) {
                average += ((SeriesView) series.get(t)).getDisplayedValues().values[pointIndex];
            }
            double result = 0.0d;
            average /= (double) tot;
            for (int t2 = 0; t2 < tot; t2++) {
                result += ChartUtils.square(((SeriesView) series.get(t2)).getDisplayedValues().values[pointIndex] - average);
            }
            return result / ((double) tot);
        }
        return 0.0d;
    }
}
