/*
 * Returns the percentage change from the window's first input value to its last, for example 50 to
 * 60 gives 20, or over the whole series when start is -1.
 */
package unnamed;

public class PercentChangeIndicator extends WindowedIndicator {
    public PercentChangeIndicator() {
        this((Chart) null);
    }

    public PercentChangeIndicator(Chart chart) {
        super(chart);
    }

    @Override
    public double valueAt(ChartSeries series, int start, int end) {
        if (start == -1) {
            start = 0;
            end = series.getCount() - 1;
        }
        double result = 0.0d;
        ValueList2 input = getInput(series);
        // A zero starting value yields 0 rather than dividing by zero.
        if (input.values[start] != 0.0d) {
            result = (100.0d * (input.values[end] - input.values[start])) / input.values[start];
        }
        return result;
    }
}
