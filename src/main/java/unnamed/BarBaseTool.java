/*
 * Paints a chart group as a base under the scope rectangle, through the chart's depth.
 */
package unnamed;

public class BarBaseTool extends ChartGroup {
    final AxisSet layout;

    public BarBaseTool(AxisSet layout1, ChartHost host, AxisSet aLayout) {
        super(host);
        this.layout = layout1;
        this.setColor(TeeColor.DEFAULT_BACKGROUND);
    }

    @Override
    public void paint(Canvas2 canvas, Rect2 scope) {
        this.drawItem(canvas);
        int rotate = this.chart.getAspect().getDepth();

        // A positive index draws a cube index pixels tall starting at scope's bottom edge.
        if (this.index > 0) {
            Rect2 clip = scope.copy();
            clip.y = clip.getBottom();
            clip.height = this.index;
            canvas.cubeRect(clip, 0, rotate, this.canDraw());
        } else {
            // Otherwise the plane sits at bottom minus index; for example, index -4 places it 4
            // pixels below scope's bottom.
            canvas.floorPlane(scope.x, scope.getBottom() - this.index, scope.getRight(), 0, rotate);
        }

    }
}
