package unnamed;

/**
 * Compresses the source into groups of period points, one point per group at the group's last
 * position with its last value (daily closes into weekly ones with period 5). A shorter last group
 * is kept.
 */
public class CompressFunction extends BaseFunction {
    public CompressFunction() {
        this((Chart) null);
    }

    public CompressFunction(Chart chart) {
        super(chart);
        period = 5.0d;
    }

    @Override
    protected void plot(ChartSeries source, ValueList2 sorted) {
        Validator.validate(period);
        int length = ChartUtils.round(period);
        ValueList2 input = getInput(source);
        for (int start = 0; start < source.getCount(); start += length) {
            int end = Math.min(start + length, source.getCount()) - 1;
            addPoint(source.isFlipped(), sorted.values[end], input.values[end]);
        }
    }
}
