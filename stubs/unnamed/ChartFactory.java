/*
 * Stand-in for the bar/line chart library that ChartBar and ChartTrend use (no registry serves
 * it): makes the bar chart view.
 */
package unnamed;

import android.content.Context;

import org.achartengine.GraphicalView;

public class ChartFactory {

    /** A view drawing each series' values as bars, the series side by side (style DEFAULT). */
    public static GraphicalView getBarChartView(Context context, CategoryDataset dataset, BarChartRenderer renderer,
                                  ChartStyle style) {
        return new GraphicalView(context, dataset, renderer, true);
    }
}
