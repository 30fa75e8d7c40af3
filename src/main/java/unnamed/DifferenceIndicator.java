/*
 * Returns how much the input value changes between the end and start index of a window, or between
 * the series' last and first point when start is -1.
 */
package unnamed;

public class DifferenceIndicator extends WindowedIndicator {
    public DifferenceIndicator() {
        this((Chart) null);
    }

    public DifferenceIndicator(Chart chart) {
        super(chart);
    }

    @Override
    public double valueAt(ChartSeries series, int start, int end) {
        if (start == -1) {
            start = 0;
            end = series.getCount() - 1;
        }
        ValueList2 input = getInput(series);
        return input.getValue(end) - input.getValue(start);
    }
}
