package unnamed;

import java.util.ArrayList;

/**
 * Pearson's correlation coefficient, from -1 to 1: between the positions and the values of one
 * source, or between the values of the first two sources at the same indexes. Period 0 gives one
 * value over all points, drawn flat; a period gives it over the period points ending at each point.
 * No spread in either list gives 0.
 */
public class CorrelationFunction extends BaseFunction {
    public CorrelationFunction() {
        this((Chart) null);
    }

    public CorrelationFunction(Chart chart) {
        super(chart);
        period = 0.0d;
        sliding = true;
    }

    private static double correlation(double[] xs, double[] ys, int start, int end) {
        int count = end - start + 1;
        double meanX = 0.0d;
        double meanY = 0.0d;
        for (int i = start; i <= end; i++) {
            meanX += xs[i];
            meanY += ys[i];
        }
        meanX /= count;
        meanY /= count;
        double covariance = 0.0d;
        double spreadX = 0.0d;
        double spreadY = 0.0d;
        for (int i = start; i <= end; i++) {
            covariance += (xs[i] - meanX) * (ys[i] - meanY);
            spreadX += (xs[i] - meanX) * (xs[i] - meanX);
            spreadY += (ys[i] - meanY) * (ys[i] - meanY);
        }
        return spreadX != 0.0d && spreadY != 0.0d ? covariance / Math.sqrt(spreadX * spreadY) : 0.0d;
    }

    @Override
    public double valueAt(ChartSeries source, int start, int end) {
        if (start == -1) {
            start = 0;
            end = source.getCount() - 1;
        }
        return correlation(source.getSortedValues().values, getInput(source).values, start, end);
    }

    @Override
    public void calculate(ArrayList list) {
        if (disabled || list == null || list.size() < 2) {
            super.calculate(list);
            return;
        }
        ChartSeries first = (ChartSeries) list.get(0);
        double[] xs = getInput(first).values;
        double[] ys = getInput((ChartSeries) list.get(1)).values;
        int count = Math.min(first.getCount(), ((ChartSeries) list.get(1)).getCount());
        ValueList2 sorted = first.getSortedValues();
        if (count == 0) {
            return;
        }
        if (period == 0.0d) {
            double value = correlation(xs, ys, 0, count - 1);
            addPoint(first.isFlipped(), sorted.values[0], value);
            addPoint(first.isFlipped(), sorted.values[count - 1], value);
            return;
        }
        Validator.validate(period);
        int length = ChartUtils.round(period);
        for (int end = length - 1; end < count; end++) {
            addPoint(first.isFlipped(), sorted.values[end], correlation(xs, ys, end - length + 1, end));
        }
    }
}
