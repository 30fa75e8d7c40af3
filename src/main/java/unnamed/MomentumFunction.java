package unnamed;

/**
 * Each value minus the value period points before it, so with period 2 the values 5, 7, 11 give 6
 * at the third point. The first period points have nothing to compare with and are left out.
 */
public class MomentumFunction extends BaseFunction {
    public MomentumFunction() {
        this((Chart) null);
    }

    public MomentumFunction(Chart chart) {
        super(chart);
    }

    @Override
    protected void plot(ChartSeries source, ValueList2 sorted) {
        Validator.validate(period);
        int lag = ChartUtils.round(period);
        ValueList2 input = getInput(source);
        for (int i = lag; i < source.getCount(); i++) {
            addPoint(source.isFlipped(), sorted.values[i], change(input.values[i - lag], input.values[i]));
        }
    }

    /** What the series shows for a value against the value period points before it. */
    protected double change(double before, double value) {
        return value - before;
    }
}
