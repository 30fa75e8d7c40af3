/*
 * Stand-in for the bar/line chart library that ChartBar and ChartTrend use (no registry serves
 * it): makes the line chart view.
 */
package unnamed;

import android.content.Context;

import org.achartengine.GraphicalView;

public class ChartViewFactory {

    /** A view drawing each series as a line through its values, with its point style at each. */
    public static GraphicalView createChartView(Context context, CategoryDataset dataset,
                                                BarChartRenderer renderer) {
        return new GraphicalView(context, dataset, renderer, false);
    }
}
