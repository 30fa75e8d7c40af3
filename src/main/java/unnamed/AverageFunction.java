package unnamed;

/**
 * The mean of the values: of each window of the source, or at each index across several series.
 */
public class AverageFunction extends BaseFunction {
    public AverageFunction() {
        this((Chart) null);
    }

    public AverageFunction(Chart chart) {
        super(chart);
    }

    @Override
    protected double compute(double[] values, int count) {
        if (count == 0) {
            return 0.0d;
        }
        double sum = 0.0d;
        for (int i = 0; i < count; i++) {
            sum += values[i];
        }
        return sum / count;
    }
}
