package unnamed;

import com.talverex.teechart.drawing.Point;

/**
 * Bar-like series that draws each point as one PointerStyle shape between a top and bottom pixel
 * row.
 */
public class ShapeSeries extends BarSeries2 {

    public ShapeSeries() {
        this((ChartHost) null);
    }

    public ShapeSeries(ChartHost chartHost) {
        super(chartHost);
    }

    /**
     * Callers pass top no greater than bottom; selectIndex orders them. The shape comes from the
     * colour mode of point index.
     */
    public void drawMark(int index, int top, int bottom) {
        paintSelection(this.currentColor);

        int centerX = getCenterIndex();

        PointerStyle colorMode = getColorMode(index);
        Canvas2 canvas = this.chart.getCanvas();
        Rect2 selectionBounds = this.bounds;
        // 3D and 2D map styles differently. POINTER_8 has no branch in either, so it gets only the
        // trailing drawRectAt.
        if (this.chart.getSettings().isThreeD()) {
            if (colorMode == PointerStyle.POINTER_0) {
                canvas.drawBlock(selectionBounds.x, top, selectionBounds.getRight(), bottom, getInnerLeft(), getInnerRight(), this.outlinePen);
            } else if (colorMode == PointerStyle.POINTER_1) {
                canvas.drawBlock(true, selectionBounds.x, top, selectionBounds.getRight(), bottom, getInnerLeft(), getInnerRight(), this.outlinePen);
            } else if (colorMode == PointerStyle.POINTER_2) {
                // Top and bottom are swapped relative to POINTER_1 to turn the block upside down.
                canvas.drawBlock(true, selectionBounds.x, bottom, selectionBounds.getRight(), top, getInnerLeft(), getInnerRight(), this.outlinePen);
            } else if (colorMode == PointerStyle.POINTER_3) {
                canvas.drawBlockShadow(true, this.bounds, getInnerLeft(), getInnerRight(), this.outlinePen);
            } else if (colorMode == PointerStyle.POINTER_4) {
                canvas.drawRingAt(this.bounds, getInnerTop());
            } else if (colorMode == PointerStyle.POINTER_5) {
                // The arrow runs from bottom to top through centerX. The size arguments are the
                // bar width and half of it.
                canvas.drawArrow(true, new Point(centerX, bottom), new Point(centerX, top),
                        selectionBounds.width, selectionBounds.width / 2, getInnerTop());
            } else if (colorMode == PointerStyle.POINTER_6) {
                canvas.drawBlock(selectionBounds.x, top, selectionBounds.getRight(), bottom, getInnerLeft(), getInnerRight(), this.outlinePen);
                // The label is drawn only when the canvas is lit or chart labels are shown.
                if (canvas.isLit() || this.chart.getSettings().isShowLabels()) {
                    drawLabelAt(index, canvas.getRectEdge(selectionBounds.x, top, getInnerLeft()), canvas.getRectEdge(selectionBounds.getRight(), bottom, getInnerLeft()));
                }
            } else if (colorMode == PointerStyle.POINTER_7) {
                canvas.drawBlock(true, this.bounds, getInnerLeft(), getInnerRight(), this.outlinePen, this.fillBrush);
            } else if (colorMode == PointerStyle.POINTER_9) {
                // selectionBounds is the same object as this.bounds, so these writes change the
                // field. Example: height 20 moves y to the old bottom and sets height to 20 - 2*20
                // = -20.
                double barHeight = selectionBounds.getHeight();
                selectionBounds.y = selectionBounds.getBottom();
                this.bounds.height = (int) (this.bounds.height - barHeight * 2.0d);
                canvas.drawBlock(true, this.bounds, getInnerLeft(), getInnerRight(), this.outlinePen, this.fillBrush);
            }
        } else if ((colorMode == PointerStyle.POINTER_0) | (colorMode == PointerStyle.POINTER_3)) {
            drawPolygonAt(this.currentColor, this.bounds);
        } else if ((colorMode == PointerStyle.POINTER_1) | (colorMode == PointerStyle.POINTER_7)) {
            // Upward triangle: base along bottom, apex at centerX on top.
            canvas.drawPolygon(new Point[]{
                    new Point(selectionBounds.x, bottom),
                    new Point(centerX, top),
                    new Point(selectionBounds.getRight(), bottom)
            });
        } else if ((colorMode == PointerStyle.POINTER_2) | (colorMode == PointerStyle.POINTER_9)) {
            // Downward triangle: base along top, apex at centerX on bottom.
            canvas.drawPolygon(new Point[]{
                    new Point(selectionBounds.x, top),
                    new Point(centerX, bottom),
                    new Point(selectionBounds.getRight(), top)
            });
        } else if (colorMode == PointerStyle.POINTER_4) {
            canvas.drawRingAt(this.bounds);
        } else if (colorMode == PointerStyle.POINTER_5) {
            canvas.drawArrow(true, new Point(centerX, bottom), new Point(centerX, top),
                    selectionBounds.width, selectionBounds.width / 2, getInnerTop());
        } else if (colorMode == PointerStyle.POINTER_6) {
            drawRectAt(index, new Rect2(selectionBounds.x, top, selectionBounds.getRight() - selectionBounds.x, bottom - top));
        }
        // Runs for every style after the shape branch, including styles with no branch above.
        drawRectAt(top, bottom, colorMode);
    }

