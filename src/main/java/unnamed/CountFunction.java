package unnamed;

/**
 * How many values there are: in each window of the source, or at each index across several
 * series (series too short for the index are not counted).
 */
public class CountFunction extends BaseFunction {
    public CountFunction() {
        this((Chart) null);
    }

    public CountFunction(Chart chart) {
        super(chart);
    }

    @Override
    protected double compute(double[] values, int count) {
        return count;
    }
}
