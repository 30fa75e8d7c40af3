/*
 * Slides a window of round(period) points one index at a time and adds a point per full window at
 * the sorted value of its last index. For period 3 and 5 points, that gives windows 0–2, 1–3 and
 * 2–4, so three points.
 */
package unnamed;

public class WindowedIndicator extends Indicator {
    public WindowedIndicator(Chart chart) {
        super(chart);
        period = 1.0d;
    }

    @Override
    protected void plot(ChartSeries source, ValueList2 sorted) {
        for (int i = ChartUtils.round(period) - 1; i < source.getCount(); i++) {
            addPoint(source.isFlipped(), sorted.values[i], valueAt(source, (i - ChartUtils.round(period)) + 1, i));
        }
    }
}
