/*
 * Paints a chart group as a side at the right edge of r, reaching below the bottom axis; it starts
 * hidden, with a panel base color.
 */
package unnamed;

public class HorizontalLabelTool extends ChartGroup {
    final AxisSet layout;

    public HorizontalLabelTool(AxisSet layout1, ChartHost host, AxisSet aLayout) {
        super(host);
        this.layout = layout1;
        this.visible = false;
        this.getBrush().setBaseColor(TeeColor.DEFAULT_PANEL);
    }

    @Override
    public void setVisible(boolean flag) {
        super.setVisible(flag);
    }

    @Override
    public boolean isVisible() {
        return super.isVisible();
    }

    @Override
    public void paint(Canvas2 canvas, Rect2 r) {
        this.drawItem(canvas);
        // BotY adds the bottom axis size to r's bottom; bottom 300 with axis size 25 gives 325.
        int BotY = r.getBottom() + this.layout.getAxisSize(this.chart.getAxes().getBottomAxis());
        int rotate = this.chart.getAspect().getDepth();

        // A positive index builds a cube index pixels wide right of r, with z from 0 to wall size
        // plus depth.
        if ((this.index > 0)) {
            canvas.cube(r.getRight(), r.y, r.getRight() + this.index, BotY, 0, this.layout.getWall().getSize() + rotate, this.canDraw());
        } else {
            // Otherwise a side plane at the right edge spans z from 0 to depth plus 1.
            canvas.sidePlane(r.getRight(), r.y, BotY, 0, rotate + 1);
        }

    }
}
