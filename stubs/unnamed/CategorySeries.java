/*
 * Stand-in for the bar/line chart library that ChartBar and ChartTrend use (no registry serves
 * it): the titled series under the one-letter names ChartBar calls.
 */
package unnamed;

public class CategorySeries extends TitledSeries {

    public CategorySeries(String title) {
        super(title);
    }

    /** Same as add. */
    public void a(double value) {
        add(value);
    }

    /** Same as toSeries. */
    public TitledSeries a() {
        return toSeries();
    }
}
