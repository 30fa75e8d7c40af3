package unnamed;

/**
 * The percent gain of each value over the value period points before it, so 50 then 60 gives 20
 * with period 1. A zero earlier value gives 0; the first period points are left out.
 */
public class PerformanceFunction extends MomentumFunction {
    public PerformanceFunction() {
        this((Chart) null);
    }

    public PerformanceFunction(Chart chart) {
        super(chart);
    }

    @Override
    protected double change(double before, double value) {
        return before != 0.0d ? (value - before) * 100.0d / before : 0.0d;
    }
}
