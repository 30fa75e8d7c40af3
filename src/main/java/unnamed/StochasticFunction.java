package unnamed;

/**
 * Where each value sits between the lowest and highest value of the period points ending at it, as
 * a percent: lowest 10, highest 20 and value 15 give 50. A flat window gives 0. Unlike
 * RangePercentFunction it reads the input values alone, so any series can be its source.
 */
public class StochasticFunction extends BaseFunction {
    public StochasticFunction() {
        this((Chart) null);
    }

    public StochasticFunction(Chart chart) {
        super(chart);
        period = 14.0d;
        sliding = true;
    }

    @Override
    public double valueAt(ChartSeries source, int start, int end) {
        if (start == -1) {
            start = 0;
            end = source.getCount() - 1;
        }
        ValueList2 input = getInput(source);
        double lowest = input.values[start];
        double highest = lowest;
        for (int i = start + 1; i <= end; i++) {
            lowest = Math.min(lowest, input.values[i]);
            highest = Math.max(highest, input.values[i]);
        }
        return highest != lowest ? 100.0d * (input.values[end] - lowest) / (highest - lowest) : 0.0d;
    }
}
