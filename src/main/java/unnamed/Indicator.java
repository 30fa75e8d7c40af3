/*
 * Base for functions that fill the linked output series from one or more source series. calculate
 * sends several sources to combineSeries, which calls valueAcross once per sample index. It sends
 * a single non-empty source to plot, which either reduces the whole series through valueAt(-1, -1)
 * when period is 0 or walks it in windows in plotSmoothed. Subclasses change results by overriding
 * valueAt, valueAcross or plot, and addPoint puts each result's two values in the order that suits
 * the source's orientation.
 */
package unnamed;

import java.util.ArrayList;

public class Indicator extends ChartComponent {
    public transient boolean visible7;
    protected double period;
    protected transient ChartSeries series;
    protected transient boolean disabled;
    public transient boolean drawsLine;
    protected transient boolean needsWarmup;
    private TwoWayMode mode = TwoWayMode.DISABLED;
    private ThreeWayMode pivot = ThreeWayMode.ORDINAL_ONE;
    public transient boolean inverted;

    public Indicator() {
        this(null);
        // Only this no-argument constructor sets needsWarmup; subclasses that call the Chart
        // constructor leave it false unless they set it.
        initFlags();
    }

    public Indicator(Chart chart) {
        super(chart);
    }

    private void initFlags() {
        needsWarmup = true;
    }

    private void combineSeries(ArrayList list) {
        // The series with the most points supplies the x values and labels; on ties the earliest
        // one is kept.
        ChartSeries best = (ChartSeries) list.get(0);
        ValueList2 bestVal = best.getSortedValues();
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            if (item != null && ((ChartSeries) item).getCount() > best.getCount()) {
                best = (ChartSeries) item;
                bestVal = best.getSortedValues();
            }
        }
        if (bestVal != null) {
            ArrayList series2 = new ArrayList();
            for (int j = 0; j < list.size(); j++) {
                series2.add(list.get(j));
            }
            for (int n = 0; n < best.getCount(); n++) {
                double val1 = bestVal.values[n];
                // Every series in the list is passed to valueAcross, which skips series too short
                // for index n.
                double val2 = valueAcross(series2, n);
                if (!best.isFlipped()) {
                    this.series.addValue(val2, val1, best.getLabels().getOrEmpty(n));
                } else {
                    this.series.addValue(val1, val2, best.getLabels().getOrEmpty(n));
                }
            }
        }
    }

    public double valueAt(ChartSeries series2, int start, int end) {
        return 0.0d;
    }

    public double valueAcross(ArrayList series2, int sampleIndex) {
        return 0.0d;
    }

    /**
     * The output is refreshed only when the value actually changes.
     */
    public void setPeriod(double value) {
        if (period != value) {
            period = value;
            refresh();
        }
    }

    /**
     * The link goes both ways: the old series is detached from this function before the new one is
     * attached.
     */
    public void setSeries(ChartSeries value) {
        if (series != value) {
            if (series != null) {
                series.setFunction((Indicator) null);
            }
            series = value;
            if (series != null) {
                series.setFunction(this);
            }
        }
    }

    protected void addValueAt(ChartSeries source, double value, int start, int end) {
        addPoint(source.isFlipped(), value, valueAt(source, start, end));
    }

    /**
     * Produces one value for the whole source. Without per-point colours it draws a flat line from
     * the minimum to the maximum sorted value. Otherwise it adds a single point at the middle of
     * the range; for sorted values from 0 to 10 that point sits at 5.
     */
    protected void plotSeries(ChartSeries source, ValueList2 sorted) {
        double value = valueAt(source, -1, -1);
        if (!series.isUseColors()) {
            addPoint(source.isFlipped(), sorted.getMinimum(), value);
            addPoint(source.isFlipped(), sorted.getMaximum(), value);
        } else if (source.isFlipped() || !series.isFlipped()) {
            double val1 = sorted.getMinimum() + (sorted.getRange() * 0.5d);
            if (series.isFlipped()) {
                addPoint(source.isFlipped(), val1, value);
            } else {
                series.addValue(value, val1);
            }
        } else {
            series.addValue(sorted.getMinimum() + (sorted.getRange() * 0.5d), value);
        }
    }

    public void calculate(ArrayList list) {
        if (!disabled && list != null) {
            if (list.size() > 1) {
                combineSeries(list);
            } else if (list.size() > 0) {
                ChartSeries source = (ChartSeries) list.get(0);
                if (source.getCount() > 0) {
                    plot(source, source.getSortedValues());
                }
            }
        }
    }

    protected void addPoint(boolean flipped, double val1, double val2) {
        if (flipped) {
            series.addValue(val1, val2);
            return;
        }
        series.addValue(val2, val1);
    }

    public double getPeriod() {
        return period;
    }

    protected ValueList2 getInput(ChartSeries source) {
        // A non-empty label on the output's displayed values names the source value list to read;
        // otherwise the source's displayed values are used.
        String axisName = series != null ? series.getDisplayedValues().getLabel() : "";
        return axisName.length() == 0 ? source.getDisplayedValues() : source.getValueList(axisName);
    }

    protected void plot(ChartSeries source, ValueList2 sorted) {
        if (period == 0.0d) {
            plotSeries(source, sorted);
        } else {
            plotSmoothed(source, sorted);
        }
    }

    public ChartSeries getSeries() {
        return series;
    }

    /**
     * In DISABLED mode this walks consecutive windows of round(period) points and adds one point
     * for each. For 12 points and period 5, the windows are 0–4 and 5–9; the window from 10 would
     * end at 14, which is past the data, so no point is added for it and the loop ends.
     */
    protected void plotSmoothed(ChartSeries source, ValueList2 sorted) {
        int start = 0;
        int count = source.getCount();
        double first = sorted.values[0];
        Validator.validate(period);
        do {
            double tick = 0.0d;
            int end;
            double val;
            if (this.mode == TwoWayMode.DISABLED) {
                end = ChartUtils.round(period) + start - 1;
                val = sorted.values[start];
                if (end < count) {
                    tick = sorted.values[end];
                }
            } else {
                tick = first - period * 0.001d;
                end = start;
                while (end < count - 1 && sorted.values[end + 1] < first) {
                    end++;
                }
                val = first;
            }
            boolean advance;
            if (end < count) {
                // The pivot chooses the window's x position: ORDINAL_ZERO keeps the start value,
                // ORDINAL_TWO uses the end value, and anything else takes their midpoint.
                if (pivot != ThreeWayMode.ORDINAL_ZERO) {
                    if (pivot == ThreeWayMode.ORDINAL_TWO) {
                        val = tick;
                    } else {
                        val = 0.5d * (tick + val);
                    }
                }
                advance = this.mode == TwoWayMode.ENABLED && sorted.values[start] < first;
                // Outside DISABLED mode, a window that does not advance adds a point with a value
                // of 0 instead of calling valueAt.
                if (this.mode != TwoWayMode.DISABLED && !advance) {
                    addPoint(source.isFlipped(), val, 0.0d);
                } else {
                    addValueAt(source, val, start, end);
                }
            } else {
                advance = false;
            }
            if (this.mode == TwoWayMode.DISABLED || advance) {
                start = end + 1;
            }
        } while (start <= count - 1);
    }

    public void refresh() {
        if (!disabled && series != null) {
            series.refresh();
        }
    }
}
