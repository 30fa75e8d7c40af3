/*
 * A chart part tied at construction to the chart it repaints.
 */
package unnamed;

public class ChartElement extends ChartComponent {
    public ChartElement(Chart c) { super(c); }
}
