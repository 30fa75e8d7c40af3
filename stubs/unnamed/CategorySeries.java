/*
 * Stand-in for the bar/line chart library that ChartBar and ChartTrend use (no registry serves
 * it): the titled series under the name ChartBar uses.
 */
package unnamed;

public class CategorySeries extends TitledSeries {

    public CategorySeries(String title) {
        super(title);
    }
}
