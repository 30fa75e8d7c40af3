package unnamed;

import java.util.Arrays;

/**
 * The middle value once the values are sorted; an even count gives the mean of the two middle
 * values, so 1, 3, 8 and 10 give 5.5.
 */
public class MedianFunction extends BaseFunction {
    public MedianFunction() {
        this((Chart) null);
    }

    public MedianFunction(Chart chart) {
        super(chart);
    }

    @Override
    protected double compute(double[] values, int count) {
        if (count == 0) {
            return 0.0d;
        }
        double[] sorted = Arrays.copyOf(values, count);
        Arrays.sort(sorted);
        int middle = count / 2;
        return count % 2 == 1 ? sorted[middle] : (sorted[middle - 1] + sorted[middle]) * 0.5d;
    }
}
