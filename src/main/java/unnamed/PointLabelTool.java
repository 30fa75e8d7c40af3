/*
 * Paints a chart group as a side at the left edge of r, reaching below the bottom axis, with a
 * panel base color.
 */
package unnamed;

public class PointLabelTool extends ChartGroup {
    final AxisSet layout;

    public PointLabelTool(AxisSet layout1, ChartHost host, AxisSet aLayout) {
        super(host);
        this.layout = layout1;
        this.getBrush().setBaseColor(TeeColor.DEFAULT_PANEL);
    }

    @Override
    public void setColor(TeeColor color) {
        super.setColor(color);
    }

    @Override
    public void paint(Canvas2 canvas, Rect2 r) {
        this.drawItem(canvas);
        int BotY = r.getBottom() + this.layout.getAxisSize(this.chart.getAxes().getBottomAxis());
        int rotate = this.chart.getAspect().getDepth();

        // A positive index builds a cube index pixels wide ending at r.x, with z from 0 to depth
        // plus wall size.
        if (this.index > 0) {
            canvas.cube(r.x - this.index, r.y, r.x, BotY, 0, rotate + this.layout.getWall().getSize(), this.canDraw());
        } else {
            // Otherwise a side plane at r.x spans z from 0 to depth.
            canvas.sidePlane(r.x, r.y, BotY, 0, rotate);
        }

    }

    @Override
    public TeeColor getColor() {
        return super.getColor();
    }
}
