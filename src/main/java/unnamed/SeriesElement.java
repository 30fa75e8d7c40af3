package unnamed;

import com.talverex.teechart.drawing.Point;

public class SeriesElement
    extends ChartComponent {
    private int index;
    private boolean labelled;
    private GroupLabel tool;
    private Point[] points;
    private boolean filled;
    private int labelIndex;
    private boolean enabled;
    public LabelledPointSeries chart7;

    /**
     * With groups, a (0,0) point is added to the groups' series. The index must still be set
     * through setIndex, as SeriesGroupList.addSeries does.
     */
    public SeriesElement(SeriesGroupList groups, Chart chart) {
        super(chart);
        this.setChart(chart);
        this.filled = true;
        this.tool = new GroupLabel();
        this.tool.setOwner(this);
        // Keeps tool points in insertion order, which is the order the outline is drawn in.
        this.tool.getXValues().setSortOrder(SortOrder.NONE);
        this.tool.setCheckFlag(false);
        this.enabled = true;
        this.labelled = true;

        if (groups != null) {
            this.chart7 = groups.getChart();
            this.chart7.addValue(0, 0);
        }
    }

    /** Clips result to bounds; returns false when the result is empty. */
    private boolean mergeBounds(Rect2 result, Rect2 bounds) {

        // result is changed in place.
        if (bounds.x > result.x) {
            result.width -= bounds.x - result.x;
            result.x = bounds.x;
        }

        if (bounds.getRight() < result.getRight()) {
            result.width = bounds.getRight() - result.x;
        }

        if (bounds.y > result.y) {
            result.height -= bounds.y - result.y;
            result.y = bounds.y;
        }

        if (bounds.getBottom() < result.getBottom()) {
            result.height = bounds.getBottom() - result.y;
        }

        // Touching edges count as overlap: a zero width or height still returns true.
        return result.getRight() >= result.x
            && result.getBottom() >= result.y;
    }

    public int getIndex() {
        return this.index;
    }
    /**
     * Sets the y value of this element in the owning series.
     *
     * @param value double
     */
    public void setValue(double value) {
        // index must refer to an existing value in chart7. The owner is repainted after every
        // change.
        this.chart7.getYValues().setValue(this.index, value);
        this.chart7.repaint();
    }

    public void setIndex(int value) {
        this.index = value;
    }

    /**
     * Moves the points by the given amounts.
     *
     * @param x int
     * @param y int
     */
    public void offset(int x, int y) {
        // Points are rebuilt from the tool values first. The shift lives only in the points array
        // and is replaced by the next computePoints call.
        this.computePoints();
        for (int i = 0; i < this.points.length; i++) {
            this.points[i].x += x;
            this.points[i].y += y;
        }
    }

    /**
     * Sets the color of the series
     *
     * @param value TeeColor
     */
    public void setColor(TeeColor value) {
        this.getTool().setColor(value);
    }

    /**
     * Draws the element.
     *
     * @param canvas Canvas2
     * @param valueIndex int
     */
    public void draw(Canvas2 canvas, int valueIndex) {
        // Needs at least two tool points and, when clipping is on, bounds that overlap the plot
        // area.
        if (this.getTool().isVisible() && (this.getTool().getCount() > 1)) {
            if (this.fitsBounds()) {
                if (this.isEnabled()) {
                    // Enabled elements use the owner's line pen, and others use the tool's labels
                    // pen.
                    canvas.setPen(this.chart7.getLegend2());
                }
                else {
                    canvas.setPen(this.getLabels());
                }

                // When labelled, the owner's point color fills the shape and is copied to the
                // tool. A labelIndex above 0 also sets brush transparency.
                if (this.isLabelled()) {
                    canvas.setBrush(this.chart7.getBrush());
                    TeeColor color = this.chart7.getColorAt(valueIndex);
                    canvas.getBrush().setForeground(color);
                    this.setColor(color);

                    if (this.labelIndex > 0) {
                        canvas.getBrush().setTransparency(this.labelIndex);
                    }
                }
                else {
                    canvas.setBrush(this.getLabelStyle());
                    this.setColor(this.getLabelStyle().getColor());
                }

                this.computePoints();
                int colorIndex;
                // In 3D the outline is drawn at the owner's z for valueIndex; in 2D, z is 0.
                boolean drawChart = this.chart7.getChart2().getAspect().isView3D();

                if (drawChart) {
                    colorIndex = this.chart7.getZColor(valueIndex);
                }
                else {
                    colorIndex = 0;
                }
                if (drawChart) {
                    if (this.filled) {
                        canvas.polygonZ(colorIndex, this.points);
                    }
                    else {
                        canvas.polylineZ(colorIndex, this.points);
                    }
                }
                else {
                    if (this.filled) {
                        canvas.polygon(this.points);
                    }

                    else {
                        canvas.polyline(this.points);
                    }
                }
            }
        }
    }

    /**
     * Changes the label of the series.
     *
     * @param value String
     */
    public void setTitle(String value) {
        // Stored both in the owner's label list at index and on the tool series.
        this.chart7.getLabels().setPadded(this.index, value);
        this.getTool().setTitle(value);
    }

    /**
     * Sets whether the shape is filled.
     *
     * @param value boolean
     */
    public void setFilled(boolean value) {
        this.filled = changedFlag(this.filled, value);

    }

    /**
     * Passes the point to the tool series and returns the resulting index.
     *
     * @param x
     * @param y
     * @return int
     */
    public int indexAt(double x, double y) {
        return this.getTool().addValue(x, y);

    }

    /**
     * True when clipping is off. Otherwise the tool's value range in pixels must overlap the plot
     * area: x uses the left axis and y the right axis.
     */
    public boolean fitsBounds() {
        Rect2 bounds = new Rect2();
        boolean fits = !this.getChart2().getAspect().isClipping();

        if (!fits) {
            Axis hAxis = this.chart7.getLeftAxis();
            Axis vAxis = this.chart7.getRightAxis();

            bounds.x = hAxis.calcPosValue(this.getTool().getXValues().getMinimum());
            bounds.width = hAxis.calcPosValue(this.getTool().getXValues().getMaximum()) - bounds.x;

            if (hAxis.isInside()) {
                int tmp = bounds.getX();
                int right = bounds.getRight();
                bounds.x = right;
                bounds.width = tmp - bounds.getX();
            }

            // Top comes from the maximum and the height reaches the minimum's pixel. That height
            // is positive only when larger values map higher on screen.
            bounds.y = vAxis.calcPosValue(this.getTool().getYValues().getMaximum());
            bounds.height = vAxis.calcPosValue(this.getTool().getYValues().getMinimum()) - bounds.y;

            if (vAxis.isInside()) {
                int tmp = bounds.y;
                bounds.y = bounds.getBottom();
                bounds.height = tmp - bounds.y;
            }

            fits = this.mergeBounds(new Rect2(this.getChart2().getChartRect()), bounds);
        }
        return fits;
    }

    /**
     * Returns a rectangle that represents the area where the series is drawn.
     * <p>
     * @return Rectangle
     */
    public Rect2 getBounds() {
        // Recomputes the points, so the bounds reflect current values and not an earlier offset.
        return Graphics3DBase.boundsOf(this.computePoints());
    }

    /**
     * Returns a GroupLabel object associated to the series.
     * <p>
     * This tool is a chart series itself.
     * @return GroupLabel.
     */

    public GroupLabel getTool() {
        return this.tool;
    }

    /**
     * Computes the screen points of the tool series.
     *
     * @return Point[]
     */
    public Point[] computePoints() {

        Axis hAxis = this.chart7.getLeftAxis();
        Axis vAxis = this.chart7.getRightAxis();
        ValueList2 xValues = this.getTool().getXValues();
        ValueList2 yValues = this.getTool().getYValues();

        int numPoints = this.getTool().getCount();
        // Replaces the stored array on every call; offset shifts this array.
        this.points = new Point[numPoints];
        Point[] points = this.points;

        for (int i = 0; i < numPoints; i++) {
            points[i] = new Point(hAxis.calcPosValue(xValues.getValue(i)), vAxis.calcPosValue(yValues.getValue(i)));
        }

        return points;
    }

    public ShapeBrush getLabelStyle() {
        return this.getTool().styleData;
    }

    /**
     * Returns true if the owning series' pen is used.
     * @return boolean
     */

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Returns true if the owning series' brush and colors are used.
     * @return boolean
     */

    public boolean isLabelled() {
        return this.labelled;
    }

    /**
     * Returns the y value of this element in the owning series.
     *
     * @return double
     */

    public double getValue() {
        return this.chart7.getYValues().getValue(this.index);
    }

    /**
     * Returns the label of the series.
     *
     * @return String
     */

    public String getTitle() {
        // The title lives in the owner's label list at index, not in the tool.
        return this.chart7.getLabels().getOrEmpty(this.index);
    }

    public Pen getLabels() {
        return this.getTool().getBorderPen();
    }

    /**
     * Writes the title centred on the element's bounds, at the owner's depth for valueIndex in 3D.
     * An empty title writes nothing.
     */
    public void drawLabel(Canvas2 canvas, int valueIndex) {
        String text = this.getTitle();
        if (text != null && text.length() > 0) {
            Rect2 bounds = this.getBounds();
            int z = this.chart7.getChart2().getAspect().isView3D() ? this.chart7.getZColor(valueIndex) : 0;
            canvas.setTextAlign(ClipMode.CENTER);
            canvas.textOut((bounds.x + bounds.getRight()) / 2, (bounds.y + bounds.getBottom()) / 2, z, text);
        }
    }

}
