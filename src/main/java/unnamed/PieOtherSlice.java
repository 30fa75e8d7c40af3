/*
 * Holds the settings for a pie's "Other" slice: name, automatic colour, FIRST placement, size, and
 * a legend for the tool series that is created on demand.
 */
package unnamed;

public final class PieOtherSlice extends ChartComponent {

  private double size;
  private SeriesLegend panel;

  final PieSeries chart5;

  private Placement style = Placement.FIRST;
  String name = "Other";

  private TeeColor color = TeeColor.AUTOMATIC;

  private ChartSeries tool;

  public PieOtherSlice(PieSeries chart5, Chart chart, ChartSeries tool) {
    super(chart);
    this.chart5 = chart5;

    if (this.tool == null) {
      this.tool = tool;
    }
  }

  public TeeColor getColor() {
    return this.color;
  }

  /**
   * Created on first call, hidden and bound to tool, so tool must be non-null by then. Later calls
   * return the same legend.
   */
  public SeriesLegend getPanel() {
    if (this.panel == null) {
      this.panel = new SeriesLegend(this.tool.getChart2());
      this.panel.setVisible(false);
      this.panel.setSeries(this.tool);
    }

    return this.panel;
  }

  public double getSize() {
    return this.size;
  }

  public Placement getStyle() {
    return this.style;
  }
}
