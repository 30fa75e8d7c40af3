/*
 * Binds a chart tool to one axis. Setting a different axis invalidates the tool, and getBrush
 * creates a fill pen in the default text colour on first use.
 */
package unnamed;

/**
 * Axis for Tools
 */

public class ChartAxisTool extends ChartTool {
    protected Axis axis;

    public ChartAxisTool(Chart aChart) {
        super(aChart);
        setChart(aChart);
    }

    public void attachSeries(ChartSeries aSeries, int tot_series) {
    }

    public Pen getBrush() {
        // The pen is built on getChart2() the first time it is asked for, and later calls return
        // that same pen.
        if (fillBrush == null)
            fillBrush = new Pen(getChart2(), TeeColor.DEFAULT_TEXT);
        return fillBrush;
    }

    public Axis getAxis() {
        return axis;
    }

    /** The axis the tool works on. */
    public void setAxis(Axis value) {
        if (axis != value) {
            axis = value;
            invalidate();
        }
    }
}
