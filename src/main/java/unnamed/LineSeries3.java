package unnamed;

public final class LineSeries3 extends Offset {

 final PieSeries chart6;

 public LineSeries3(PieSeries chart6, Chart chart) {
  super(chart);
  this.chart6 = chart6;
  // Colors the owning pie series' style data, then starts hidden at size 20.
  chart6.styleData.setColor(TeeColor.DEFAULT_AXIS);
  setVisible(false);
  setSize(20);
 }
}
