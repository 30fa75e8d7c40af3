/*
 * Draws each point as a line from a base level to its value, uses a horizontal line as its legend
 * symbol, and finds the point under the mouse by testing nearness to that same line. The stacked2
 * flag picks the base: the pixel of baseValue when set, otherwise an edge of the axis from
 * getRightAxisField. Commands 1 to 3 switch on a dashed pen, per-point colors or the baseValue
 * base.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class BarSeries5 extends LineSeriesBase {

  /**
   * Value whose pixel is the base of every line while stacked2 is set; propagateMode reads it
   * back.
   */
  private double baseValue;
  private TeeColor lastBrush;
  private boolean stacked2 = false;

  public BarSeries5() {
    this((Chart) null);
  }

  public BarSeries5(Chart chart) {

    super(chart);

    isMarked = false;
    showLabels = false;

    setVisible2(false);

    getStacker().setVisible(false);
  }

  private void applyBrush(Canvas2 canvas, boolean force, TeeColor color) {

    // Pen and brush are reset only when forced or when the color is a different object from
    // lastBrush.
    if (force || (color != lastBrush)) {

      canvas.setPen(getPen());
      canvas.getPen().setColor(color);
      canvas.setBrushColor(color);
    }
  }

  private void applyBrushForIndex(boolean force, TeeColor color) {
    applyBrush(chart.getCanvas(), force, color);

  }

  /**
   * Pixel row where each line starts; without stacked2 it is minPixel when the axis reports
   * isInside, else maxPixel, rounded.
   */
  public int getBottomY() {
    int result;

    if (stacked2) {
      result = getYPositionOf(propagateMode());
    } else {
      result = (getRightAxisField().isInside()) ? Math.round(getRightAxisField().minPixel) : Math
          .round(getRightAxisField().maxPixel);
    }

    return result;
  }

  /**
   * Returns the first index from firstIndex to lastIndex whose line passes isPointNearSegment with
   * the pen width as tolerance; it returns -1 with no chart, no visible range or no hit.
   */
  @Override
  public int hitTest(int x, int y) {

    int result = -1;

    if (chart != null) {

      Point origin = chart.getCanvas().unproject(x, y, getInnerLeft());

      x = origin.x;
      y = origin.y;

      int zeroY = getBottomY();

      if ((firstIndex > -1) && (lastIndex > -1)) {
        for (int t = firstIndex; t <= lastIndex; t++) {

          int xPos = getXPosition(t);

          if (Graphics3DBase.isPointNearSegment(origin, new Point(xPos, zeroY), new Point(xPos,
              getYPosition(t)), getPen().getWidth())) {


            result = t;
            break;
          }
        }
      }
    }
    return result;
  }

  public void setBaseValue(double value) {
    baseValue = changed(baseValue, value);
  }

  @Override
  public void setColor(TeeColor color) {

    super.setColor(color);
    getPen().setColor(color);
  }

  @Override
  protected void paintPoint(Canvas2 canvas, int index, Rect2 r) {

    applyBrush(canvas, true, getColorAt(index));

    // The legend line crosses the rectangle at its vertical middle, so y 10 with bottom 20 draws
    // at 15.
    canvas.horizontalLine(r.x, r.getRight(), (r.y + r.getBottom()) / 2);

  }

  @Override
  public void executeCommand(int id) {

    switch (id) {
    case 1:
      getPen().setDashStyle(DashStyle.DASH);
      break;
    case 2:
      this.setUseColors(true);
      break;
    case 3:
      this.setStacked2(true);
      break;
    default:
      super.executeCommand(id);
    }
  }

  @Override
  protected void addSampleValues(int max) {
    RandomGenerator rg = createGenerator(max);

    for (int t = 1; t <= max; t++) {

      // X starts at rg.minimum and grows by rg.maximum each step.
      addValue(rg.minimum, ChartUtils.round(rg.sum / 15.0) * rg.nextValue());
      rg.minimum = rg.minimum + rg.maximum;
    }
  }

  @Override
  public void selectIndex(int index) {

    Canvas2 canvas = chart.getCanvas();

    canvas.setPen(getPen());

    // The first visible index forces the pen and brush to be set.
    applyBrushForIndex(index == firstIndex, getColorAt(index));

    int yPos;

    // Same base choice as getBottomY, so the drawn line matches the segment hitTest checks.
    if (stacked2) {
      yPos = getYPositionOf(baseValue);
    } else {
      yPos = (getRightAxisField().isInside()) ? getRightAxisField().minPixel : getRightAxisField().maxPixel;
    }

    if (chart.getSettings().is3D()) {
      canvas.verticalLine3D(getXPosition(index), getYPosition(index), yPos, getMarginTop());
    } else {
      canvas.verticalLine(getXPosition(index), yPos, getYPosition(index));
    }

  }

  public void setStacked2(boolean value) {
    stacked2 = setBooleanProperty(stacked2, value);
  }

  @Override
  protected int getDefaultCount() {
    return 40;
  }

  public double propagateMode() {
    return baseValue;
  }

}
