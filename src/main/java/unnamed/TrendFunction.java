package unnamed;

/**
 * The least-squares straight line through the source points, drawn from the first to the last
 * position. The points (1, 2), (2, 4) and (3, 6) give the line 2x, so 2 and 6 at its ends.
 */
public class TrendFunction extends BaseFunction {
    public TrendFunction() {
        this((Chart) null);
    }

    public TrendFunction(Chart chart) {
        super(chart);
    }

    @Override
    protected void plot(ChartSeries source, ValueList2 sorted) {
        ValueList2 input = getInput(source);
        int count = source.getCount();
        double sumX = 0.0d;
        double sumY = 0.0d;
        double sumXX = 0.0d;
        double sumXY = 0.0d;
        for (int i = 0; i < count; i++) {
            double x = sorted.values[i];
            sumX += x;
            sumY += input.values[i];
            sumXX += x * x;
            sumXY += x * input.values[i];
        }
        // All points at one position give no slope, so the line is flat at their mean.
        double divisor = count * sumXX - sumX * sumX;
        double slope = divisor != 0.0d ? (count * sumXY - sumX * sumY) / divisor : 0.0d;
        double offset = (sumY - slope * sumX) / count;
        double first = sorted.getMinimum();
        double last = sorted.getMaximum();
        addPoint(source.isFlipped(), first, offset + slope * first);
        addPoint(source.isFlipped(), last, offset + slope * last);
    }
}
