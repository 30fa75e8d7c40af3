/*
 * A base for stackable series, holding a line pen created on first use, a stacking alignment and a
 * fixed flag. getExtreme scans the displayed values for the smallest or the largest, and skips
 * hidden points unless stacking is DIAGONAL. addValue hides a newly added point when fixed is set
 * and its Y is NaN. copyFrom takes the pen and stacking from another StackableSeries before
 * running the base copy.
 */
package unnamed;

abstract class StackableSeries extends ChartSeries {
    protected Pen linePen;
    protected Alignment2 stacking2 = Alignment2.HORIZONTAL;
    protected boolean fixed = false;
    
    protected StackableSeries() {
        this((Chart) null);
    }

    protected StackableSeries(Chart chartHost) {
        super(chartHost);
    }

    /**
     * Returns 0 when no point qualifies. Example: values 3, 7 and 5 give 3 for the minimum and 7
     * for the maximum.
     */
    protected double getExtreme(boolean min) {
        boolean first = true;
        double result = 0.0d;
        for (int i = 0; i < getCount(); i++) {
            if (!isHidden(i) || getStacking() == Alignment2.DIAGONAL) {
                double value = getDisplayedValues().values[i];
                if (first) {
                    result = value;
                    first = false;
                } else if (min) {
                    result = Math.min(result, value);
                } else {
                    result = Math.max(result, value);
                }
            }
        }
        return result;
    }

    @Override
    public void setChart(Chart chart) {
        super.setChart(chart);
        // Runs after super.setChart, so the pen gets the new chart. getPen creates the pen if it
        // does not exist yet.
        getPen().setChart(this.chart);
    }

    public void setStacking(Alignment2 value) {
        // Repaints only when the value actually changes.
        if (this.stacking2 != value) {
            this.stacking2 = value;
            repaint();
        }
    }

    @Override
    public int addValue(double x, double y) {
        int result = super.addValue(x, y);
        if (this.fixed && Double.isNaN(getYValues().values[result])) {
            markAsHidden(result);
        }
        return result;
    }

    @Override
    public void copyFrom(ChartSeries source) {
        if (source instanceof StackableSeries) {
            StackableSeries s = (StackableSeries) source;
            // The pen is copied only if the source has already created one. Otherwise this series'
            // pen is left as it is.
            if (s.linePen != null) {
                getPen().copyFromAndUpdate(s.linePen);
            }
            this.stacking2 = s.getStacking();
        }
        super.copyFrom(source);
    }

    public Pen getPen() {
        if (this.linePen == null) {
            this.linePen = new Pen(this.chart, TeeColor.AUTOMATIC);
        }
        return this.linePen;
    }

    public Alignment2 getStacking() {
        return this.stacking2;
    }

    protected boolean isGrouped() {
        return this.stacking2 == Alignment2.DIAGONAL && !this.fixed;
    }

    protected boolean isFirstOfGroup() {
        return this.stacking2 == Alignment2.HORIZONTAL || this.fixed;
    }
}
