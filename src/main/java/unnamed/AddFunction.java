package unnamed;

/**
 * The sum of the values: of each window of the source, or at each index across several series.
 */
public class AddFunction extends BaseFunction {
    public AddFunction() {
        this((Chart) null);
    }

    public AddFunction(Chart chart) {
        super(chart);
    }

    @Override
    protected double compute(double[] values, int count) {
        double sum = 0.0d;
        for (int i = 0; i < count; i++) {
            sum += values[i];
        }
        return sum;
    }
}
