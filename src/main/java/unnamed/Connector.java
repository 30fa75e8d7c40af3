/*
 * Chart shape that starts hidden, unrounded and not auto-sized, with a visible smooth one-pixel
 * shadow; it counts as drawable only when visible and not transparent.
 */
package unnamed;

public class Connector extends ChartShape
{
  public Connector(final ChartHost chart) {
    super(chart);
    this.setVisible(false);
    this.autoSize = false;
    this.setRounded(false);
    this.getShadow().setSmooth(true);
    this.getShadow().setVisible(true);
    this.getShadow().setHeight(1);
    this.getShadow().setWidth(1);
    this.getShadow().setSize(1);
  }
  
  protected boolean isDrawable() {
    return this.isVisible() && !this.isTransparent();
  }
}
