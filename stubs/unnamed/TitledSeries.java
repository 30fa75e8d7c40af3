/*
 * Stand-in for the bar/line chart library that ChartBar and ChartTrend use (no registry serves
 * it): a titled series of values. Value k stands at x = k + 1, where the screens put their labels.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TitledSeries {

    final String title;
    final List<Double> values = new ArrayList<Double>();

    public TitledSeries(String title) {
        this.title = title;
    }

    public void add(double value) {
        values.add(value);
    }

    /** The finished series for a dataset: a copy, so later adds here leave the dataset as it was. */
    public TitledSeries toSeries() {
        TitledSeries series = new TitledSeries(title);
        series.values.addAll(values);
        return series;
    }
}
