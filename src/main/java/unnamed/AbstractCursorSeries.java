/*
 * Adds error bars in six directions (left, right, top, bottom, front, back) to a draggable point
 * series. The bar lengths live in an ErrorBarsEditor that getCursorState creates on first use and
 * that drawing, hit testing and range calculation all share. plotValues stages the six lengths and
 * then adds the point. selectIndex and hitTest both fill the drag field with the point's pixel
 * position, depth, index and cap half-sizes, and the private bar and hit routines read only that
 * field. selectIndex draws the six bars in an order set by the chart's tilt, and computeExtent
 * widens each axis range by the bar lengths.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public abstract class AbstractCursorSeries extends DraggablePointSeries {
    /**
     * Holds the error lists and brushes for the bars. Most methods read this field directly, so
     * getCursorState must have created it first.
     */
    private ErrorBarsEditor state;
    /**
     * Scratch geometry reused for the point being drawn or tested. left holds pixel x, top holds
     * pixel y, right holds the depth from getZColor and height holds the point index. bottom and
     * width hold the horizontal and vertical cap half-sizes that prepareDragDefaults sets.
     */
    private Extents drag;

    /**
     * Mouse position from the latest hitTest that got as far as the error bars; the 3D segment
     * checks measure distances from it.
     */
    private Point origin;

    public AbstractCursorSeries(Chart chartInstance) {
        super(chartInstance);
        this.getHighlight().setVisible(false);
    }

    /**
     * Uses the current point count as the x value, so each call appends at the next integer
     * position. For example, a series with 3 points gets its fourth point at x = 3. The label is
     * empty.
     */
    public int plotValues(double yValue, double zValue, double leftLength, double rightLength,
                          double topLength, double bottomLength, double frontLength, double backLength) {
        return this.plotValues(getCount(), yValue, zValue, leftLength, rightLength,
                topLength, bottomLength, frontLength, backLength, "", ChartUtils.emptyRect());
    }

    public int plotValues(double xValue, double yValue, double zValue, double leftLength, double rightLength, double topLength,
                          double bottomLength, double frontLength, double backLength, String labelText, TeeColor barColor) {
        // The six lengths are written to each error list's tempValue before addPointWithLabel, so
        // they are already in place while that call runs. The state field must exist at this
        // point.
        state.getLeftErrors().tempValue = leftLength;
        state.getRightErrors().tempValue = rightLength;
        state.getTopErrors().tempValue = topLength;
        state.getBottomErrors().tempValue = bottomLength;
        state.getFrontErrors().tempValue = frontLength;
        state.getBackErrors().tempValue = backLength;

        return addPointWithLabel(xValue, yValue, zValue, labelText, barColor);
    }

    @Override
    public int hitTest(int x, int y) {

        // Error bars are tested only when the base test finds nothing; a base hit is returned
        // unchanged.
        var found = super.hitTest(x, y);

        if (found == -1) {
            // Both visible-range bounds must be set; otherwise -1 is returned.
            if (firstIndex > -1 && lastIndex > -1) {

                // Stored so the segment checks can compare the projected bar ends with this point.
                origin = new Point(x, y);

                // Clamps the scan to the existing data: lastIndex 12 with 10 points scans up to
                // index 9.
                int to = Math.min(lastIndex, this.getCount() - 1);

                if (drag == null) {
                    drag = new Extents();
                }
                // The cap half-sizes depend only on the editor's width and style, not on the
                // point, so they are set once before the loop.
                prepareDragDefaults();

                // Points are tried from first to last visible, and the first one with a hit bar is
                // returned, even if a later point's bar also overlaps the mouse.
                for (int t = firstIndex; t <= to; t++) {
                    drag.left = leftIndexOf(getXValues().getValue(t));
                    drag.top = rightIndexOf(getYValues().getValue(t));
                    drag.right = getZColor(t);
                    // The side checks read the point index from drag.height, so it has to be set
                    // before hitsAnySide runs.
                    drag.height = t;

                    if (hitsAnySide()) {
                        return t;
                    }
                }
            }
        }

        return found;
    }

    @Override
    public void setChart(Chart value) {
        // The editor and its errors tool receive the new chart before the base class does.
        // getCursorState creates the editor if this is its first use.
        this.getCursorState().chart = value;
        this.getCursorState().getErrorsTool().chart = value;
        super.setChart(value);
    }

    @Override
    protected void addSampleValues(int numValues) {
        // Inside this method, state is the local sample generator, which hides the error editor
        // field.
        var state = createGenerator(numValues);
        // zoom is the inverse of scaleZoom. At a chart zoom of 200, scaleZoom is 2 and zoom is
        // 0.5, so top and bottom bars grow with chart zoom while front and back bars shrink. A
        // chart zoom of 0 makes zoom infinite.
        double zoom = 1d / (getChart2().getRotation().getZoom() / 100d);
        double scaleZoom = getChart2().getRotation().getZoom() / 100d;

        for (int r = 1; r <= numValues; r++) {
            // Each length is numValues divided by 20 plus a value from nextIndex(4). With 10
            // values and an index of 2, that is 10 / 22 ≈ 0.45.
            var leftValue = numValues / (20d + (state.nextIndex(4)));
            var rightValue = numValues / (20d + state.nextIndex(4));
            var topValue = (numValues / (20d + state.nextIndex(4))) * scaleZoom;
            var bottomValue = (numValues / (20d + state.nextIndex(4))) * scaleZoom;
            var frontValue = (numValues / (20d + state.nextIndex(4))) * zoom;
            var backValue = (numValues / (20d + state.nextIndex(4)) * zoom);
            // The short plotValues overload supplies the point count as x, so the two generated
            // numbers become y and z.
            plotValues(numValues * state.nextValue(), numValues * state.nextValue(), leftValue, rightValue, topValue, bottomValue, frontValue, backValue);
            state.minimum += state.maximum;
        }
    }

    @Override
    public void selectIndex(int index) {
        if (drag == null) {
            drag = new Extents();
        }

        // Fills drag the same way hitTest does, rounded to whole pixels, so the stack routines can
        // read x, y and depth from it.
        drag.left = ChartUtils.round(leftIndexOf(getXValues().getValue(index)));
        drag.top = ChartUtils.round(rightIndexOf(getYValues().getValue(index)));
        drag.right = ChartUtils.round(getZColor(index));

        // The return value is ignored; the call only ensures the editor exists before
        // prepareDragDefaults and the stack routines read the field.
        getCursorState();

        prepareDragDefaults();

        // The stack routines and super.selectIndex take the point index from drag.height.
        drag.height = index;

        // A flat or unrotated chart uses one fixed order. Otherwise tiltX and tiltY, each taken
        // modulo 360, fall into bands of up to 90, up to 180, up to 270 and above, and each of the
        // 16 band pairs selects the three flags. For example, tiltX 100 and tiltY 200 land in the
        // second and third bands and give stackSides(true, false, false).
        if (getChart2().getRotation().isFlat() || !(getChart2().getRotation().isRotated())) {
            this.stackSides(true, false, false);
        } else {
            // Java's % keeps the sign, so a negative tilt such as -30 stays -30 and falls into the
            // first band.
            if (getChart2().getRotation().getTiltX() % 360 <= 90) {
                if (getChart2().getRotation().getTiltY() % 360 <= 90) {
                    this.stackSides(false, true, false);
                } else if (getChart2().getRotation().getTiltY() % 360 <= 180) {
                    this.stackSides(true, true, true);
                } else if (getChart2().getRotation().getTiltY() % 360 <= 270) {
                    this.stackSides(true, false, true);
                } else {
                    this.stackSides(false, false, false);
                }
            } else if (getChart2().getRotation().getTiltX() % 360 <= 180) {
                if (getChart2().getRotation().getTiltY() % 360 <= 90) {
                    this.stackSides(false, true, true);
                } else if (getChart2().getRotation().getTiltY() % 360 <= 180) {
                    this.stackSides(true, true, false);
                } else if (getChart2().getRotation().getTiltY() % 360 <= 270) {
                    this.stackSides(true, false, false);
                } else {
                    this.stackSides(false, false, true);
                }
            } else if (getChart2().getRotation().getTiltX() % 360 <= 270) {
                if (getChart2().getRotation().getTiltY() % 360 <= 90) {
                    this.stackSides(true, true, true);
                } else if (getChart2().getRotation().getTiltY() % 360 <= 180) {
                    this.stackSides(false, true, false);
                } else if (getChart2().getRotation().getTiltY() % 360 <= 270) {
                    this.stackSides(false, false, false);
                } else {
                    this.stackSides(true, false, true);
                }
            } else {
                if (getChart2().getRotation().getTiltY() % 360 <= 90) {
                    this.stackSides(true, true, false);
                } else if (getChart2().getRotation().getTiltY() % 360 <= 180) {
                    this.stackSides(false, true, true);
                } else if (getChart2().getRotation().getTiltY() % 360 <= 270) {
                    this.stackSides(false, false, true);
                } else {
                    this.stackSides(true, false, false);
                }
            }
        }
    }

    /**
     * @return the largest value plus its error.
     */
    @Override
    public double getMaximum() {
        return computeExtent(false, PolarLabelPlacement.OUTSIDE);
    }

    /**
     * @return the smallest value minus its error.
     */
    @Override
    public double getMinimum() {
        return computeExtent(true, PolarLabelPlacement.OUTSIDE);

    }

    /**
     * @return the smallest value minus its error.
     */
    @Override
    public double getMinYValue() {
        return computeExtent(true, PolarLabelPlacement.CENTER);
    }

    /**
     * @return the largest value plus its error.
     */
    @Override
    public double getMaxYValue() {
        return computeExtent(false, PolarLabelPlacement.CENTER);

    }

    /**
     * @return the smallest value minus its error.
     */
    @Override
    public double getMinXValue() {
        return computeExtent(true, PolarLabelPlacement.INSIDE);
    }

    /**
     * @return the largest value plus its error.
     */
    @Override
    public double getMaxXValue() {
        return computeExtent(false, PolarLabelPlacement.INSIDE);

    }

    /**
     * Creates the editor once and returns the same instance afterwards; every direct read of the
     * state field depends on this having run.
     */
    public ErrorBarsEditor getCursorState() {
        if (state == null) {
            state = new ErrorBarsEditor(this);
        }

        return state;
    }

    /**
     * Draws the bar whose length comes from the right error list, converted to pixels with the
     * left axis field, using the line brush. It is skipped unless that length exceeds the marker's
     * horizontal radius. With a radius of 4 and a length of 30, drawError gets x + 4 and length
     * -26. drawLabel is called with the same brush first.
     */
    private void stackTopSide() {
        var top = getLeftAxisField().valueToPixels(this.state.getRightErrors().getValue(drag.height));
        if (this.state.getErrorsTool().getLineBrush().isEnabled()) {
            if (getDragTool().getHorizontalRadius() < top) {
                this.state.drawLabel(drag.height, this.state.getErrorsTool().getLineBrush());
                this.state.drawError(drag.left + ChartUtils.round(getDragTool().getHorizontalRadius()), drag.top, -(top - ChartUtils.round(getDragTool().getHorizontalRadius())), drag.bottom, drag.right, true);
            }
        }
    }

    /**
     * Draws the bar from the top error list, converted with the right axis field, using the text
     * brush, measured against the vertical radius. It starts at y minus the radius with a positive
     * length and passes drag.width as the cap size.
     */
    private void stackLeftSide() {
        var left = getRightAxisField().valueToPixels(this.state.getTopErrors().getValue(drag.height));
        if (this.state.getErrorsTool().getTextBrush().isEnabled()) {
            if (getDragTool().getVerticalRadius() < left) {
                this.state.drawLabel(drag.height, this.state.getErrorsTool().getTextBrush());
                this.state.drawError(drag.left, drag.top - ChartUtils.round(getDragTool().getVerticalRadius()), left - ChartUtils.round(getDragTool().getVerticalRadius()), drag.width, drag.right, false);
            }
        }
    }

    /**
     * Mirrors stackLeftSide for the bottom error list with the shadow brush: it starts at y plus
     * the radius and passes the negated length.
     */
    private void stackRightSide() {
        var right = getRightAxisField().valueToPixels(this.state.getBottomErrors().getValue(drag.height));
        if (this.state.getErrorsTool().getShadowBrush().isEnabled()) {
            if (getDragTool().getVerticalRadius() < right) {
                this.state.drawLabel(drag.height, this.state.getErrorsTool().getShadowBrush());
                this.state.drawError(drag.left, drag.top + ChartUtils.round(getDragTool().getVerticalRadius()), -(right - ChartUtils.round(getDragTool().getVerticalRadius())), drag.width, drag.right, false);
            }
        }
    }

    /**
     * Draws the front bar. Its pixel length on the left axis is compared with the plot's inner
     * width, not a marker radius. drawCap gets depth drag.right minus innerWidth and length above
     * minus innerWidth; with innerWidth 100 and a length of 140, that length is 40.
     */
    private void stackAboveSide() {
        var above = getChart2().getAxes().getLeftAxis().valueToPixels(this.state.getFrontErrors().getValue(drag.height));
        var innerWidth = getInnerRight() - getInnerLeft();

        if (this.state.getErrorsTool().getAxisBrush().isEnabled()) {
            if (innerWidth < above) {
                this.state.drawLabel(drag.height, this.state.getErrorsTool().getAxisBrush());
                this.state.drawCap(drag.left, drag.top, drag.right - innerWidth, above - innerWidth, drag.width);
            }
        }
    }

    /**
     * Mirrors stackAboveSide for the back error list with the highlight brush, using depth
     * drag.right plus innerWidth and the negated length.
     */
    private void stackBelowSide() {
        var below = getChart2().getAxes().getLeftAxis().valueToPixels(this.state.getBackErrors().getValue(drag.height));
        var innerWidth = getInnerRight() - getInnerLeft();

        if (this.state.getErrorsTool().getHighlightBrush().isEnabled()) {
            if (innerWidth < below) {
                this.state.drawLabel(drag.height, this.state.getErrorsTool().getHighlightBrush());
                this.state.drawCap(drag.left, drag.top, drag.right + innerWidth, -(below - innerWidth), drag.width);
            }
        }
    }

    /**
     * Draws the bar from the left error list with the fill brush. It starts at x minus the
     * horizontal radius with a positive length and passes drag.bottom as the cap size.
     */
    private void stackBottomSide() {
        var bottom = getLeftAxisField().valueToPixels(this.state.getLeftErrors().getValue(drag.height));
        if (this.state.getErrorsTool().getFillBrush().isEnabled()) {
            if (getDragTool().getHorizontalRadius() < bottom) {
                this.state.drawLabel(drag.height, this.state.getErrorsTool().getFillBrush());
                this.state.drawError(drag.left - ChartUtils.round(getDragTool().getHorizontalRadius()), drag.top, bottom - ChartUtils.round(getDragTool().getHorizontalRadius()), drag.bottom, drag.right, true);
            }
        }
    }

    /**
     * Each of the six bar routines and super.selectIndex runs exactly once in every branch; the
     * flags only change the order. hasTopSide puts stackBottomSide first and stackTopSide last, or
     * the reverse. hasLeftSide puts stackLeftSide before the middle group and stackRightSide after
     * it, or the reverse. hasAboveSeries puts stackAboveSide before super.selectIndex and
     * stackBelowSide after it, or the reverse.
     */
    private void stackSides(boolean hasTopSide, boolean hasLeftSide, boolean hasAboveSeries) {
        if (hasTopSide) {
            this.stackBottomSide();
            if (hasLeftSide) {
                this.stackLeftSide();
                if (hasAboveSeries) {
                    this.stackAboveSide();
                    super.selectIndex(drag.height);
                    this.stackBelowSide();
                } else {
                    this.stackBelowSide();
                    super.selectIndex(drag.height);
                    this.stackAboveSide();
                }
                this.stackRightSide();
            } else {
                this.stackRightSide();
                if (hasAboveSeries) {
                    this.stackAboveSide();
                    super.selectIndex(drag.height);
                    this.stackBelowSide();
                } else {
                    this.stackBelowSide();
                    super.selectIndex(drag.height);
                    this.stackAboveSide();
                }
                this.stackLeftSide();
            }
            this.stackTopSide();
        } else {
            this.stackTopSide();
            if (hasLeftSide) {
                this.stackLeftSide();
                if (hasAboveSeries) {
                    this.stackAboveSide();
                    super.selectIndex(drag.height);
                    this.stackBelowSide();
                } else {
                    this.stackBelowSide();
                    super.selectIndex(drag.height);
                    this.stackAboveSide();
                }
                this.stackRightSide();
            } else {
                this.stackRightSide();
                if (hasAboveSeries) {
                    this.stackAboveSide();
                    super.selectIndex(drag.height);
                    this.stackBelowSide();
                } else {
                    this.stackBelowSide();
                    super.selectIndex(drag.height);
                    this.stackAboveSide();
                }
                this.stackLeftSide();
            }
            this.stackBottomSide();
        }
    }

    // Smallest value minus its error when isIncreasing is set, else largest value plus its error.
    private double computeExtent(boolean isIncreasing, PolarLabelPlacement area) {
        // Boxed so compareTo can test it against the infinities. It stays 0 and is returned as 0
        // when no point qualifies, for example in an empty series.
        Double searchValue = 0d;
        var valueBuffer = 0d;

        var isPresent = true;

        for (int t = 0; t < getCount(); t++) {
            // Hidden points are skipped unless the mode is DIAGONAL, in which case every point
            // counts.
            if (!isHidden(t) || this.getMode() == Alignment2.DIAGONAL) {
                if (isIncreasing) {
                    // area.getOrdinal() picks the column: 0 for X, 1 for Y, 2 for Z. Any other value
                    // leaves valueBuffer as it was for the previous point.
                    switch (area.getOrdinal()) {
                        case 0 -> {
                            valueBuffer = getXValues().getValue(t) - this.state.getLeftErrors().getValue(t);
                        }
                        case 1 -> {
                            valueBuffer = getYValues().getValue(t) - this.state.getBottomErrors().getValue(t);
                        }
                        case 2 -> {
                            valueBuffer = getZValues().getValue(t) - this.state.getFrontErrors().getValue(t);
                        }
                    }
                } else {
                    switch (area.getOrdinal()) {
                        case 0 -> {
                            valueBuffer = getXValues().getValue(t) + this.state.getRightErrors().getValue(t);
                        }
                        case 1 -> {
                            valueBuffer = getYValues().getValue(t) + this.state.getTopErrors().getValue(t);
                        }
                        case 2 -> {
                            valueBuffer = getZValues().getValue(t) + this.state.getBackErrors().getValue(t);
                        }
                    }
                }

                // The first qualifying point seeds the result, so the comparison never starts from
                // the initial 0.
                if (isPresent) {
                    searchValue = valueBuffer;
                    isPresent = false;
                } else {
                    if (isIncreasing) {
                        // A negative-infinity seed would hold Math.min at negative infinity, so
                        // the next value replaces it; the maximum branch does the same for
                        // positive infinity. Example: X values 5 and 8 with left errors 1 and 4
                        // both give 4, so the minimum is 4. With right errors 2 and 1, the
                        // candidates are 7 and 9, so the maximum is 9.
                        if (searchValue.compareTo(Double.NEGATIVE_INFINITY) == 0) {
                            searchValue = valueBuffer;
                        } else {
                            searchValue = Math.min(searchValue, valueBuffer);
                        }
                    } else {
                        if (searchValue.compareTo(Double.POSITIVE_INFINITY) == 0) {
                            searchValue = valueBuffer;
                        } else {
                            searchValue = Math.max(searchValue, valueBuffer);
                        }
                    }
                }
            }
        }

        return searchValue;

    }

    /**
     * Short-circuits in the order written; hitTest uses only the boolean, not which bar matched.
     */
    private boolean hitsAnySide() {
        return hitsRightSide() || hitsLeftSide() || hitsTopSide() || hitsBottomSide() || hitsAboveSeries() || hitsBelowSeries();
    }

    /**
     * Tests the bar built from the top error list, which stackLeftSide draws. It needs a positive
     * length and an enabled text brush. It then checks two segments, each within the brush width:
     * the cap, spanning x ± drag.bottom at the pixel y of value plus error, and the stem, from y
     * minus the vertical radius to that pixel y.
     */
    private boolean hitsRightSide() {
        double topValue;
        boolean hasRightEvent;

        topValue = this.state.getTopErrors().getValue(drag.height);

        hasRightEvent = topValue > 0;
        hasRightEvent = hasRightEvent && this.state.getErrorsTool().getTextBrush().isEnabled();
        hasRightEvent = hasRightEvent && (hitsHorizontalSegment(drag.left - drag.bottom, drag.left + drag.bottom,
                rightIndexOf(getYValues().getValue(drag.height) + topValue), this.state.getErrorsTool().getTextBrush().getWidth()) ||
                hitsVerticalSegment(drag.left, drag.top - getDragTool().getVerticalRadius(), rightIndexOf(topValue + getYValues().getValue(drag.height)),
                        this.state.getErrorsTool().getTextBrush().getWidth()));

        return hasRightEvent;
    }

    /**
     * Mirrors hitsRightSide for the bottom error list with the shadow brush, using value minus
     * error and a stem that starts at y plus the vertical radius.
     */
    private boolean hitsLeftSide() {
        double topValue;
        boolean hasLeftEvent;

        topValue = this.state.getBottomErrors().getValue(drag.height);

        hasLeftEvent = topValue > 0;
        hasLeftEvent = hasLeftEvent && this.state.getErrorsTool().getShadowBrush().isEnabled();
        hasLeftEvent = hasLeftEvent && (hitsHorizontalSegment(drag.left - drag.bottom, drag.left + drag.bottom,
                rightIndexOf(getYValues().getValue(drag.height) - topValue), this.state.getErrorsTool().getShadowBrush().getWidth()) ||
                hitsVerticalSegment(drag.left, drag.top + getDragTool().getVerticalRadius(), rightIndexOf(getYValues().getValue(drag.height) - topValue),
                        this.state.getErrorsTool().getShadowBrush().getWidth()));

        return hasLeftEvent;
    }

    /**
     * Tests the bar from the left error list with the fill brush. The stem runs horizontally from
     * x minus the horizontal radius to the pixel x of value minus error. The cap is vertical at
     * that x and spans y ± drag.width.
     */
    private boolean hitsTopSide() {
        double topValue;
        boolean hasTopEvent;

        topValue = this.state.getLeftErrors().getValue(drag.height);

        hasTopEvent = topValue > 0;
        hasTopEvent = hasTopEvent && this.state.getErrorsTool().getFillBrush().isEnabled();
        hasTopEvent = hasTopEvent && (hitsHorizontalSegment(drag.left - getDragTool().getHorizontalRadius(), leftIndexOf(getXValues().getValue(drag.height) - topValue),
                drag.top, this.state.getErrorsTool().getFillBrush().getWidth()) ||
                hitsVerticalSegment(leftIndexOf(getXValues().getValue(drag.height) - topValue), drag.top - drag.width,
                        drag.top + drag.width, this.state.getErrorsTool().getFillBrush().getWidth()));

        return hasTopEvent;
    }

    /**
     * Mirrors hitsTopSide for the right error list with the line brush, using value plus error and
     * a stem that starts at x plus the horizontal radius.
     */
    private boolean hitsBottomSide() {
        double topValue;
        boolean hasBottomEvent;

        topValue = this.state.getRightErrors().getValue(drag.height);

        hasBottomEvent = topValue > 0;
        hasBottomEvent = hasBottomEvent && this.state.getErrorsTool().getLineBrush().isEnabled();
        hasBottomEvent = hasBottomEvent && (hitsHorizontalSegment(drag.left + getDragTool().getHorizontalRadius(), leftIndexOf(getXValues().getValue(drag.height) + topValue),
                drag.top, this.state.getErrorsTool().getLineBrush().getWidth()) ||
                hitsVerticalSegment(leftIndexOf(topValue + getXValues().getValue(drag.height)), drag.top - drag.width,
                        drag.top + drag.width, this.state.getErrorsTool().getLineBrush().getWidth()));

        return hasBottomEvent;
    }

    /**
     * Tests the front bar; there is no hit without a chart, a positive front error and an enabled
     * axis brush. The stem runs in depth from drag.right plus the inner width to drag.right plus
     * the pixel length. The cap spans y ± drag.width at the far depth. All ends are projected to
     * the screen before the distance test.
     */
    private boolean hitsAboveSeries() {
        double below;
        var isHit = false;

        below = this.state.getFrontErrors().getValue(drag.height);

        isHit = this.chart != null;
        isHit = isHit && below > 0;
        isHit = isHit && this.state.getErrorsTool().getAxisBrush().isEnabled();

        if (isHit) {
            var leftBound = this.chart.getAxes().getLeftAxis().valueToPixels(below);
            // The chart's graphics must be a Graphics3DBase; any other type throws
            // ClassCastException here.
            var shape = (Graphics3DBase) chart.getGraphics();

            var points = new Point[]{
                    shape.calc3DCoords(drag.left, drag.top, drag.right + (this.getInnerRight() - this.getInnerLeft())),
                    shape.calc3DCoords(drag.left, drag.top, drag.right + leftBound),
                    shape.calc3DCoords(drag.left, drag.top - drag.width, drag.right + leftBound),
                    shape.calc3DCoords(drag.left, drag.top + drag.width, leftBound + drag.right)
            };

            isHit = Graphics3DBase.isPointNearSegment(origin, points[0], points[1], this.state.getErrorsTool().getAxisBrush().getWidth()) ||
                    Graphics3DBase.isPointNearSegment(origin, points[2], points[3], this.state.getErrorsTool().getAxisBrush().getWidth());
        }

        return isHit;
    }

    /**
     * Mirrors hitsAboveSeries for the back error list with the highlight brush, subtracting the
     * depths from drag.right instead of adding them.
     */
    private boolean hitsBelowSeries() {
        double above;
        var isHit = false;

        above = this.state.getBackErrors().getValue(drag.height);

        isHit = this.chart != null;
        isHit = isHit && above > 0;
        isHit = isHit && this.state.getErrorsTool().getHighlightBrush().isEnabled();

        if (isHit) {
            var leftBound = this.chart.getAxes().getLeftAxis().valueToPixels(above);
            var shape = (Graphics3DBase) chart.getGraphics();

            var points = new Point[]{
                    shape.calc3DCoords(drag.left, drag.top, drag.right - (this.getInnerRight() - this.getInnerLeft())),
                    shape.calc3DCoords(drag.left, drag.top, drag.right - leftBound),
                    shape.calc3DCoords(drag.left, drag.top - drag.width, drag.right - leftBound),
                    shape.calc3DCoords(drag.left, drag.top + drag.width, drag.right - leftBound)
            };

            isHit = Graphics3DBase.isPointNearSegment(origin, points[0], points[1], this.state.getErrorsTool().getHighlightBrush().getWidth()) ||
                    Graphics3DBase.isPointNearSegment(origin, points[2], points[3], this.state.getErrorsTool().getHighlightBrush().getWidth());
        }

        return isHit;
    }

    /**
     * Projects both ends at the point's depth drag.right and reports whether origin lies within
     * width of the segment between them. Returns false when there is no chart.
     */
    private boolean hitsHorizontalSegment(int fromHorizontal, int toHorizontal, int vertical, int width) {
        Point startTarget, endTarget;
        boolean hasHit = false;

        if (this.chart != null) {
            var originSeg = (Graphics3DBase) chart.getGraphics();
            startTarget = originSeg.calc3DCoords(fromHorizontal, vertical, drag.right);
            endTarget = originSeg.calc3DCoords(toHorizontal, vertical, drag.right);
            hasHit = Graphics3DBase.isPointNearSegment(origin, startTarget, endTarget, width);
        }

        return hasHit;
    }

    /**
     * Works like hitsHorizontalSegment, but with x fixed and y varying between the two ends.
     */
    private boolean hitsVerticalSegment(int fromHorizontal, int fromVertical, int toVertical, int width) {
        Point startTarget, endTarget;
        boolean hasHit = false;

        if (this.chart != null) {
            var originSeg = (Graphics3DBase) chart.getGraphics();
            startTarget = originSeg.calc3DCoords(fromHorizontal, fromVertical, drag.right);
            endTarget = originSeg.calc3DCoords(fromHorizontal, toVertical, drag.right);
            hasHit = Graphics3DBase.isPointNearSegment(origin, startTarget, endTarget, width);
        }

        return hasHit;
    }

    /**
     * Sets the cap half-sizes. An editor width of 0 uses the drag tool's radii, rounded. The
     * clockwiseSweep style treats the width as a percentage of each radius and truncates: width 50
     * with radius 9 gives (int) 4.5 = 4. Any other style uses the width as pixels on both axes.
     */
    private void prepareDragDefaults() {
        if (this.state.getWidth() == 0) {
            drag.bottom = ChartUtils.round(getDragTool().getHorizontalRadius());
            drag.width = ChartUtils.round(getDragTool().getVerticalRadius());
        } else {
            if (this.state.getStyle() == PolarSweepMode.clockwiseSweep) {
                drag.bottom = (int) (this.state.getWidth() * 1d * getDragTool().getHorizontalRadius() * 0.01);
                drag.width = (int) (this.state.getWidth() * 1d * getDragTool().getVerticalRadius() * 0.01);
            } else {
                drag.bottom = this.state.getWidth();
                drag.width = this.state.getWidth();
            }
        }
    }
}
