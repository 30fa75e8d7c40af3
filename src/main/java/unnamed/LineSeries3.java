package unnamed;

public final class LineSeries3 extends Offset {

 final PieSeries chart6;
 private Marker gradient;

 public LineSeries3(PieSeries chart6, Chart chart) {
  super(chart, 20);
  this.chart6 = chart6;
  // Colors the owning pie series' style data, then starts hidden at size 20.
  chart6.styleData.setColor(TeeColor.DEFAULT_AXIS);
  setVisible(false);
  setSize(20);
 }

 /** The gradient of the shadow's fill; the pie draws its flat shadow while it is off. */
 public Marker getGradient() {
  if (gradient == null)
   gradient = new Marker(chart);
  return gradient;
 }

 /**
  * Draws the shadow of the pie's ellipse left, top, right, bottom at depth z: the same ellipse
  * moved by the shadow size, in the shadow colour, without border.
  */
 public void draw(Canvas2 g, int left, int top, int right, int bottom, int z) {
  TeeColor color = getTransparency() == 0 ? getColor() : getColor().withTransparency(getTransparency());
  g.setBrush(new ShapeBrush(chart, color));
  g.getPen().setVisible(false);
  g.ellipse3D(left + getWidth(), top + getHeight(), right + getWidth(), bottom + getHeight(), z, false);
 }
}
