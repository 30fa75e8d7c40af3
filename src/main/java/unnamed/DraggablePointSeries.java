/*
 * Point series that can draw each point as a shape (dragTool), together with a vertical marker
 * line below the shape and a highlight line joining consecutive points. selectIndex draws one
 * point. First handleDrag finds its screen position and depth range through updateClip and
 * setBounds, and draws the shape. Then selectIndex draws the marker and highlight lines and stores
 * the position and depth in lastX, lastY and lastIndex2 for the next call. The highlight therefore
 * joins the right points only when indices are drawn in ascending order. hitTest, paintPoint and
 * both margin calculations also take the shape into account.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

/**
 * Point series with a draggable shape.
 *
 */
public class DraggablePointSeries
    extends ValuesSeries {

    /**
     * Pen for the vertical marker line, created on the first getMarker call.
     */
    private Pen marker;
    /**
     * Added to the z maximum in getMaxZ. setBounds converts it to pixels on the left axis to get
     * half the depth thickness.
     */
    private double offset = 0;
    /**
     * The mode for movement of the point.
     */
    private Alignment2 mode = Alignment2.HORIZONTAL;

    /**
     * Drawn for each point only while active. It also widens the horizontal and vertical margins
     * and the hit area.
     */
    private ChartShape dragTool = new ChartShape(this.chart, this);
    private Pen highlight = new Pen(this.chart, TeeColor.DEFAULT_TEXT);
    /**
     * lastX, lastY and lastIndex2 hold the screen position and depth of the previously handled
     * point. They are the start of the next highlight line.
     */
    private transient int lastX;
    private transient int lastY;
    private transient int lastIndex2;
    /**
     * Optional. When set, applyStyle calls it for each point before the shape is drawn.
     */
    private transient StyleProvider styler;

    /**
     * Constructs an empty series.
     *
     */
    public DraggablePointSeries() {
        this( (Chart) null);
    }

    /**
     * Constructs an empty series, associated to a chart.
     *
     */
    public DraggablePointSeries(Chart chart) {
        super(chart);
        this.mode = Alignment2.HORIZONTAL;
    }

    /**
     * Draws nothing unless the drag shape is active. The fill is the point's own colour from
     * getColorAt.
     */
    private void updateDragPoint(int index, int x, int y) {
        if (this.dragTool.isActive()) {
            TeeColor fillColor = getColorAt(index);
            dragTool.applyStyle(this.chart.getCanvas(), fillColor);

            ShapeStyle2 shapeStyle = dragTool.getShapeStyle();
            applyStyle(index, shapeStyle, fillColor);
            dragTool.drawShape(this.chart.getCanvas(), this.chart.getAspect().isView3D(), x, y,
                               dragTool.getHorizontalRadius(), dragTool.getVerticalRadius(), fillColor,
                               shapeStyle);
        }
    }

    /**
     * Fills p and returns whether selectIndex should draw the marker and highlight lines. A
     * visible point gets its own position, a depth range and its shape drawn, and returns true.
     * The exception is HORIZONTAL mode after a hidden point: there only the position is stored and
     * false is returned, so no highlight starts from the hidden point. A hidden point returns true
     * only in DIAGONAL mode, with y placed on the zero value.
     */
    private boolean handleDrag(int index, Point p) {
        boolean result = false;
        boolean updateDrag = !isHidden(index);
        if (updateDrag) {
            this.updateClip(index);
            p.x = this.getXPosition(index);
            p.y = this.getYPosition(index);

            this.updateDragPoint(index, p.x, p.y);

            if (this.getMode() == Alignment2.HORIZONTAL && index > 0 && isHidden(index - 1)) {
                this.lastX = p.x;
                this.lastY = p.y;
                // Stores the depth that updateClip just set through setBounds.
                this.lastIndex2 = this.getMarginTop();
                return result;
            }
        }
        else {
            if (this.getMode() == Alignment2.DIAGONAL) {
                p.x = this.getXPosition(index);
                p.y = this.getYPositionOf(getZeroValue());
                this.updateClip(index);
                // The only path where a hidden point still returns true, so its lines are drawn
                // down to the zero value.
                return true;
            }

            if (this.getMode() == Alignment2.VERTICAL) {
                // The zero-line position is recorded only for the first point. Later hidden points
                // reuse the stored position and depth.
                if (index == 0) {
                    this.lastX = this.getXPosition(index);
                    this.lastY = this.getYPositionOf(getZeroValue());
                    this.updateClip(index);
                }

                p.x = this.lastX;
                p.y = this.lastY;
                this.setBounds(index, this.lastIndex2);
            }
        }

        result = updateDrag;
        return result;
    }

    /**
     * The second argument is used as the depth. The half thickness is the offset in pixels divided
     * by 2, with a minimum of 1. Example: depth 40 and an offset of 10 pixels give fit 5, so
     * horizontalOffset is 35 and marginBottom is 45. A pixel count of 0 or 1 still gives fit 1.
     */
    private void setBounds(int index, int color) {
        this.marginTop = color;
        int fit = Math.max(1, chart.getAxes().getLeftAxis().valueToPixels(this.offset) / 2);
        this.horizontalOffset = this.getMarginTop() - fit;
        this.marginBottom = fit + this.getMarginTop();
    }

    /**
     * Also tests over the draggable shape.
     */
    @Override
    public int hitTest(int x, int y) {
        // overridden to consider the drag point
        int result = super.hitTest(x, y);
        // Runs only when the superclass finds no point and the shape is active. It returns the
        // first index, in series order, whose shape box contains x and y.
        if ( (result == -1) && this.dragTool.isActive()) {

            for (int i = 0; i < getCount(); i++) {
                new Point(x, y);
                if (this.chart != null) {
                    this.chart.getCanvas().calc3DPoint(x, y, this.getZColor(i));
                }

                int gp = this.getXPosition(i);
                int gq = this.getYPosition(i);

                // The comparison is strict. With a horizontal radius of 4, x must be within 3
                // pixels of the point's x.
                if ( (Math.abs(gp - x) < dragTool.getHorizontalRadius())
                    && (Math.abs(gq - y) < dragTool.getVerticalRadius())) {
                    result = i;
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * With no styler set, nothing happens.
     */
    protected void applyStyle(int index, ShapeStyle2 s, TeeColor c) {
        if (this.styler != null) {
            this.styler.styleFor(this, index, s);
        }
    }

    @Override
    protected void placeLabel(int index, String text, MarkPlacement placement) {
        this.updateClip(index);
        // With the shape active, marks sit at the middle of the depth range, for example (35 + 45)
        // / 2 = 40. Otherwise they sit at its front edge.
        this.getMarks().setIndex( (this.dragTool.isActive()) ? (this.getHorizontalOffset() + this.getMarginBottom()) / 2 : this.getHorizontalOffset());
        this.getMarks().shiftForLayout(placement);
        super.placeLabel(index, text, placement);
    }

    /**
     * Change the chart containing the series. The draggable shape and the
     * highlight pen are also associated to the new chart.
     *
     * @param newChart A Chart object.
     */
    @Override
    public void setChart(Chart newChart) {
        // Moves the shape and the highlight pen to the same chart as the series.
        super.setChart(newChart);
        if (this.dragTool != null) {
            this.dragTool.setChart(newChart);
        }
        if (this.highlight != null) {
            this.highlight.setChart(newChart);
        }
    }

    /**
     * It also changes the color of the draggable shape.
     *
     * @param value TeeColor
     */
    @Override
    public void setColor(TeeColor value) {
        super.setColor(value);
        // Compares references, so the fill is replaced only when it is a different object.
        if ( (this.dragTool != null) && (this.dragTool.getFillColor() != value)) {
            this.dragTool.setFillColor(value);
        }
        this.invalidate();
    }

    @Override
    protected void paintPoint(Canvas2 canvas, int valueIndex, Rect2 r) {
        // valueIndex -1 means no single point, so the series colour is used instead of a point
        // colour.
        if (this.dragTool.isActive()) {
            TeeColor fillColor;
            if (valueIndex == -1) {
                fillColor = getCurrentColor();
            }
            else {
                fillColor = this.getColorAt(valueIndex);
            }
            this.dragTool.drawInRect(canvas, fillColor, r, this.getHighlight().isVisible());
        }
        else {
            super.paintPoint(canvas, valueIndex, r);
        }
    }

    /**
     * Returns the range of horizontal pixels that this series will take to draw
     * the shape.
     *
     * @param range
     */
    @Override
    public void calcHorizMargins(IntRange range) {
        super.calcHorizMargins(range);
        // Consider the drawing shape
        this.dragTool.expandHorizontal(range);
    }

    @Override
    public TeeColor getCurrentColor() {
        return super.getCurrentColor();
    }

    /**
     * Executes the common commands protocol with this series
     *
     * @param cmd A command number.
     */
    @Override
    public void executeCommand(int cmd) {
        // Commands 1 to 13 act on the drag shape, the highlight, colours and marks. All other
        // numbers go to the superclass. Each getDragTool call also resynchronises the fill colour
        // and invalidates the series.
        switch (cmd) {
            case 1: {
                this.getDragTool().setActive(false);
                break;
            }
            case 2: {
                this.getHighlight().setVisible(false);
                break;
            }
            case 3: {
                setUseColors(true);
                break;
            }
            case 4: {
                this.getMarks().setVisible(true);
                break;
            }
            case 5: {
                this.getDragTool().getFill().setVisible(false);
                break;
            }
            case 6: {
                this.getDragTool().getBorder().setVisible(false);
                break;
            }
            case 7: {
                this.getDragTool().setSimpleDrawing(false);
                break;
            }
            case 8: {
                this.getDragTool().setShapeStyle(ShapeStyle2.STYLE_2);
                break;
            }
            case 9: {
                this.getDragTool().setShapeStyle(ShapeStyle2.STYLE_6);
                break;
            }
            case 10: {
                this.getDragTool().setShapeStyle(ShapeStyle2.STYLE_1);
                break;
            }
            case 11: {
                this.getDragTool().setShapeStyle(ShapeStyle2.STYLE_3);
                break;
            }
            case 12: {
                this.getDragTool().setShapeStyle(ShapeStyle2.STYLE_4);
                break;
            }
            case 13: {
                this.getDragTool().setShapeStyle(ShapeStyle2.STYLE_7);
                break;
            }

            default: {
                super.executeCommand(cmd);
            }
        } // end-switch
    }

    /**
     * Returns the range of vertical pixels that this series will take to draw the
     * draggable point.
     *
     * @param range
     */
    @Override
    public void calcVertMargins(IntRange range) {
        super.calcVertMargins(range);

        // consider the dragging tool
        this.dragTool.expandVertical(range);
    }

    @Override
    protected void addSampleValues(int numValues) {
        RandomGenerator rnd = this.createGenerator(numValues);
        for (int i = 1; i <= numValues; i++) {
            // Adds three random values per point, each scaled by 100.
            this.addPoint(100 * rnd.nextValue(), rnd.nextValue() * 100, rnd.nextValue() * 100);
        }
    }

    /**
     * Draws the given point, its marker line and the line from the previous point.
     *
     * @param i The series point index.
     */
    @Override
    public void selectIndex(int i) {
        Point p = new Point(0, 0);
        // p stays (0, 0) unless handleDrag sets it.
        boolean updateDrag = this.handleDrag(i, p);

        if (updateDrag) {
            Canvas2 canvas = this.chart.getCanvas();

            if (this.getMarker().isVisible()) {
                int zPos = this.getZColor(i);
                canvas.setPen(this.getMarker());
                // The marker runs from the bottom of the shape down to the axis maxPixel, and only
                // when that bottom is above maxPixel. Example: p.y 100 with radius 5 and maxPixel
                // 300 draws from 105 to 300. A bottom of 305 draws nothing.
                if ( (p.y + this.dragTool.getVerticalRadius()) - this.getRightAxisField().maxPixel < 0) {
                    canvas.moveTo3D(p.x, (p.y + this.dragTool.getVerticalRadius()), zPos);
                    canvas.lineTo3D(p.x, this.getRightAxisField().maxPixel, zPos);
                }
            }

            // The first index gets no highlight because no earlier point exists to join. Later
            // lines run from the stored position and depth to this one.
            if ( (i > this.firstIndex) && this.getHighlight().isVisible()) {
                canvas.setPen(this.getHighlight());
                canvas.moveTo3D(this.lastX, this.lastY, this.lastIndex2);
                canvas.lineTo3D(p.x, p.y, this.getMarginTop());
            }

            // Stored for the next selectIndex call, where they become the start of its highlight
            // line.
            this.lastX = p.x;
            this.lastY = p.y;
            this.lastIndex2 = this.getMarginTop();
        }
    }

    /**
     * The depth comes from getZColor for the index, and setBounds builds the depth range around
     * it.
     */
    protected void updateClip(int index) {
        this.setBounds(index, this.getZColor(index));
    }

    /**
     * Returns the maximum of the z values plus the offset.
     *
     * @return double
     */
    @Override
    public double getMaxZ() {
        return this.zValues.getMaximum() + this.offset;
    }

    /**
     * Obtains the draggable shape reference.
     *
     * @return The drag shape object.
     */
    public ChartShape getDragTool() {
        // Even a read-only call syncs the fill with the current colour and invalidates the series.
        if (this.dragTool == null) {
            this.dragTool = new ChartShape(this.chart, this);
        }
        if (this.getCurrentColor() != this.dragTool.getFillColor()) {
            this.dragTool.setFillColor(this.getCurrentColor());
        }
        this.invalidate();
        return this.dragTool;
    }

    /**
     * Obtains the highlight pen reference.
     *
     * @return The highlight pen object.
     */
    public Pen getHighlight() {
        return this.highlight;
    }

    /**
     * Obtains the vertical line reference.
     *
     * @return The vertical pen object.
     */
    public Pen getMarker() {
        // Created on first use.
        if (this.marker == null) {
            this.marker = new Pen(this.chart, false);
        }
        return this.marker;
    }

    /**
     * Returns the mode of the dragging movement.
     *
     * @return The mode of the dragging movement.
     */
    public Alignment2 getMode() {
        return this.mode;
    }
}
