/*
 * Computes an exponential moving average of the input, adding one output point for every source
 * point at the same sorted x.
 */
package unnamed;

public class ExponentialAverage extends Indicator {
    public ExponentialAverage() {
        this((Chart) null);
    }

    public ExponentialAverage(Chart chart) {
        super(chart);
        needsWarmup = false;
        drawsLine = true;
        period = 10.0d;
    }

    @Override
    protected void plot(ChartSeries series, ValueList2 sorted) {
        this.series.refreshAll();
        if (getPeriod() > 0.0d && series.getCount() > 1) {
            ValueList2 input = getInput(series);
            // With the default period 10 the weight is 2 / 11, about 0.18. Inputs 10 then 20 give
            // outputs 10, then 10 × 0.82 + 20 × 0.18 ≈ 11.8. The first output always equals the
            // first input.
            double weight = 2.0d / (getPeriod() + 1.0d);
            int start = 0 + 1;
            double weightedAverage = input.values[0];
            this.series.addValue(sorted.values[0], weightedAverage);
            while (start < series.getCount()) {
                weightedAverage = (weightedAverage * (1.0d - weight)) + (input.values[start] * weight);
                this.series.addValue(sorted.values[start], weightedAverage);
                start++;
            }
        }
    }
}