    @Override
    protected void drawShapeAt(int index, PointerStyle style) {
        // The base shape is drawn first, then the frame overlays go on top.
        super.drawShapeAt(index, style);

        if ((style == PointerStyle.POINTER_0) | (style == PointerStyle.POINTER_6)) {
            this.chart.getCanvas().drawRectFrameAt(getBounds().getX(), getBounds().getRight(), index, this.startZ);
        } else if (style == PointerStyle.POINTER_5) {
            // The frame is inset by a quarter of the width on each side. Width 40 gives offset 10,
            // spanning x+10 to right-10.
            int offset = getBounds().width / 4;
            this.chart.getCanvas().drawRectFrameAt(getBounds().getX() + offset, getBounds().getRight() - offset, index, this.middleZ);
        }

        // In 3D, draw the side face that is turned towards the viewer
        if (this.chart.getSettings().isThreeD() && (style == PointerStyle.POINTER_0 | style == PointerStyle.POINTER_6)) {
            // When the right edge's projected winding is clockwise, the left face is drawn only if
            // its winding is clockwise too. Otherwise the right face is drawn.
            if (Graphics3DBase.isClockwise(this.chart.getCanvas().projectCoord(getBounds().getBottom(), getBounds().getRight(),
                    this.startZ), this.chart.getCanvas().projectCoord(getBounds().getBottom(), getBounds().getRight(),
                    this.endZ), this.chart.getCanvas().projectCoord(getBounds().getRight(), getBounds().getY(), this.endZ))) {

                if (Graphics3DBase.isClockwise(this.chart.getCanvas().projectCoord(getBounds().getX(), getBounds().getBottom(),
                        this.startZ), this.chart.getCanvas().projectCoord(getBounds().getX(), getBounds().getBottom(),
                        this.endZ), this.chart.getCanvas().projectCoord(getBounds().getX(), getBounds().getY(),
                        this.endZ))) {

                    this.chart.getCanvas().drawBoxFace(getBounds().getX(), index, this.startZ, this.endZ);
                }
            } else {
                this.chart.getCanvas().drawBoxFace(getBounds().getRight(), index, this.startZ, this.endZ);
            }
        }
    }

    @Override
    protected void drawLabelAt(int index, String text, MarkPlacement pos) {
        // pos is changed in place before it reaches the base drawLabelAt.
        int dataOffset = this.barWidth / 2;

        int labelsMargin = getChart().getMetrics().getLabelWidth() + getChart().getMetrics().getPadding();

        if (!isRelative()) {
            // A label origin below the base pixel flips the margin and subtracts the label height,
            // pushing the label to that side.
            if (pos.origin.getY() > getPosition(index)) {
                labelsMargin = -labelsMargin - pos.height;
                pos.origin.y += getChart().getMetrics().getPadding();
            } else {
                pos.origin.y -= getChart().getMetrics().getPadding();
            }

            pos.corner.x += dataOffset;
            pos.corner.y -= labelsMargin;

            pos.anchor.x += dataOffset;
            pos.anchor.y -= labelsMargin;

            pos.origin.x = pos.origin.x + dataOffset;
            // Shifts the origin up by one extra pixel after the padding.
            pos.origin.y--;
        } else {
            SeriesLegend theChartLegend = getChart().getLegend();
            // Relative mode hides the chart legend on every call, as a side effect.
            theChartLegend.setVisible(false);

            pos.corner.x += dataOffset;

            int barTop = getYPosition(index);
            int barBottom = getPosition(index);

            if (getAlignment() == Alignment.Start) {
                // Only exactly 90 or 270 degrees count as rotated.
                if ((getChart().getAngle() == 90.0d) || (getChart().getAngle() == 270.0d)) {
                    // Font size 10 adds 10 + round(8.0) = 18 pixels beyond the bar height.
                    pos.corner.y -= (barTop - barBottom) + (10 + TextUtils.round(getChart().getFont().getSize() * 0.8d));
                } else {
                    pos.corner.y -= (barTop - barBottom) + TextUtils.round(getChart().getFont().getSize() / 2);
                }
            } else if (getAlignment() == Alignment.Center) {
                if ((getChart().getAngle() == 90.0d) || (getChart().getAngle() == 270.0d)) {
                    pos.corner.y = barTop - ((barTop - barBottom) / 2) - (getChart().getLabelHeight(index) / 2);
                } else {
                    pos.corner.y = barTop - ((barTop - barBottom) / 2) - (getChart().getFont().getSize() / 2);
                }

            } else if (getAlignment() == Alignment.End) {
                if ((getChart().getAngle() == 90.0d) || (getChart().getAngle() == 270.0d)) {
                    pos.corner.y += getChart().getLabelHeight(index);
                } else {
                    pos.corner.y = (int) (pos.corner.y + Math.round(getChart().getFont().getSize() * 2.2d));
                }
            }
        }

        // The label is registered with the chart only when selectable. It is drawn either way.
        if (isSelectable()) {
            getChart().addLabel(marks, index, pos);
        }

        super.drawLabelAt(index, text, pos);
    }

