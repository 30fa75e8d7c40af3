/*
 * List of SeriesElement objects belonging to one LabelledPointSeries. addSeries gives each element
 * its position as its index.
 */
package unnamed;

import java.util.ArrayList;

public final class SeriesGroupList
    extends ArrayList {
    private LabelledPointSeries chart;

    public SeriesGroupList(LabelledPointSeries chart) {
        this.chart = chart;
    }

    public int addSeries(SeriesElement element) {
        super.add(element);
        // Read after the add, so the third element added gets index 2.
        int index = super.size() - 1;
        element.setIndex(index);
        return index;
    }

    public LabelledPointSeries getChart() {
        return this.chart;
    }

    public SeriesElement getSeries(int index) {
        return (SeriesElement) this.get(index);

    }

    @Override
    public void removeRange(int index1, int index2) {
        // As in ArrayList, index2 is excluded: index2 - index1 elements are removed by taking
        // index1 repeatedly.
        for (int i = index1; i < index2; i++) {
            remove(index1);
        }
    }
}
