/*
 * Lays out and paints bars and answers axis-range and hit queries for them. noop collects the
 * enabled series of the same kind, records the largest point count, this series' group size and
 * its 1-based stack index, then calcMargin turns the axis length into a bar size in pixels.
 * getMinValue and getMaxValue widen the value range according to the stacking mode. getStackValue
 * and getStackedIndex give the value and pixel where each bar starts. syncStyle keeps stacking and
 * centered equal across the same-kind series, and noop must run before getBarWidth, because the
 * bar size divides by groupSize.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

/**
 * Bar series whose layout is shared with the other enabled series of the same class (sameKind).
 * Stacking mode, group size, stack index and point counts are worked out across all of them, so
 * changing one series can move the bars of the others.
 */
public class BarSeries2 extends ChartSeries {

    /**
     * Optional per-point override of the color mode, consulted only by getColorMode(int).
     */
    private transient ColorProvider colorProvider;
    protected boolean barsVisible;
    protected double baseValue;
    protected ShapeStyle stacking;
    protected boolean relativeScale;
    protected boolean clustered;
    protected int barWidthPercent;
    private boolean allowSelect;
    private PointerStyle colorMode;
    private int innerPercent;
    private boolean centered;
    /**
     * A non-zero value is used as the bar size in pixels and skips the axis-based sizing in
     * calcMargin.
     */
    protected int fixedWidth;
    protected int offsetPercent;
    /**
     * Bar width in pixels for one series. calcMargin keeps it even unless fixedWidth supplies it.
     */
    protected int barSize;
    /**
     * Largest point count among the enabled same-kind series, or the chart page size when that is
     * positive; -1 means no series was counted.
     */
    private int maxPointCount;
    protected Rect2 bounds;
    /**
     * Distinct stack-group ids seen by noop, filled through addGroup; only the first groupCount
     * entries are valid.
     */
    private int[] groupIds;
    private int groupCount;
    private boolean hasStacked;
    /**
     * Series with equal values here stack onto each other in sumValues and share one slot in noop.
     */
    private int stackGroup;
    protected int extraOffset;
    protected Pen linePen;
    /**
     * Number of bars sharing one slot, so calcMargin divides the slot width by it.
     */
    protected int groupSize;
    /**
     * 1-based position of this series' bar within its slot.
     */
    protected int stackIndex;
    /**
     * Sum of the point counts of the same-kind series that come before this one in chart order.
     */
    protected int totalCount;
    protected TeeColor markerColor;

    private Pen hoverPaint;

    private Alignment labelAlignment;

    public BarSeries2() {
        this((Chart) null);
    }

    /**
     * Defaults: bars take 70% of each slot, series stand side by side, and marks and their
     * callout are shown.
     */
    public BarSeries2(Chart chart) {
        super(chart);

        barWidthPercent = 70;
        barsVisible = true;
        stacking = ShapeStyle.SIDE;
        relativeScale = true;
        clustered = false;
        labelAlignment = Alignment.End;
        allowSelect = true;
        colorMode = PointerStyle.DEFAULT;
        innerPercent = 100;
        centered = true;

        bounds = Rect2.EMPTY;
        groupIds = new int[100];
        getMarks().setVisible(true);
        getMarks().getCallout().setVisible(true);
        getMarks().getCallout().setLength(20);
    }

    /**
     * Bar size from the axis: the axis chosen by isFlipped is cut into maxPointCount slots, plus
     * one when centered. barWidthPercent of one slot is shared by groupSize bars, and an odd
     * result is raised to even. Example: 700 pixels, 6 points, centered gives 7 slots of 100; 70%
     * is 70, and groupSize 2 gives 35, raised to 36.
     */
    private void calcMargin() {
        if (fixedWidth != 0) {
            barSize = fixedWidth;
        } else {
            if (maxPointCount > 0) {
                Axis axis = isFlipped() ? getLeftAxisField() : getRightAxisField();
                int slots = maxPointCount;
                if (centered) {
                    // A centered layout reserves one extra slot so that half a bar fits at each
                    // end. Only the local slot count is incremented.
                    slots++;
                }

                int width = axis.pixelLength / slots;
                barSize = ChartUtils.round(barWidthPercent * 0.01 * width) / Math.max(1, groupSize);
                if (barSize % 2 == 1) {
                    barSize++;
                }
            } else {
                barSize = 0;
            }
        }
    }

