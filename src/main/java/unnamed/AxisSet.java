package unnamed;

/**
 * The four walls of a 3D chart: left, right, bottom and back. The walls reach past the chart
 * rectangle over the space their axis takes for its labels.
 */
public class AxisSet extends ChartComponent {
    private final PointLabelTool left;
    private final HorizontalLabelTool right;
    private final BarBaseTool bottom;
    private final BarLabelTool back;

    public AxisSet(Chart chart) {
        super(chart);
        this.left = new PointLabelTool(this, null, this);
        this.right = new HorizontalLabelTool(this, null, this);
        this.bottom = new BarBaseTool(this, null, this);
        this.back = new BarLabelTool(this, null, this);
        setChart(chart);
    }

    /** Pixels the axis takes beside the chart rectangle, 0 when it is hidden. */
    public int getAxisSize(Axis axis) {
        return axis != null && this.chart != null && this.chart.isAxisVisible(axis) ? axis.getTotalSpacing() : 0;
    }

    /** The back wall, whose thickness the side walls add to their depth. */
    public ChartGroup getWall() {
        return this.back;
    }

    public ChartGroup getLeft() {
        return this.left;
    }

    public ChartGroup getRight() {
        return this.right;
    }

    public ChartGroup getBottom() {
        return this.bottom;
    }

    public ChartGroup getBack() {
        return this.back;
    }

    /** Paints the visible walls around the chart rectangle: back first, then bottom and sides. */
    public void paint(Canvas2 canvas, Rect2 chartRect) {
        ChartGroup[] walls = {this.back, this.bottom, this.left, this.right};
        for (ChartGroup wall : walls) {
            if (wall.isVisible()) {
                wall.paint(canvas, chartRect);
            }
        }
    }

    @Override
    public void setChart(Chart chart) {
        super.setChart(chart);
        this.left.setChart(chart);
        this.right.setChart(chart);
        this.bottom.setChart(chart);
        this.back.setChart(chart);
    }
}
