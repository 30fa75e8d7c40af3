/*
 * Holds one inner chart for a sub-chart tool. Constructors that take a ChartList store its
 * getChart() as the tool. When that is non-null they build the inner chart at once through
 * getChart4, which otherwise builds it on first call with this holder and the stored context.
 */
package unnamed;

import android.content.Context;

import com.talverex.teechart.TChart;
import com.talverex.teechart.tools.InnerChart;

public class SubChartHolder {
    private String chartName;
    private TChart subChart;
    private ChartTool tool;
    private Context context;

    public SubChartHolder() {
        this(null);
    }

    public SubChartHolder(ChartList annotations) {
        if (annotations != null) {
            tool = annotations.getChart();
            if (tool != null)
                getChart4();
        }
    }
    public SubChartHolder(ChartList annotations, Context context) {
        // context is assigned before getChart4 runs, so the inner chart is built with it. The
        // constructor without a context leaves it null.
        this.context = context;
        if (annotations != null) {
            tool = annotations.getChart();
            if (tool != null)
                getChart4();
        }
    }
    private void initChart() {
        if (!ChartUtils.isBlank(chartName)) {
            subChart.getChart();
        }
    }

    public final TChart getChart4() {
        if (subChart == null) {
            subChart = new InnerChart(this, context);
            initChart();
        }

        return subChart;
    }

    public ChartTool getTool() {
        return tool;
    }

    /**
     * Returns the inner chart's bounds made non-negative: x and y by absolute value, and width and
     * height by absolute value then ChartUtils.round. For example, an x of -10 becomes 10.
     */
    public Rect2 getChartRect() {
        Rect2 rect = getChart4().getChart().getBounds();
        return new Rect2(Math.abs(rect.getX()) , Math.abs(rect.getY()),
                ChartUtils.round(Math.abs(rect.getWidth())), ChartUtils.round(Math.abs(rect.getHeight())));
    }
}
