package unnamed;

/**
 * The percent gain of each value over the value period points before it, so 50 then 60 gives 20
 * with period 1. A zero earlier value gives 0; the first period points are left out.
 */
public class PerformanceFunction extends BaseFunction {
    public PerformanceFunction() {
        this((Chart) null);
    }

    public PerformanceFunction(Chart chart) {
        super(chart);
    }

    @Override
    protected void plot(ChartSeries source, ValueList2 sorted) {
        Validator.validate(period);
        int lag = ChartUtils.round(period);
        ValueList2 input = getInput(source);
        for (int i = lag; i < source.getCount(); i++) {
            double before = input.values[i - lag];
            double gain = before != 0.0d ? (input.values[i] - before) * 100.0d / before : 0.0d;
            addPoint(source.isFlipped(), sorted.values[i], gain);
        }
    }
}
