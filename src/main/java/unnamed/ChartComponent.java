package unnamed;

import java.io.Serializable;

/**
 * Base of every part of a chart: holds the chart it belongs to and repaints that chart when one of
 * its properties changes.
 */
public class ChartComponent implements Serializable {
    protected transient Chart chart;

    public ChartComponent() {
    }

    public ChartComponent(Chart chart) {
        this.chart = chart;
    }

    /** Takes the chart of the owning component, if any. */
    public ChartComponent(ChartComponent owner) {
        this.chart = owner == null ? null : owner.chart;
    }

    public Chart getChart() {
        return chart;
    }

    /** The chart as its host; every chart a TChart builds is one. */
    public ChartHost getChart2() {
        return (ChartHost) chart;
    }

    public Chart getParentChart() {
        return chart;
    }

    public void setChart(Chart chart) {
        this.chart = chart;
    }

    /** Asks the chart, if any, to repaint. */
    public void invalidate() {
        if (chart != null) {
            chart.invalidate();
        }
    }

    protected double changed(double oldValue, double value) {
        if (oldValue != value) {
            invalidate();
        }
        return value;
    }

    protected double changedDouble(double oldValue, double value) {
        return changed(oldValue, value);
    }

    protected int changedInt(int oldValue, int value) {
        if (oldValue != value) {
            invalidate();
        }
        return value;
    }

    protected int setIntegerProperty(int oldValue, int value) {
        return changedInt(oldValue, value);
    }

    protected boolean changedFlag(boolean oldValue, boolean value) {
        if (oldValue != value) {
            invalidate();
        }
        return value;
    }

    protected boolean setBooleanProperty(boolean oldValue, boolean value) {
        return changedFlag(oldValue, value);
    }

    protected String changedText(String oldValue, String value) {
        if (oldValue == null ? value != null : !oldValue.equals(value)) {
            invalidate();
        }
        return value;
    }

    protected String setStringProperty(String oldValue, String value) {
        return changedText(oldValue, value);
    }

    protected TeeColor changedColor(TeeColor oldValue, TeeColor value) {
        if (oldValue != value) {
            invalidate();
        }
        return value;
    }
}
