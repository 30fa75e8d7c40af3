/*
 * Averages the input over each window as a plain mean, a mean weighted by the series' x values, or
 * a mean with linearly rising weights.
 */
package unnamed;

public class WeightedAverageIndicator extends WindowedIndicator {
    private boolean weightedByVolume = false;
    private boolean linearWeights = false;

    public WeightedAverageIndicator() {
        this(null);
    }

    public WeightedAverageIndicator(Chart chart) {
        super(chart);
    }

    @Override
    public double valueAt(ChartSeries series, int start, int end) {
        ValueList2 input = getInput(series);
        double average = 0.0d;
        double weightSum = 0.0d;
        for (int i = start; i <= end; i++) {
            double val = input.values[i];
            if (weightedByVolume) {
                double weight = series.getXValues().values[i];
                average += val * weight;
                weightSum += weight;
            } else if (linearWeights) {
                double weight2 = (i - start) + 1;
                average += val * weight2;
                weightSum += weight2;
            } else {
                average += val;
            }
        }
        if (!weightedByVolume && !linearWeights) {
            return average / ((end - start) + 1);
        }
        // A zero total weight returns 0 rather than dividing by it.
        if (weightSum != 0.0d) {
            return average / weightSum;
        }
        return 0.0d;
    }
}
