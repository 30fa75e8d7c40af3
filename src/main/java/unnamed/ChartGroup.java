package unnamed;

/**
 * One wall of a 3D chart (left, right, bottom or back): a filled panel with a pen and a brush.
 * index is its thickness in pixels; with 0 the wall is a flat plane.
 */
public class ChartGroup extends ChartComponent {
    protected int index;
    protected boolean visible = true;
    private boolean transparent;
    private boolean enabled = true;
    private Pen pen;
    private ShapeBrush brush;

    public ChartGroup(Chart chart) {
        super(chart);
    }

    /** Paints the wall over the given chart rectangle; each wall lays itself out. */
    public void paint(Canvas2 canvas, Rect2 rect) {
        drawItem(canvas);
        canvas.rectangleZ(rect, 0);
    }

    /** Sets the canvas pen and brush to the wall's own; a transparent wall fills nothing. */
    protected void drawItem(Canvas2 canvas) {
        canvas.setPen(getPen());
        canvas.setBrush(getBrush());
        canvas.getBrush().setVisible(!this.transparent);
    }

    /** Side faces are darkened only when the wall is enabled and filled. */
    protected boolean canDraw() {
        return this.enabled && !this.transparent;
    }

    public void setEnabled(boolean value) {
        this.enabled = changedFlag(this.enabled, value);
    }

    public Pen getPen() {
        if (this.pen == null) {
            this.pen = new Pen(this.chart, TeeColor.DEFAULT_TEXT);
        }
        return this.pen;
    }

    public ShapeBrush getBrush() {
        if (this.brush == null) {
            this.brush = new ShapeBrush(this.chart);
        }
        return this.brush;
    }

    /** The gradient of the wall's fill. */
    public Marker getMarker() {
        return getBrush().getGradient();
    }

    public Marker getBorder() {
        return getMarker();
    }

    public TeeColor getColor() {
        return getBrush().getColor();
    }

    public void setColor(TeeColor color) {
        getBrush().setColorValue(color);
    }

    public void setTransparent(boolean value) {
        this.transparent = changedFlag(this.transparent, value);
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean value) {
        this.visible = changedFlag(this.visible, value);
    }

    /** Shows or hides the wall; the themes use this name for the bottom wall (the floor). */
    public void setFloorVisible(boolean value) {
        setVisible(value);
    }

    public int getSize() {
        return this.index;
    }

    public void setIndex(int size) {
        this.index = changedInt(this.index, size);
    }

    @Override
    public void setChart(Chart chart) {
        super.setChart(chart);
        if (this.pen != null) {
            this.pen.setChart(chart);
        }
        if (this.brush != null) {
            this.brush.setChart(chart);
        }
    }
}