    @Override
    public void calcMargins(IntRange range) {
        super.calcMargins(range);
        calcBarMargins(range);
    }

    @Override
    protected boolean hitTest(int index, Point point) {
        boolean result = false;
        int left = getXPosition(index);
        // X span check is inclusive: left to left + barWidth.
        if (point.x < left || point.x > left + this.barWidth) {
            return result;
        }
        int top = getYPosition(index);
        int bottom = getPosition(index);
        // Normalises so top is at most bottom, whichever way the bar grows.
        if (bottom < top) {
            int tmp = bottom;
            bottom = top;
            top = tmp;
        }
        PointerStyle style = getPointer();
        if (style == PointerStyle.POINTER_2) {
            result = Graphics3DBase.isPointInTriangle(point, left, left + this.barWidth, top, bottom);
        } else if ((style == PointerStyle.POINTER_1) | (style == PointerStyle.POINTER_7)) {
            result = Graphics3DBase.isPointInTriangle(point, left, left + this.barWidth, bottom, top);
        } else if (style == PointerStyle.POINTER_4) {
            result = Graphics3DBase.isPointInRoundRect(point, new Rect2(left, top, left + this.barWidth, bottom));
        } else {
            // The default styles use an inclusive rectangle test on Y.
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
    public void prepareAxes() {
        // Example: units height 400 with bounds 0 to 10 gives 400 / (10 * 4) = 10.
        int shadowY = (int) (this.chart.getUnits().getHeight() / ((getUpperBound() - getLowerBound()) * 4));
        Rect2 insideRect = TextUtils.newRect(this.chart.getLayout().getFrame().getTop() - shadowY,
                0, shadowY + (this.chart.getUnits().getWidth() + this.chart.getSettings().getMargin()),
                this.chart.getBounds().getHeight());
        // The projection is set before super.prepareAxes runs.
        this.chart.getCanvas().setProjection(insideRect);
        super.prepareAxes();
    }

    @Override
    public void adjustBounds(IntRange range) {
        super.adjustBounds(range);

        // newY is one pixel more than the first label offset. Offset 5 adds 6.
        int newY = getLabelOffset(0);
        if (newY > 0) {
            newY++;
            // A relative scale with total below threshold widens the near side. A non-relative
            // scale, or a max above threshold, widens the far side. Which field is near depends on
            // axis orientation.
            if (this.relativeScale) {
                if (super.getYTotal() < threshold) {
                    if (getRightAxis().isHorizontal())
                        range.left = range.left + newY;
                    else
                        range.right = range.right + newY;
                }
            }

            if (!this.relativeScale || (super.getYMax() > threshold)) {
                if (getRightAxis().isHorizontal())
                    range.right = range.right + newY;
                else
                    range.left = range.left + newY;
            }
        }
    }

    @Override
    protected int getPointAlignOffset(int index) {
        // Same baseline for every index.
        return this.chart.getCanvas().getBaseline();
    }

    public int getPosition(int index) {
        return getPosition(index, getRightAxis().barBase);
    }

    @Override
    public void selectIndex(int index) {
        this.currentColor = getColorAt(index);
        // AUTOMATIC colour skips drawing the point entirely.
        if (this.currentColor != TeeColor.AUTOMATIC) {
            this.bounds = getPointBounds(index);
            int top = this.bounds.getY();

            // Zero values are skipped only in CENTER, STACK_ALL and MIDDLE stacking.
            if ((this.barValues.getValue(index) != 0.0d) || ((isStackingMode() != StackingMode.CENTER)
                    && (isStackingMode() != StackingMode.STACK_ALL) && (isStackingMode() != StackingMode.MIDDLE))) {

                if (this.bounds.getBottom() > top) {
                    drawMark(index, top, this.bounds.getBottom());
                } else {
                    drawMark(index, this.bounds.getBottom(), top);
                }
            }
        }
    }

    @Override
    protected Rect2 getPointBounds(int index) {
        Rect2 result;

        // An index at or past the count gives an empty rectangle instead of a failure.
        if (index < getCount()) {
            int left = getXPosition(index);

            int right;
            // Full-width bars with alignment 0 stretch to the neighbour's X, leaving no gap. The
            // end bar without a neighbour uses barWidth.
            if (this.barWidthPercent == 100 && this.alignment == 0 &&
                    (this.mode != StackingMode.MIDDLE && this.mode != StackingMode.BOTTOM)) {
                if (getLeftAxis().isHorizontal()) {
                    right = (index > 0 ? getXPosition(index - 1) : left + this.barWidth);
                } else {
                    right = (index < getCount() - 1 ? getXPosition(index + 1) : left + this.barWidth);
                }
            } else {
                right = left + this.barWidth;
            }

            result = TextUtils.newRect(left, getYPosition(index), right, getPosition(index));

            // In 2D a visible line pen widens the rectangle by one pixel.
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
        if (this.mode == StackingMode.CENTER_BARS) {
            // Centred bars are placed by startIndex + index, not by X value.
            result = getLeftAxis().getPosition(this.startIndex + index) - (this.barWidth / 2);
        } else if (this.mode == StackingMode.MIDDLE) {
            // MIDDLE puts every point at the same X.
            result = super.toXPixel(getXMax()) - (this.barWidth / 2);
        } else {
            result = super.getXPosition(index);
            if (this.mode == StackingMode.TOP) {
                result -= this.barWidth / 2;
            } else {
                // Example: barWidth 20, seriesCount 2, groupOffset 1 gives round(20 * (2 - 0.5 -
                // 1)) = 10.
                result += TextUtils.round(this.barWidth * ((this.seriesCount - (this.groupOffset * 0.5d)) - 1.0d));
            }
        }
        // The offset applies in every mode.
        return applyOffset(result);
    }

    @Override
    public double getYMax() {
        return getMaxValue(super.getYMax());
    }

    @Override
    public int getYPosition(int index) {
        int value = 0;
        if (((this.mode == StackingMode.TOP) | (this.mode == StackingMode.BOTTOM))
                | (this.mode == StackingMode.CENTER_BARS)) {
            value = super.getYPosition(index);
        } else {
            double offset = this.yValues.values[index] + getStackValue(index, false);
            // CENTER and MIDDLE plot the stacked value directly. The other modes plot it as a
            // percentage of the stack total.
            if ((this.mode == StackingMode.CENTER) || (this.mode == StackingMode.MIDDLE)) {
                value = toYPixel(offset);
            } else {
                double total = getStackValue(index, true);
                // A zero total leaves pixel 0 and avoids dividing by zero. Example: offset 30,
                // total 120 gives 25.
                if (total != 0.0d) {
                    value = toYPixel((offset * 100.0d) / total);
                }
            }
        }
        return value;
    }

    @Override
    public double getYTotal() {
        return getMinValue(super.getYTotal());
    }

    @Override
    public double getXTotal() {
        if (this.mode == StackingMode.MIDDLE) {
            return getXMax();
        }
        if (this.mode == StackingMode.CENTER_BARS) {
            // Example: startIndex 2 with 5 points gives an X total of 6.
            return this.startIndex + getCount() - 1;
        }
        return super.getXTotal();
    }

    @Override
    protected boolean isClustered() {
        // Centred bars never cluster.
        if (this.mode == StackingMode.CENTER_BARS) {
            return false;
        }
        return super.isClustered();
    }

    @Override
    public double getXMax() {
        if (this.mode == StackingMode.MIDDLE) {
            return getStacker().computeExtent(this);
        }
        return super.getXMax();
    }
}