    /**
     * Sums, at one point index, the values of the enabled same-kind series in this stackGroup that
     * have that index. Only values of the same sign as this series' value are added; zero counts
     * as positive and is never added. Without includeCurrent the scan stops at this series, so
     * only series before it count. Example: earlier series hold 5 and -2 and this one holds 4, so
     * the result is 5.
     */
    private double sumValues(int index, boolean includeCurrent) {
        double currentValue = displayedValues.values[index];
        double result = 0;
        if (chart != null) {
            for (int i = 0; i < chart.getSeriesCount(); i++) {
                SeriesView series = chart.getSeries(i);
                if (!includeCurrent && series == this) {
                    break;
                }

                if (series.isEnabled() && sameKind(series) && (series.getCount() > index)) {
                    if (((BarSeries2) series).stackGroup == stackGroup) {
                        double value = series.getValueAt(index);
                        if (currentValue < 0) {
                            if (value < 0) {
                                result += value;
                            }
                        } else {
                            if (value > 0) {
                                result += value;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * With hasStacked, the shadow color is blended from the fill color toward markerColor by how
     * far the value lies between the minimum and the maximum. The minimum is baseValue when
     * relativeScale is set, otherwise the displayed minimum. Example: fill red 100, marker red 200
     * and ratio 0.5 give red 150. The fill alpha is kept. Without hasStacked, markerColor is used
     * unblended.
     */
    private void applyShading(int valueIndex) {
        Marker marker = getMarker();

        if (hasStacked) {
            double ratio, min;
            if (relativeScale) {
                min = baseValue;
            } else {
                min = displayedValues.getMinimum();
            }

            ratio = (displayedValues.values[valueIndex] - min) / (displayedValues.getMaximum() - min);
            int red = marker.getFillColor().getRed();
            int green = marker.getFillColor().getGreen();
            int blue = marker.getFillColor().getBlue();
            marker.setShadowColor( TeeColor.fromAlphaRgb(marker.getFillColor().getAlpha(), red + ChartUtils.round((markerColor.getRed() - red) * ratio), green + ChartUtils.round((markerColor.getGreen() - green) * ratio), blue + ChartUtils.round(ratio * (markerColor.getBlue() - blue))));
        } else {
            marker.setShadowColor(markerColor);
        }
    }

    /**
     * Without forceSync, this series copies stacking and centered from the first same-kind series
     * in chart order, which may be itself, and stops. With forceSync it pushes its own values onto
     * every same-kind series, itself included, and turns off sorting for SELF_STACK only.
     */
    private void syncStyle(boolean forceSync) {
        if (chart != null) {
            for (int i = 0; i < chart.getSeriesCount(); i++) {
                ChartSeries series = chart.getSeries(i);
                if (sameKind(series)) {
                    if (!forceSync) {
                        stacking = ((BarSeries2) series).stacking;
                        centered = ((BarSeries2) series).centered;
                        return;
                    }
                    ((BarSeries2) series).stacking = stacking;
                    ((BarSeries2) series).centered = centered;
                    ((BarSeries2) series).sortable = stacking != ShapeStyle.SELF_STACK;
                }
            }
        }

    }

    /**
     * Returns true only when the id was not yet present and has been appended. The array was
     * allocated with 100 entries in the constructor, and groupCount is reset by noop.
     */
    private boolean addGroup(int groupIndex) {
        for (int i = 0; i < groupCount; i++) {
            if (groupIds[i] == groupIndex) {
                return false;
            }
        }

        groupIds[groupCount] = groupIndex;
        groupCount++;
        return true;
    }

    /**
     * Per-point test used by hitTest(int, int). Here it matches no point, so that search returns
     * -1 unless a subclass overrides this.
     */
    protected boolean hitTest(int valueIndex, Point point) {
        return false;
    }

    /**
     * PERCENT fixes the top at 100. SELF_STACK uses the sum of the displayed values. STACKED
     * raises the given maximum to the highest stack top, where each top is the stack base plus the
     * point's own value. In all but PERCENT, relativeScale also raises the maximum to at least
     * baseValue.
     */
    protected double getMaxValue(double maximum) {
        if (stacking == ShapeStyle.PERCENT) {
            maximum = 100;
        } else {
            if (stacking == ShapeStyle.SELF_STACK) {
                maximum = displayedValues.getSum();
            } else if (stacking == ShapeStyle.STACKED) {
                for (int i = 0; i < getCount(); i++) {
                    double stackValue = getStackValue(i, false) + displayedValues.values[i];
                    if (stackValue > maximum) {
                        maximum = stackValue;
                    }
                }
            }

            if (relativeScale && maximum < baseValue) {
                maximum = baseValue;
            }
        }

        return maximum;
    }

    /**
     * Mirror of getMaxValue: PERCENT fixes the bottom at 0, and both stacked modes lower it to the
     * lowest stack top. relativeScale lowers it to at most baseValue.
     */
    protected double getMinValue(double minimum) {
        if (stacking == ShapeStyle.PERCENT) {
            minimum = 0;
        } else {
            if (stacking == ShapeStyle.STACKED || stacking == ShapeStyle.SELF_STACK) {
                for (int i = 0; i < getCount(); i++) {
                    double stackValue = getStackValue(i, false) + displayedValues.values[i];
                    if (stackValue < minimum) {
                        minimum = stackValue;
                    }

                }
            }
            if (relativeScale && minimum > baseValue) {
                minimum = baseValue;
            }
        }

        return minimum;
    }

    public void setColorMode(PointerStyle value) {
        // Only a real change repaints. BORDERED is the only mode that switches the marker
        // highlight on.
        if (colorMode != value) {
            colorMode = value;
            if (colorMode == PointerStyle.BORDERED) {
                getMarker().setHighlighted(true);
            } else {
                getMarker().setHighlighted(false);
            }
            invalidate();
        }
    }

    @Override
    public int hitTest(int x, int y) {
        // The screen point is mapped back through the canvas projection with this series' offset
        // before the points are tested.
        if (chart != null) {
            Point point = chart.getCanvas().unproject(x, y, getHorizontalOffset());
            x = point.x;
            y = point.y;
        }
        // Only the visible range is scanned, capped at the last existing point, and the first
        // point that matches wins.
        if (firstIndex > -1 && lastIndex > -1) {
            Point point = new Point(x, y);
            for (int i = firstIndex; i <= Math.min(lastIndex, getCount() - 1); i++) {
                if (hitTest(i, point)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void setChart(Chart chart) {
        super.setChart(chart);
        if (linePen != null) {
            linePen.setChart(chart);
        }
        if (styleData != null) {
            styleData.setChart(chart);
        }

        if (hoverPaint != null) {
            hoverPaint.setChart(chart);
        }

        // Runs after the pens are rebound, so this series takes the stacking and centered values
        // of the first same-kind series already on the chart.
        syncStyle(false);
    }

    @Override
    protected void paintPoint(Canvas2 canvas, int valueIndex, Rect2 bounds) {
        // getShapeBrush returns styleData, so the image that was checked is the one handed to the
        // canvas brush.
        if (getShapeBrush().getImage() != null) {
            canvas.getBrush().setImage(styleData.getImage());
        }
        super.paintPoint(canvas, valueIndex, bounds);
    }

    @Override
    protected int getDefaultCount() {
        // A new bar series takes the point count of the first other BarSeries2, subclasses
        // included, that has points. Otherwise it gets 6.
        if ((chart != null) && (chart.getSeriesCount() > 1)) {
            for (int i = 0; i < chart.getSeriesCount(); i++) {
                SeriesView series = chart.getSeries(i);
                if ((series != this) && (series instanceof BarSeries2) && (series.getCount() > 0)) {
                    return series.getCount();
                }
            }
        }

        return 6;
    }

    public ShapeBrush getShapeBrush() {
        return styleData;
    }

    public void setStacking(ShapeStyle value) {
        if (stacking != value) {
            stacking = value;
            // Applies the new mode to all same-kind series, so their stacking never differs from
            // this one's.
            syncStyle(true);
            invalidate();
        }
    }

    public boolean isRelative() {
        return clustered;
    }

    public Rect2 getStyle() {
        return bounds;
    }

    /**
     * Full footprint of one slot: barSize times groupSize, except for SIDE_ALL. Without centered
     * it is halved. Example: barSize 36 and groupSize 2 give 72, or 36 when not centered.
     */
    public int getBarWidth() {
        int result = barSize;
        if (stacking != ShapeStyle.SIDE_ALL) {
            result *= groupSize;
        }
        if (!centered) {
            result /= 2;
        }
        return result;
    }

    @Override
    public boolean isAscendingOrder() {
        return stacking == ShapeStyle.SELF_STACK ? !getPrimaryAxis().isInside() : super.isAscendingOrder();
    }

    @Override
    protected boolean isPointInside(int index) {
        // A rectangle with zero width or height is widened by one pixel toward the left or the
        // top. Without that, the intersection test would fail for points that collapse to a line.
        Rect2 rect1 = chart.getBounds();
        Rect2 rect2 = getPointAlign(index);
        if (rect1.width == 0) {
            rect1.x = rect1.getX() - 1;
            rect1.width += 1;
        }

        if (rect1.height == 0) {
            rect1.y = rect1.getY() - 1;
            rect1.height += 1;
        }

        if (rect2.width == 0) {
            rect2.x = rect2.getX() - 1;
            rect2.width += 1;
        }

        if (rect2.height == 0) {
            rect2.y = rect2.getY() - 1;
            rect2.height += 1;
        }
        return ChartUtils.intersects(rect1, rect2);
    }

    protected int getOffset(int value) {
        return 0;
    }

    public Pen getLinePen() {
        if (linePen == null) {
            linePen = new Pen(chart, TeeColor.DEFAULT_TEXT);
        }

        return linePen;
    }

    public Pen getPointerPen() {
        if (hoverPaint == null) {
            hoverPaint = new Pen(chart, TeeColor.DEFAULT_TEXT, false);
        }

        return hoverPaint;
    }

    @Override
    public void calcRange() {
        // Propagates to the sibling series when SIDE_ALL is active.
        updateCount(true);
    }

    /**
     * Index 0 does nothing, 1 turns per-point colors on and 2 to 5 pick a color mode. Higher and
     * negative indexes fall to the stacking styles or to the superclass.
     */
    @Override
    public void executeCommand(int index) {
        switch (index) {
            case 0:
                break;
            case 1:
                setUseColors(true);
                break;
            case 2:
                setColorMode(PointerStyle.FLAT);
                break;
            case 3:
                setColorMode(PointerStyle.ROUNDED);
                break;
            case 4:
                setColorMode(PointerStyle.SHADED);
                break;
            case 5:
                setColorMode(PointerStyle.BORDERED);
                break;
            default:
                // a single series gets a companion of its own class so stacking styles can be shown
                if (chart != null && chart.getSeriesCount() == 1) {
                    setStacking(ShapeStyle.STACKED);
                    try {
                        ChartSeries newSeries = (ChartSeries) getClass().newInstance();
                        newSeries.setChart(chart);
                        newSeries.setTitle("");
                        ((BarSeries2) newSeries).setStacking(ShapeStyle.STACKED);
                        newSeries.getMarks().setVisible(false);
                        ((BarSeries2) newSeries).barWidthPercent = barWidthPercent;
                        getMarks().setVisible(false);
                        newSeries.executeCommand(index);
                    } catch (InstantiationException | IllegalAccessException e) {}
                }
                // A subclass without stacking styles shifts the index by 3, so 6 and 7 reach SIDE
                // and SIDE_ALL and 8 goes to the superclass. Here hasStackingStyles always returns
                // true.
                if (!hasStackingStyles()) {
                    index += 3;
                }
                switch (index) {
                    case 6:
                        setStacking(ShapeStyle.STACKED);
                        break;
                    case 7:
                        setStacking(ShapeStyle.PERCENT);
                        break;
                    case 8:
                        setStacking(ShapeStyle.SELF_STACK);
                        break;
                    case 9:
                        setStacking(ShapeStyle.SIDE);
                        break;
                    case 10:
                        setStacking(ShapeStyle.SIDE_ALL);
                        break;
                    default:
                        super.executeCommand(index);
                        break;
                }
                break;
        }
    }

    /**
     * Arrow length plus getOffset, plus twice the mark pen width when that pen is visible. It is 0
     * with no points or hidden marks. Example: arrow 20 and pen width 1 give 22. The canvas font
     * is set to the marks font as a side effect.
     */
    protected int getLabelOffset(int valueIndex) {
        int result = 0;
        if ((getCount() > 0) && getMarks().isVisible()) {
            chart.getCanvas().setFont(getMarks().getFont());
            result = getMarks().getArrowLength() + getOffset(valueIndex);
            if (getMarks().getPen().isVisible()) {
                result += ChartUtils.round((getMarks().getPen().getWidth() * 2));
            }

        }
        return result;
    }

    /**
     * After the base range, and only when the axis chosen by isFlipped is disabled, lastIndex
     * moves forward and firstIndex backward over neighbors that still fall inside the chart. They
     * then move further over neighbors with an equal value in clearChildren.
     */
    protected void updateCount(boolean propagate) {
        super.calcRange();
        if (!(isFlipped() ? getLeftAxisField().enabled : getRightAxisField().enabled)) {
            while ((lastIndex < getCount() - 1) && isPointInside(lastIndex + 1)) {
                lastIndex++;
            }

            while ((lastIndex > -1) && (lastIndex < getCount() - 1) && (clearChildren.values[lastIndex] == clearChildren.values[lastIndex + 1])) {
                lastIndex++;
            }

            while ((firstIndex > 0) && isPointInside(firstIndex - 1)) {
                firstIndex--;
            }

            while ((firstIndex > 0) && (clearChildren.values[firstIndex] == clearChildren.values[firstIndex - 1])) {
                firstIndex--;
            }
        }
        // For SIDE_ALL, each other series of exactly this class is updated without propagation,
        // which prevents mutual recursion. Its lastIndex + 1 is added to this one. Example: a
        // sibling ending at index 4 adds 5.
        if ((getStacking() == ShapeStyle.SIDE_ALL) && propagate && chart != null) {
            for (int i = 0; i < chart.getSeriesCount(); i++) {
                if ((chart.getSeries(i).getClass() == this.getClass()) && (chart.getSeries(i) != this)) {
                    ((BarSeries2) chart.getSeries(i)).updateCount(false);
                    lastIndex += chart.getSeries(i).lastIndex + 1;
                }
            }
        }
    }

    /**
     * Shifts a pixel position by offsetPercent of the bar size, rounded. Example: barSize 36 and
     * 50 percent add 18.
     */
    protected int applyOffset(int value) {
        if (offsetPercent != 0) {
            return value + ChartUtils.round(offsetPercent * barSize * 0.01);
        } else {
            return value;
        }

    }

    public Alignment getAlignment() {
        return labelAlignment;
    }

    /**
     * The provider receives the series-wide mode as its default and may return another mode for
     * this point.
     */
    protected PointerStyle getColorMode(int valueIndex) {
        PointerStyle result = colorMode;
        if (colorProvider != null) {
            result = colorProvider.getColor(this, valueIndex, result);
        }

        return result;
    }

    protected Rect2 getPointAlign(int index) {
        return ChartUtils.empty();
    }

    /**
     * Calls paintItem at each tick position of the primary axis that lies strictly between the two
     * bounds, and only when the pointer pen is visible.
     */
    protected void paintRange(int firstIndex, int lastIndex, PointerStyle pointerStyle) {
        if (getPointerPen().isVisible()) {
            chart.getCanvas().setPen(getPointerPen());
            Axis axis = getPrimaryAxis();
            for (int index = 0; index < axis.ticks.positions.length; index++) {
                if ((axis.ticks.positions[index] > firstIndex) && (axis.ticks.positions[index] < lastIndex)) {
                    paintItem(axis.ticks.positions[index], pointerStyle);
                }
            }
        }
    }

    protected void paintItem(int position, PointerStyle pointerStyle) {}

    /**
     * Shading is applied before the marker draws. The outline goes through dragPoint with the
     * bounds field and markerColor, and the brush is switched off so that the fill is not painted
     * again.
     */
    protected void paintShape(int valueIndex, Rect2 rect) {
        applyShading(valueIndex);
        getMarker().draw(chart.getCanvas(), rect);
        if (linePen.isVisible()) {
            chart.getCanvas().getBrush().setActive(false);
            dragPoint(markerColor, bounds);
        }
    }

    /**
     * With a visible border, both corners are pulled inward so the fill stays inside it: point1 by
     * one pixel and point2 by round(width) - 1. Example: width 3 moves point2 up and left by 2.
     * The caller's Point objects are changed.
     */
    protected void paintLine(int valueIndex, Point point1, Point point2) {
        if (linePen.isVisible()) {
            point1.x++;
            point1.y++;
            int line = ChartUtils.round(linePen.getWidth()) - 1;
            point2.x -= line;
            point2.y -= line;
        }

        applyShading(valueIndex);
        getMarker().drawInBounds(chart.getCanvas(), point1.x, point1.y, point2.x, point2.y);
    }

    public void drawBarBorder(TeeColor color, int left, int top, int right, int bottom) {
        Canvas2 canvas = chart.getCanvas();
        if (styleData.isVisible()) {
            // A zero-width or zero-height rectangle is drawn as a line in the brush color.
            if (right != left && top != bottom) {
                // too thin to show a fill: paint the border in the fill color instead
                if (Math.abs(right - left) < canvas.getPen().getWidth() || Math.abs(bottom - top) < canvas.getPen().getWidth()) {
                    canvas.getPen().setColor(canvas.getBrush().getColor());
                    canvas.getPen().setVisible(true);
                    canvas.getBrush().setActive(false);
                }
            } else {
                canvas.getPen().setColor(canvas.getBrush().getColor());
                canvas.getPen().setVisible(true);
                canvas.drawLine(left, top, right, bottom);
            }
        }
        // The rectangle is drawn in every case, after the pen and brush settings above.
        canvas.drawRectangle(left, top, right, bottom);
    }

    public void dragPoint(TeeColor color, Rect2 rect) {
        drawBarBorder(color, rect.x, rect.y, rect.getRight(), rect.getBottom());
    }

    public Marker getMarker() {
        return getShapeBrush().getGradient();
    }

    @Override
    public void resizeSeries() {
        super.resizeSeries();
        if (innerPercent != 0) {
            // Half of the unused percentage is taken from the span between offset and margin and
            // added to the offset. Example: margin 200, offset 0 and innerPercent 80 give 200 * 20
            // * 0.005 = 20, so the offset becomes 20 and the margin 180. At the default of 100
            // nothing moves.
            int value = (int) ((getMarginBottom() - getHorizontalOffset()) * (100 - innerPercent) * 0.005);
            setHorizontalOffset(getHorizontalOffset() + value);
            setMarginBottom(getMarginBottom() - value);
        }
    }

    /**
     * Recomputes the shared layout and needs a chart. The mode in the branches below is this
     * series' stacking, which syncStyle keeps equal across the kind.
     */
    @Override
    public void noop() {
        super.noop();
        stackIndex = 1;
        totalCount = 0;
        groupSize = 0;
        maxPointCount = -1;
        groupCount = 0;
        boolean inLoop = false;
        for (int i = 0; i < chart.getSeriesCount(); i++) {
            SeriesView series = chart.getSeries(i);
            if (series.isEnabled() && sameKind(series)) {
                inLoop |= (series == this);
                int count = series.getCount();
                if ((maxPointCount == -1) || (count > maxPointCount)) {
                    maxPointCount = count;
                }

                // NONE and SELF_STACK give one bar per slot. SIDE and SIDE_ALL count every series.
                // STACKED and PERCENT count distinct stack groups. stackIndex grows only for
                // series or groups met before this one. Example: with three SIDE series and this
                // one second, groupSize is 3 and stackIndex is 2.
                if (stacking == ShapeStyle.NONE) {
                    groupSize = 1;
                } else if (stacking == ShapeStyle.SIDE || stacking == ShapeStyle.SIDE_ALL) {
                    groupSize++;
                    if (!inLoop) {
                        stackIndex++;
                    }
                } else if (stacking == ShapeStyle.STACKED || stacking == ShapeStyle.PERCENT) {
                    if (addGroup(((BarSeries2) series).stackGroup)) {
                        groupSize++;
                        if (!inLoop) {
                            stackIndex++;
                        }
                    }
                } else if (stacking == ShapeStyle.SELF_STACK) {
                    groupSize = 1;
                }

                if (!inLoop) {
                    totalCount += count;
                }
            }

            // Runs on every pass of the outer loop. Once this series' group is recorded,
            // stackIndex becomes the 1-based position of that group in groupIds.
            for (int j = 0; j < groupCount; j++) {
                if (groupIds[j] == stackGroup) {
                    stackIndex = ++j;
                    break;
                }
            }

            // A page size set on the chart overrides the largest series count.
            if (chart.getPage().getPageSize() > 0) {
                maxPointCount = chart.getPage().getPageSize();
            }
        }
        // The bar size follows from the groups and the axis length found above.
        calcMargin();
    }

    @Override
    public void assignIndex() {
        // Bars that share a layout take the start index of the first enabled same-kind series that
        // precedes them. Series of other kinds are passed over. The superclass assigns the index
        // when there is none, when it returns -1, or when stacking is NONE.
        if (stacking != ShapeStyle.NONE) {
            int startIndex = -1;
            for (int i = 0; i < chart.getSeriesCount(); i++) {
                SeriesView series = chart.getSeries(i);
                if (series.isEnabled()) {
                    if (series == this) {
                        break;
                    } else if (sameKind(series)) {
                        startIndex = series.getStartIndex();
                        break;
                    }
                }
            }
            if (startIndex == -1) {
                super.assignIndex();
            } else {
                seriesIndex = startIndex;
            }
        } else {
            super.assignIndex();
        }

    }

    protected boolean hasStackingStyles() {
        return true;
    }

    public ShapeStyle getStacking() {
        return stacking;
    }

    public double getBase() {
        return baseValue;
    }

    public boolean isSelectable() {
        return allowSelect;
    }

    public PointerStyle getColorModeValue() {
        return colorMode;
    }

    /**
     * Midpoint of the bounds span. Example: x 10 and right 30 give 20.
     */
    protected int getCenterIndex() {
        return (bounds.getX() + bounds.getRight()) / 2;
    }

    /**
     * Pixel where a bar starts. STACKED and SELF_STACK use the stack value. PERCENT uses the stack
     * as a percentage of the full group total, with this series and later ones included. Other
     * modes use baseValue with relativeScale, and index2 without it. Example: 30 below and a total
     * of 120 give 25%. A zero total yields 0.
     */
    protected int getStackedIndex(int index, int index2) {
        int result = 0;
        double stack = getStackValue(index, false);
        if ((stacking == ShapeStyle.STACKED) | (stacking == ShapeStyle.SELF_STACK)) {
            result = getYPositionOf(stack);
        } else {
            if (stacking == ShapeStyle.PERCENT) {
                double v = getStackValue(index, true);
                if (v != 0) {
                    result = getYPositionOf((100 * stack) / v);
                }
            } else {
                if (relativeScale) {
                    result = getYPositionOf(stack);
                } else {
                    result = index2;
                }
            }
        }

        return result;
    }

    protected void addBarMargins(IntRange margins) {
        // The bar size is recomputed first. groupSize is still the value left by the last noop.
        calcMargin();
        int width = getBarWidth();
        margins.left += width;
        margins.right = width + margins.right;
    }

    @Override
    protected int getLastIndexValue() {
        // Refreshes only this series' range without touching its siblings.
        updateCount(false);
        return lastIndex;
    }

    /**
     * Value a bar is stacked on. STACKED and PERCENT sum the earlier series through sumValues.
     * SELF_STACK sums this series' earlier points of the same sign, where zero counts as
     * non-negative. Other modes use baseValue. Example: values 3, -2, 4, 5 give 7 at index 3 and 0
     * at index 1.
     */
    public double getStackValue(int index, boolean includeCurrent) {
        double result;
        if ((stacking == ShapeStyle.STACKED) || (stacking == ShapeStyle.PERCENT)) {
            result = sumValues(index, includeCurrent);
        } else if (stacking == ShapeStyle.SELF_STACK) {
            result = 0;
            if (displayedValues.values[index] >= 0) {
                for (int i = 0; i < index; i++) {
                    if (displayedValues.values[i] >= 0) {
                        result += displayedValues.values[i];
                    }

                }
            } else {
                for (int i = 0; i < index; i++) {
                    if (displayedValues.values[i] < 0) {
                        result += displayedValues.values[i];
                    }

                }
            }
        } else {
            result = baseValue;
        }

        return result;
    }

    protected void paintSelection(TeeColor color) {
        chart.getCanvas().setPen(linePen);
        // The selection color replaces the line pen color only when that color is transparent.
        if (color.isTransparent()) {
            chart.getCanvas().getPen().setColor(color);
        }

        // A brush without a pattern gets SOLID before the chart applies its colors.
        if (getShapeBrush().getPattern() == null) {
            getShapeBrush().setPattern(PatternKind.SOLID);
        }

        chart.applyColors(color, getShapeBrush(), chart.getPanel().getColor());
    }
}
