/*
 * Paints a chart group as a light, opaque, grid-colored shape: a cube or a depth-shifted rectangle
 * in 3D, and a flat rectangle in 2D.
 */
package unnamed;

public class BarLabelTool extends ChartGroup {

    final AxisSet layout;

    public BarLabelTool(AxisSet layout1, ChartHost host, AxisSet aLayout) {
        super(host);
        this.layout = layout1;
        setColor(TeeColor.DEFAULT_GRID);
        ShapeBrush gobrush = this.getBrush();
        gobrush.setBaseColor(TeeColor.DEFAULT_GRID);
        gobrush.setVisible(true);
        this.setTransparent(false);
        // The marker from getGradient is highlighted and gets a white shadow, a light grey fill of
        // (234,234,234) and a hidden border.
        Marker marker = gobrush.getGradient();
        marker.setHighlighted(true);
        marker.setShadowColor(TeeColor.fromRgb(255, 255, 255));
        marker.setBorderColor(TeeColor.AUTOMATIC);
        marker.setFillColor(TeeColor.fromRgb(234, 234, 234));
        marker.setBorderVisible(false);
    }

    @Override
    public void paint(Canvas2 canvas, Rect2 scope) {
        this.drawItem(canvas);

        if (chart.getAspect().is3D()) {
            int rotate = this.chart.getAspect().getDepth();

            if (this.index > 0) {
                Rect2 clip = scope.copy();
                // With a positive index, the clip's bottom is first pushed down by the bottom axis
                // size, so the cube from depth to depth plus index also covers the axis area.
                clip.setBottom(clip.getBottom() + this.layout.getAxisSize(this.chart.getAxes().getBottomAxis()));
                canvas.cubeRect(clip, rotate, rotate + this.index, this.canDraw());
            } else {
                canvas.rectangleZ(scope, rotate);
            }
        } else {
            canvas.drawRectangle(scope);
        }
    }
}
