/*
 * An AxisRuler that hides itself right after construction, with or without a chart.
 */
package unnamed;

public class FlatSeries extends AxisRuler {

  public FlatSeries() {
    this((Chart) null);
  }

  public FlatSeries(Chart chart) {
    super(chart);
    super.setVisible(false);
  }
}
