package unnamed;

import java.util.ArrayList;

/**
 * The points where the lines of the first two sources cross: every pair of segments, one from
 * each, that meet adds their meeting point. A vertex shared by two segments counts once.
 */
public class CrossPointsFunction extends BaseFunction {
    public CrossPointsFunction() {
        this((Chart) null);
    }

    public CrossPointsFunction(Chart chart) {
        super(chart);
    }

    @Override
    public void calculate(ArrayList list) {
        if (disabled || list == null || list.size() < 2) {
            return;
        }
        ChartSeries first = (ChartSeries) list.get(0);
        ChartSeries second = (ChartSeries) list.get(1);
        double[] ax = first.getSortedValues().values;
        double[] ay = getInput(first).values;
        double[] bx = second.getSortedValues().values;
        double[] by = getInput(second).values;
        int lastA = first.getCount() - 2;
        int lastB = second.getCount() - 2;
        for (int i = 0; i <= lastA; i++) {
            double rx = ax[i + 1] - ax[i];
            double ry = ay[i + 1] - ay[i];
            for (int j = 0; j <= lastB; j++) {
                double sx = bx[j + 1] - bx[j];
                double sy = by[j + 1] - by[j];
                double divisor = rx * sy - ry * sx;
                // Parallel segments never cross at a single point.
                if (divisor == 0.0d) {
                    continue;
                }
                double qx = bx[j] - ax[i];
                double qy = by[j] - ay[i];
                double t = (qx * sy - qy * sx) / divisor;
                double u = (qx * ry - qy * rx) / divisor;
                // A segment's end belongs to the next segment, except for the last one.
                if (t >= 0.0d && (t < 1.0d || (t == 1.0d && i == lastA))
                        && u >= 0.0d && (u < 1.0d || (u == 1.0d && j == lastB))) {
                    addPoint(first.isFlipped(), ax[i] + t * rx, ay[i] + t * ry);
                }
            }
        }
    }
}
