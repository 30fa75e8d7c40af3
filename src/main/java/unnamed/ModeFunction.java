/*
 * Sorts a copy of the values so equal values sit side by side, then measures each run of equal
 * values and keeps the first longest run's value.
 */
package unnamed;

import java.util.Arrays;

/**
 * The value that occurs most often; among equally frequent values the smallest wins, so 4, 2, 4, 2
 * and 7 give 2.
 */
public class ModeFunction extends BaseFunction {
    public ModeFunction() {
        this((Chart) null);
    }

    public ModeFunction(Chart chart) {
        super(chart);
    }

    @Override
    protected double compute(double[] values, int count) {
        if (count == 0) {
            return 0.0d;
        }
        double[] sorted = Arrays.copyOf(values, count);
        Arrays.sort(sorted);
        double best = sorted[0];
        int bestRun = 0;
        int run = 0;
        for (int i = 0; i < count; i++) {
            run = i > 0 && sorted[i] == sorted[i - 1] ? run + 1 : 1;
            // A strict comparison keeps the earlier, smaller value on a tie: with 2, 2, 4, 4, 7
            // the run of 4s only equals 2 and loses.
            if (run > bestRun) {
                bestRun = run;
                best = sorted[i];
            }
        }
        return best;
    }
}
