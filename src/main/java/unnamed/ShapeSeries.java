/*
 * Draws bar-like points in one of several shapes, chosen per point, in 2D or 3D, on top of
 * BarSeries2's stacking modes. selectIndex is the entry point for each point. It stores the
 * point's colour and its bounds from getPointAlign, orders top and bottom, and calls drawMark,
 * which picks the shape from the point's PointerStyle. Pixel positions come from getXPosition,
 * getYPosition and getPosition, which change with the stacking mode. The range getters and margin
 * methods size the axes to match. bounds and currentColor are shared state: selectIndex sets them,
 * and drawMark and paintItem read them.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class ShapeSeries extends BarSeries2 {

    /** The colour of the point being drawn; selectIndex sets it. */
    private TeeColor currentColor;
    /** 3D shapes draw their sides darker than their front. */
    private boolean dark3D = true;

    public ShapeSeries() {
        this((Chart) null);
    }

    public ShapeSeries(Chart chart) {
        super(chart);
    }

    /**
     * Draws one point between the pixel rows top and bottom, taking its horizontal extent from
     * bounds. When called from selectIndex, top is the smaller row. It begins by painting the
     * selection in currentColor.
     */
    public void drawMark(int index, int top, int bottom) {
        paintSelection(this.currentColor);

        // Used as the X of the triangle apexes and of the arrow shaft.
        int centerX = getCenterIndex();

        PointerStyle colorMode = getColorMode(index);
        Canvas2 canvas = this.chart.getCanvas();
        // selectionBounds refers to the same object as this.bounds, so the POINTER_9 changes made
        // through it also change bounds.
        Rect2 selectionBounds = this.bounds;
        // 3D and 2D map styles differently. POINTER_8 has no branch in either, so it gets only the
        // trailing paintRange.
        if (this.chart.getSettings().isThreeD()) {
            if (colorMode == PointerStyle.POINTER_0) {
                canvas.cube(selectionBounds.x, top, selectionBounds.getRight(), bottom, getInnerLeft(), getInnerRight(), this.dark3D);
            } else if (colorMode == PointerStyle.POINTER_1) {
                canvas.pyramid(true, selectionBounds.x, top, selectionBounds.getRight(), bottom, getInnerLeft(), getInnerRight(), this.dark3D);
            } else if (colorMode == PointerStyle.POINTER_2) {
                // The same pyramid call as POINTER_1 with top and bottom swapped.
                canvas.pyramid(true, selectionBounds.x, bottom, selectionBounds.getRight(), top, getInnerLeft(), getInnerRight(), this.dark3D);
            } else if (colorMode == PointerStyle.POINTER_3) {
                canvas.cylinder(true, this.bounds, getInnerLeft(), getInnerRight(), this.dark3D);
            } else if (colorMode == PointerStyle.POINTER_4) {
                canvas.ellipseRect(this.bounds, getInnerTop(), true);
            } else if (colorMode == PointerStyle.POINTER_5) {
                // The arrow runs from bottom to top at centerX, passing the bar width and half of
                // it as its size arguments.
                canvas.drawArrow(true, new Point(centerX, bottom), new Point(centerX, top),
                        selectionBounds.width, selectionBounds.width / 2, getInnerTop());
            } else if (colorMode == PointerStyle.POINTER_6) {
                canvas.cube(selectionBounds.x, top, selectionBounds.getRight(), bottom, getInnerLeft(), getInnerRight(), this.dark3D);
                // The gradient front is drawn only when the canvas rotates fully or the view is orthogonal.
                if (canvas.supportsFullRotation() || this.chart.getSettings().isOrthogonal()) {
                    paintLine(index, canvas.calc3DPoint(selectionBounds.x, top, getInnerLeft()), canvas.calc3DPoint(selectionBounds.getRight(), bottom, getInnerLeft()));
                }
            } else if (colorMode == PointerStyle.POINTER_7) {
                canvas.pyramidRect(true, this.bounds, getInnerLeft(), getInnerRight(), this.dark3D);
            } else if (colorMode == PointerStyle.POINTER_9) {
                // Moves y to the old bottom and sets height to minus the old height, so the rect
                // covers the same rows in the opposite direction. Example: y 50 with height 20
                // becomes y 70 with height -20. bounds keeps this form after the call.
                double barHeight = selectionBounds.getHeight();
                selectionBounds.y = selectionBounds.getBottom();
                this.bounds.height = (int) (this.bounds.height - barHeight * 2.0d);
                canvas.pyramidRect(true, this.bounds, getInnerLeft(), getInnerRight(), this.dark3D);
            }
        } else if ((colorMode == PointerStyle.POINTER_0) | (colorMode == PointerStyle.POINTER_3)) {
            dragPoint(this.currentColor, this.bounds);
        } else if ((colorMode == PointerStyle.POINTER_1) | (colorMode == PointerStyle.POINTER_7)) {
            canvas.drawPolygon(new Point[]{
                    new Point(selectionBounds.x, bottom),
                    new Point(centerX, top),
                    new Point(selectionBounds.getRight(), bottom)
            });
        } else if ((colorMode == PointerStyle.POINTER_2) | (colorMode == PointerStyle.POINTER_9)) {
            canvas.drawPolygon(new Point[]{
                    new Point(selectionBounds.x, top),
                    new Point(centerX, bottom),
                    new Point(selectionBounds.getRight(), top)
            });
        } else if (colorMode == PointerStyle.POINTER_4) {
            canvas.ellipse(this.bounds);
        } else if (colorMode == PointerStyle.POINTER_5) {
            canvas.drawArrow(true, new Point(centerX, bottom), new Point(centerX, top),
                    selectionBounds.width, selectionBounds.width / 2, getInnerTop());
        } else if (colorMode == PointerStyle.POINTER_6) {
            // Passes a rect rebuilt from bounds' X span and the top and bottom rows.
            paintShape(index, new Rect2(selectionBounds.x, top, selectionBounds.getRight() - selectionBounds.x, bottom - top));
        }
        paintRange(top, bottom, colorMode);
    }

    @Override
    protected void paintItem(int index, PointerStyle style) {
        // After the base paint, POINTER_0 and 6 get a horizontal 3D line across the full bar
        // width. POINTER_5 gets one inset by a quarter of the width on each side. Example: width
        // 40 gives an inset of 10.
        super.paintItem(index, style);

        if ((style == PointerStyle.POINTER_0) | (style == PointerStyle.POINTER_6)) {
            this.chart.getCanvas().horizontalLine3D(this.bounds.getX(), this.bounds.getRight(), index, getInnerLeft());
        } else if (style == PointerStyle.POINTER_5) {
            int offset = this.bounds.width / 4;
            this.chart.getCanvas().horizontalLine3D(this.bounds.getX() + offset, this.bounds.getRight() - offset, index, getInnerTop());
        }

        // In 3D, draw the side face that is turned towards the viewer
        if (this.chart.getSettings().isThreeD() && (style == PointerStyle.POINTER_0 | style == PointerStyle.POINTER_6)) {
            // If the right face's three projected corners are not clockwise, the depth line goes
            // on the right edge. Otherwise it goes on the left edge, and only when the left face's
            // corners are clockwise.
            if (Graphics3DBase.isClockwise(this.chart.getCanvas().projectCoords(this.bounds.getRight(), this.bounds.getBottom(),
                    getInnerLeft()), this.chart.getCanvas().projectCoords(this.bounds.getRight(), this.bounds.getBottom(),
                    getInnerRight()), this.chart.getCanvas().projectCoords(this.bounds.getRight(), this.bounds.getY(), getInnerRight()))) {

                if (Graphics3DBase.isClockwise(this.chart.getCanvas().projectCoords(this.bounds.getX(), this.bounds.getBottom(),
                        getInnerLeft()), this.chart.getCanvas().projectCoords(this.bounds.getX(), this.bounds.getBottom(),
                        getInnerRight()), this.chart.getCanvas().projectCoords(this.bounds.getX(), this.bounds.getY(),
                        getInnerRight()))) {

                    this.chart.getCanvas().zLine3D(this.bounds.getX(), index, getInnerLeft(), getInnerRight());
                }
            } else {
                this.chart.getCanvas().zLine3D(this.bounds.getRight(), index, getInnerLeft(), getInnerRight());
            }
        }
    }

    @Override
    protected void placeLabel(int index, String text, MarkPlacement pos) {
        // pos is changed in place before it reaches the base placeLabel.
        int dataOffset = this.barSize / 2;

        // Example: mark size 10 and distance 5 give 15. For non-relative bars whose origin lies
        // below the bar's getPosition row, this becomes -15 minus the label height, so corner.y
        // increases and the label moves down.
        int labelsMargin = getMarks().getLayout().getSize() + getMarks().getLayout().getDistance();

        if (!isRelative()) {
            if (pos.origin.getY() > getPosition(index)) {
                labelsMargin = -labelsMargin - pos.height;
                pos.origin.y += getMarks().getLayout().getDistance();
            } else {
                pos.origin.y -= getMarks().getLayout().getDistance();
            }

            // Every position moves right by half the bar width. Example: barSize 30 moves them by
            // 15.
            pos.corner.x += dataOffset;
            pos.corner.y -= labelsMargin;

            pos.anchor.x += dataOffset;
            pos.anchor.y -= labelsMargin;

            pos.origin.x = pos.origin.x + dataOffset;
            pos.origin.y--;
        } else {
            SeriesLegend theChartLegend = getChart().getLegend();
            // In relative mode, every label placement hides the chart legend.
            theChartLegend.setVisible(false);

            pos.corner.x += dataOffset;

            int barTop = getYPosition(index);
            int barBottom = getPosition(index);

            if (getAlignment() == Alignment.Start) {
                if ((getChart().getAspect().getRotation() == 90.0d) || (getChart().getAspect().getRotation() == 270.0d)) {
                    // At a rotation of exactly 90 or 270 the gap grows to 10 plus 0.8 times the
                    // font size. Example: font size 10 adds 18 on top of the bar span.
                    pos.corner.y -= (barTop - barBottom) + (10 + TextUtils.round(getChart().getFont().getSize() * 0.8d));
                } else {
                    pos.corner.y -= (barTop - barBottom) + TextUtils.round(getChart().getFont().getSize() / 2);
                }
            } else if (getAlignment() == Alignment.Center) {
                if ((getChart().getAspect().getRotation() == 90.0d) || (getChart().getAspect().getRotation() == 270.0d)) {
                    pos.corner.y = barTop - ((barTop - barBottom) / 2) - (getChart().getLabelHeight(index) / 2);
                } else {
                    // Example: barTop 100, barBottom 200 and font size 10 give 100 + 50 - 5 = 145.
                    pos.corner.y = barTop - ((barTop - barBottom) / 2) - TextUtils.round(getChart().getFont().getSize() / 2);
                }

            } else if (getAlignment() == Alignment.End) {
                if ((getChart().getAspect().getRotation() == 90.0d) || (getChart().getAspect().getRotation() == 270.0d)) {
                    pos.corner.y += getChart().getLabelHeight(index);
                } else {
                    // Example: font size 10 moves the label 22 pixels down.
                    pos.corner.y = (int) (pos.corner.y + Math.round(getChart().getFont().getSize() * 2.2d));
                }
            }
        }

        // The label moves off the earlier marks it overlaps only when selectable. It is drawn either way.
        if (isSelectable()) {
            marks.adjustOverlaps(firstIndex, index, pos);
        }

        super.placeLabel(index, text, pos);
    }

    @Override
    public void calcHorizMargins(IntRange range) {
        super.calcHorizMargins(range);
        addBarMargins(range);
    }

    @Override
    protected boolean hitTest(int index, Point point) {
        boolean result = false;
        int left = getXPosition(index);
        // X span check is inclusive: left to left + barSize.
        if (point.x < left || point.x > left + this.barSize) {
            return result;
        }
        int top = getYPosition(index);
        int bottom = getPosition(index);
        // After the swap, top is the smaller row for the shape tests below.
        if (bottom < top) {
            int tmp = bottom;
            bottom = top;
            top = tmp;
        }
        PointerStyle style = getColorModeValue();
        if (style == PointerStyle.POINTER_2) {
            result = Graphics3DBase.isPointInTriangle(point, left, left + this.barSize, top, bottom);
        } else if ((style == PointerStyle.POINTER_1) | (style == PointerStyle.POINTER_7)) {
            // The same triangle test as POINTER_2 with the top and bottom arguments swapped.
            result = Graphics3DBase.isPointInTriangle(point, left, left + this.barSize, bottom, top);
        } else if (style == PointerStyle.POINTER_4) {
            result = Graphics3DBase.isPointInRoundRect(point, new Rect2(left, top, this.barSize, bottom - top));
        } else {
            // Remaining styles use the full rectangle, inclusive at both edges.
            if (point.y < top) {
                return result;
            }
            if (point.y > bottom) {
                return result;
            }
            result = true;
        }
        return result;
    }

    @Override
    public void noop() {
        // Example: chart rect height 400 with bounds 0 to 10 gives 400 / (10 * 4) = 10.
        int shadowY = (int) (this.chart.getChartRect().getHeight() / ((getMaxYValue() - getYMin()) * 4));
        Rect2 insideRect = TextUtils.newRect(this.chart.getChartRect().getTop() - shadowY,
                0, shadowY + (this.chart.getChartRect().getWidth() + this.chart.getMargin().getSize()),
                this.chart.getBounds().getHeight());
        // The projection is set before super.noop runs.
        this.chart.getCanvas().calcPerspective(insideRect);
        super.noop();
    }

    @Override
    public void calcVertMargins(IntRange range) {
        super.calcVertMargins(range);

        int newY = getLabelOffset(0);
        if (newY > 0) {
            newY++;
            // A relative scale with total below baseValue widens the near side. A non-relative
            // scale, or a max above baseValue, widens the far side. Which field is near depends on
            // axis orientation.
            if (this.relativeScale) {
                if (super.getMinYValue() < this.baseValue) {
                    if (getRightAxisField().isHorizontal())
                        range.left = range.left + newY;
                    else
                        range.right = range.right + newY;
                }
            }

            if (!this.relativeScale || (super.getMaxYValue() > this.baseValue)) {
                if (getRightAxisField().isHorizontal())
                    range.right = range.right + newY;
                else
                    range.left = range.left + newY;
            }
        }
    }

    @Override
    protected int getOffset(int index) {
        // The mark's font height, the same for every index.
        return this.chart.getCanvas().getFontHeight();
    }

    /**
     * The row for the bar's other end from getYPosition, taken from getStackedIndex with the right
     * axis maxPixel.
     */
    public int getPosition(int index) {
        return getStackedIndex(index, getRightAxisField().maxPixel);
    }

    @Override
    public void selectIndex(int index) {
        this.currentColor = getColorAt(index);
        if (this.currentColor != TeeColor.AUTOMATIC) {
            this.bounds = getPointAlign(index);
            int top = this.bounds.getY();

            // Zero values are skipped only in STACKED, PERCENT and SELF_STACK stacking.
            if ((getDisplayedValues().getValue(index) != 0.0d) || ((this.stacking != ShapeStyle.STACKED)
                    && (this.stacking != ShapeStyle.PERCENT) && (this.stacking != ShapeStyle.SELF_STACK))) {

                if (this.bounds.getBottom() > top) {
                    drawMark(index, top, this.bounds.getBottom());
                } else {
                    drawMark(index, this.bounds.getBottom(), top);
                }
            }
        }
    }

    @Override
    protected Rect2 getPointAlign(int index) {
        Rect2 result;

        if (index < getCount()) {
            int left = getXPosition(index);

            int right;
            // Full-width bars with offset 0 stretch to the neighbour's X, leaving no gap. The
            // end bar without a neighbour uses barSize.
            if (this.barWidthPercent == 100 && this.offsetPercent == 0 &&
                    (this.stacking != ShapeStyle.SELF_STACK && this.stacking != ShapeStyle.SIDE)) {
                if (getLeftAxisField().isHorizontal()) {
                    right = (index < getCount() - 1 ? getXPosition(index + 1) : left + this.barSize);
                } else {
                    right = (index < getCount() - 1 ? getXPosition(index + 1) : left + this.barSize);
                }
            } else {
                right = left + this.barSize;
            }

            result = TextUtils.newRect(left, getYPosition(index), right, getPosition(index));

            if (getLinePen().isVisible() && !this.chart.getSettings().isThreeD()) {
                result.width++;
            }
        } else {
            result = TextUtils.empty();
        }
        return result;
    }

    @Override
    public int getXPosition(int index) {
        int result;
        if (this.stacking == ShapeStyle.SIDE_ALL) {
            // SIDE_ALL bars are placed by totalCount + index, not by X value.
            result = getLeftAxisField().calcPosValue(this.totalCount + index) - (this.barSize / 2);
        } else if (this.stacking == ShapeStyle.SELF_STACK) {
            // SELF_STACK puts every point at the same X.
            result = super.leftIndexOf(getMinXValue()) - (this.barSize / 2);
        } else {
            result = super.getXPosition(index);
            if (this.stacking == ShapeStyle.NONE) {
                // NONE centres the bar on its X. Example: centre 200 with barSize 20 gives 190.
                result -= this.barSize / 2;
            } else {
                // Example: barSize 20, stackIndex 2, groupSize 1 gives round(20 * (2 - 0.5 -
                // 1)) = 10.
                result += TextUtils.round(this.barSize * ((this.stackIndex - (this.groupSize * 0.5d)) - 1.0d));
            }
        }
        return applyOffset(result);
    }

    @Override
    public double getMaxYValue() {
        return getMaxValue(super.getMaxYValue());
    }

    @Override
    public int getYPosition(int index) {
        int value = 0;
        if (((this.stacking == ShapeStyle.NONE) | (this.stacking == ShapeStyle.SIDE))
                | (this.stacking == ShapeStyle.SIDE_ALL)) {
            value = super.getYPosition(index);
        } else {
            double offset = this.yValues.values[index] + getStackValue(index, false);
            // STACKED and SELF_STACK plot the stacked value directly. The other modes plot it as a
            // percentage of the stack total.
            if ((this.stacking == ShapeStyle.STACKED) || (this.stacking == ShapeStyle.SELF_STACK)) {
                value = rightIndexOf(offset);
            } else {
                double total = getStackValue(index, true);
                if (total != 0.0d) {
                    value = rightIndexOf((offset * 100.0d) / total);
                }
            }
        }
        return value;
    }

    @Override
    public double getMinYValue() {
        return getMinValue(super.getMinYValue());
    }

    @Override
    public double getMaxXValue() {
        // SELF_STACK shrinks the X range to the single value from getMinXValue.
        if (this.stacking == ShapeStyle.SELF_STACK) {
            return getMinXValue();
        }
        if (this.stacking == ShapeStyle.SIDE_ALL) {
            // Example: totalCount 2 with 5 points gives an X total of 6.
            return this.totalCount + getCount() - 1;
        }
        return super.getMaxXValue();
    }

    @Override
    protected boolean hasOtherSeries() {
        // SIDE_ALL bars never share their depth with other series.
        if (this.stacking == ShapeStyle.SIDE_ALL) {
            return false;
        }
        return super.hasOtherSeries();
    }

    @Override
    public double getMinXValue() {
        // SELF_STACK uses the series' index in the chart as the X for all of its points.
        if (this.stacking == ShapeStyle.SELF_STACK) {
            return this.chart.indexOf(this);
        }
        return super.getMinXValue();
    }
}
