/*
 * Blends each point's input value with the previous point's value, giving the current point weight
 * 0.2.
 */
package unnamed;

public class SmoothedAverage extends WindowedIndicator {
    private double smoothing = 0.2d;

    public SmoothedAverage() {
        this((Chart) null);
    }

    public SmoothedAverage(Chart chart) {
        super(chart);
        period = 1.0d;
    }

    @Override
    public double valueAt(ChartSeries series, int start, int end) {
        ValueList2 input = getInput(series);
        // Only end is used: for a previous value of 10 and a current value of 20 the result is 10
        // × 0.8 + 20 × 0.2 = 12. At index 0 the raw value is returned.
        double result = input.getValue(end);
        if (end > 0) {
            result = (input.getValue(end - 1) * (1.0d - smoothing)) + (result * smoothing);
        }
        return result;
    }
}
