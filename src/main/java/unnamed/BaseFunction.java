package unnamed;

import java.util.ArrayList;

/**
 * Base of the plain functions. A window of the source (or the whole series for start -1) and the
 * values at one index across several series both go through compute, whose base result is the
 * last value, so a function that adds nothing copies its source point by point. The period starts
 * at 1; period 0 plots one whole-series value.
 */
public class BaseFunction extends Indicator {
    /**
     * When set, a window of period points ends at every source point (a moving window) instead of
     * the base's separate windows.
     */
    protected boolean sliding;

    public BaseFunction(Chart chart) {
        super(chart);
        period = 1.0d;
    }

    /**
     * values holds count entries, in source or series order.
     */
    protected double compute(double[] values, int count) {
        return count > 0 ? values[count - 1] : 0.0d;
    }

    @Override
    public double valueAt(ChartSeries source, int start, int end) {
        if (start == -1) {
            start = 0;
            end = source.getCount() - 1;
        }
        double[] values = new double[end - start + 1];
        System.arraycopy(getInput(source).values, start, values, 0, values.length);
        return compute(values, values.length);
    }

    /**
     * Series too short to have the index are skipped.
     */
    @Override
    public double valueAcross(ArrayList list, int index) {
        double[] values = new double[list.size()];
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            ValueList2 input = getInput((ChartSeries) list.get(i));
            if (input.count > index) {
                values[count++] = input.values[index];
            }
        }
        return compute(values, count);
    }

    @Override
    protected void plot(ChartSeries source, ValueList2 sorted) {
        if (!sliding || period == 0.0d) {
            super.plot(source, sorted);
            return;
        }
        Validator.validate(period);
        int length = ChartUtils.round(period);
        for (int end = length - 1; end < source.getCount(); end++) {
            addPoint(source.isFlipped(), sorted.values[end], valueAt(source, end - length + 1, end));
        }
    }
}
