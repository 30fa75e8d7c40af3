/*
 * Stand-in for the bar/line chart library that ChartBar and ChartTrend use (no registry serves
 * it): the series a chart draws, in order; series i is drawn with the renderer's series style i.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CategoryDataset {

    final List<TitledSeries> series = new ArrayList<TitledSeries>();

    public void addSeries(TitledSeries s) {
        series.add(s);
    }
}
