/*
 * Counts the source's displayed values into binCount equal-width bins between their minimum and
 * maximum. Bin centres become the output's sorted values and the counts become its displayed
 * values, with an optional running sum when cumulative is set.
 */
package unnamed;

import java.util.ArrayList;

public class HistogramIndicator extends Indicator {
    private boolean cumulative;
    private int binCount = 20;

    public HistogramIndicator() {
        this((Chart) null);
    }

    public HistogramIndicator(Chart chart) {
        super(chart);
        needsWarmup = false;
        drawsLine = true;
    }

    private HistogramData buildBins(double[] d, int firstIndex, int lastIndex, double[] edges, double[] out, int bins, double lower, double upper) {
        // When all values are equal, the range is widened around them so the bin width is not
        // zero; for example, with 20 bins and value 5 it becomes -5.5 to 15.5, giving bins 1.05
        // wide.
        if (lower == upper) {
            lower = lower - Math.floor(0.5d * bins) - 0.5d;
            upper = Math.ceil(0.5d * bins) + upper + 0.5d;
        }
        double delta = upper - lower;
        double barWidth = delta / bins;
        double scale = bins / delta;
        HistogramData hd = new HistogramData(this);
        hd.edges = edges;
        hd.counts = out;
        for (int i = 0; i < bins; i++) {
            // Each edge is the centre of its bin, half a bin width above the bin's lower bound.
            hd.edges[i] = 0.5d * barWidth + lower + i * barWidth;
            hd.counts[i] = 0.0d;
        }
        // values beyond the last bin are added to it
        int tail = 0;
        for (; firstIndex <= lastIndex; firstIndex++) {
            // The maximum value maps to an index equal to bins, so it lands in tail and is then
            // counted in the last bin.
            int index = (int) ((d[firstIndex] - lower) * scale);
            if (index >= 0 && index < bins) {
                hd.counts[index] += 1.0d;
            } else if (index >= bins) {
                tail++;
            }
        }
        hd.counts[bins - 1] += (double) tail;
        return hd;
    }

    @Override
    public void calculate(ArrayList list) {
        if (!this.disabled && list != null && list.size() > 0) {
            ChartSeries source = (ChartSeries) list.get(0);
            this.series.refreshAll();
            int rows = source.getCount();
            if (rows > 0) {
                double[] edges = new double[this.binCount];
                double[] counts = new double[this.binCount];
                double[] vals = source.getDisplayedValues().getValues();
                HistogramData histData = buildBins(vals, 0, rows - 1, edges, counts, this.binCount, source.getDisplayedValues().getMinimum(), source.getDisplayedValues().getMaximum());
                if (this.cumulative) {
                    // Each bin then holds the count of values in it plus all lower bins, so the
                    // last bin equals the total.
                    for (int i = 1; i < this.binCount; i++) {
                        histData.counts[i] = histData.counts[i] + histData.counts[i - 1];
                    }
                }
                this.series.getSortedValues().setCount(this.binCount);
                this.series.getSortedValues().setValues(histData.edges);
                this.series.getDisplayedValues().setValues(histData.counts);
                this.series.getDisplayedValues().setCount(this.binCount);
            }
        }
    }
}
