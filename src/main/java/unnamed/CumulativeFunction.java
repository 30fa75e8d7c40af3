package unnamed;

/**
 * The running total: each point is the sum of the source values up to and including it, so 2, 3
 * and 5 give 2, 5 and 10.
 */
public class CumulativeFunction extends BaseFunction {
    public CumulativeFunction() {
        this((Chart) null);
    }

    public CumulativeFunction(Chart chart) {
        super(chart);
    }

    @Override
    protected void plot(ChartSeries source, ValueList2 sorted) {
        ValueList2 input = getInput(source);
        double total = 0.0d;
        for (int i = 0; i < source.getCount(); i++) {
            total += input.values[i];
            addPoint(source.isFlipped(), sorted.values[i], total);
        }
    }
}
