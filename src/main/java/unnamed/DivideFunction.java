package unnamed;

/**
 * The first value divided by each of the others in turn, so 24, 3 and 2 give 4. A zero divisor
 * gives 0.
 */
public class DivideFunction extends BaseFunction {
    public DivideFunction() {
        this((Chart) null);
    }

    public DivideFunction(Chart chart) {
        super(chart);
    }

    @Override
    protected double compute(double[] values, int count) {
        if (count == 0) {
            return 0.0d;
        }
        double result = values[0];
        for (int i = 1; i < count; i++) {
            if (values[i] == 0.0d) {
                return 0.0d;
            }
            result /= values[i];
        }
        return result;
    }
}
