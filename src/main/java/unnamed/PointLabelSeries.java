/*
 * Implements a series whose points carry four errors, left, right, top and bottom, held in the
 * ErrorBarsPanel that propagateMode creates and the constructor forces into existence. Values
 * enter through setSizes or setSizesWithLabel, which stage the four errors before addValue.
 * selectIndex and hitTest both load the scratch Extents labelPosition with a point's pixel
 * position, index and cap sizes. selectIndex then draws the four bars in a view-dependent order,
 * while hitTest checks the click in hitPoint against each bar. The axis-range getters extend the
 * visible values by their errors through computeBound.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public abstract class PointLabelSeries extends ChartCommandHandler {
    /**
     * Holds the four error lists, the width and style used for cap sizes, and the brush that shows
     * each side.
     */
    private ErrorBarsPanel labelSet;
    /**
     * Scratch state for one point: left and top are pixel x and y, height is the point index, and
     * bottom and width are the cap sizes from calcErrorSizes.
     */
    private Extents labelPosition;
    /**
     * Click location set by hitTest and read by hitsHorizontal and hitsVertical.
     */
    private Point hitPoint;

    public PointLabelSeries(Chart aChart) {
        super(aChart);
        this.propagateMode();
    }

    private void placeAbove() {
        // Draws the bottom error with the shadow brush only when its pixel length exceeds the
        // vertical radius; it starts at the marker's lower edge with the length negated.
        int upper = this.getRightAxisField().valueToPixels(this.labelSet.getBottomErrors().getValue(this.labelPosition.height));
        if (this.labelSet.getBarsTool().getShadowBrush().isVisible() && this.getStacker().getVerticalRadius() < upper) {
            this.labelSet.drawLabel(this.labelPosition.height, this.labelSet.getBarsTool().getShadowBrush());
            this.labelSet.drawError(this.labelPosition.left, this.labelPosition.top + ChartUtils.round(this.getStacker().getVerticalRadius()), -(upper - ChartUtils.round(this.getStacker().getVerticalRadius())), this.labelPosition.width, ChartUtils.round(this.getMarginTop()), false);
        }

    }

    private void calcErrorSizes() {
        // Width 0 uses the marker radii; style clockwiseSweep treats width as a percentage of
        // them, e.g. 50 with radius 8 gives 4; otherwise width is used as pixels for both.
        if (this.labelSet.getWidth() == 0) {
            this.labelPosition.bottom = ChartUtils.round(this.getStacker().getHorizontalRadius());
            this.labelPosition.width = ChartUtils.round(this.getStacker().getVerticalRadius());
        } else if (this.labelSet.getStyle() == PolarSweepMode.clockwiseSweep) {
            this.labelPosition.bottom = ChartUtils.round(this.labelSet.getWidth() * 1.0 * this.getStacker().getHorizontalRadius() * 0.01D);
            this.labelPosition.width = ChartUtils.round(this.labelSet.getWidth() * 1.0 * this.getStacker().getVerticalRadius() * 0.01D);
        } else {
            this.labelPosition.bottom = this.labelSet.getWidth();
            this.labelPosition.width = this.labelSet.getWidth();
        }

    }

    private boolean hitsAny() {
        // Short-circuits in top, bottom, left, right order, so the first matching side wins.
        return this.hitsTop() || this.hitsBottom() || this.hitsLeft() || this.hitsRight();
    }

    private boolean hitsTop() {
        // Counts only for a positive error with a visible text brush. Either the cap (a horizontal
        // segment of half-width bottom at the error's pixel y) or the stem from the marker's upper
        // edge must lie within the brush width.
        double upper = this.labelSet.getTopErrors().getValue(this.labelPosition.height);
        return upper > 0.0D && this.labelSet.getBarsTool().getTextBrush().isVisible() && (this.hitsHorizontal(this.labelPosition.left - this.labelPosition.bottom, this.labelPosition.left + this.labelPosition.bottom, this.rightIndexOf(this.getYValues().getValue(this.labelPosition.height) + upper), this.labelSet.getBarsTool().getTextBrush().getWidth()) || this.hitsVertical(this.labelPosition.left, this.labelPosition.top - this.getStacker().getVerticalRadius(), this.rightIndexOf(upper + this.getYValues().getValue(this.labelPosition.height)), this.labelSet.getBarsTool().getTextBrush().getWidth()));
    }

    private boolean hitsBottom() {
        // Mirrors hitsTop for the bottom error, the shadow brush and the marker's lower edge.
        double lower = this.labelSet.getBottomErrors().getValue(this.labelPosition.height);
        return lower > 0.0D && this.labelSet.getBarsTool().getShadowBrush().isVisible() && (this.hitsHorizontal(this.labelPosition.left - this.labelPosition.bottom, this.labelPosition.left + this.labelPosition.bottom, this.rightIndexOf(this.getYValues().getValue(this.labelPosition.height) - lower), this.labelSet.getBarsTool().getShadowBrush().getWidth()) || this.hitsVertical(this.labelPosition.left, this.labelPosition.top + this.getStacker().getVerticalRadius(), this.rightIndexOf(this.getYValues().getValue(this.labelPosition.height) - lower), this.labelSet.getBarsTool().getShadowBrush().getWidth()));
    }

    private boolean hitsLeft() {
        // Left error with the fill brush: the stem runs from the marker's left edge to the error's
        // pixel x, and the cap is vertical with half-height width.
        double left = this.labelSet.getLeftErrors().getValue(this.labelPosition.height);
        return left > 0.0D && this.labelSet.getBarsTool().getFillBrush().isVisible() && (this.hitsHorizontal(this.labelPosition.left - this.getStacker().getHorizontalRadius(), this.leftIndexOf(this.getXValues().getValue(this.labelPosition.height) - left), this.labelPosition.top, this.labelSet.getBarsTool().getFillBrush().getWidth()) || this.hitsVertical(this.leftIndexOf(this.getXValues().getValue(this.labelPosition.height) - left), this.labelPosition.top - this.labelPosition.width, this.labelPosition.top + this.labelPosition.width, this.labelSet.getBarsTool().getFillBrush().getWidth()));
    }

    private boolean hitsRight() {
        // Mirrors hitsLeft toward the right, using the line brush.
        double right = this.labelSet.getRightErrors().getValue(this.labelPosition.height);
        return right > 0.0D && this.labelSet.getBarsTool().getLineBrush().isVisible() && (this.hitsHorizontal(this.labelPosition.left + this.getStacker().getHorizontalRadius(), this.leftIndexOf(this.getXValues().getValue(this.labelPosition.height) + right), this.labelPosition.top, this.labelSet.getBarsTool().getLineBrush().getWidth()) || this.hitsVertical(this.leftIndexOf(right + this.getXValues().getValue(this.labelPosition.height)), this.labelPosition.top - this.labelPosition.width, this.labelPosition.top + this.labelPosition.width, this.labelSet.getBarsTool().getLineBrush().getWidth()));
    }

    private boolean hitsHorizontal(int x1, int x2, int y, int pen) {
        boolean result = false;
        if (this.chart != null) {
            // Both endpoints go through calc3DCoords at depth getMarginTop(), and the pen width is
            // the tolerance; with no chart it reports no hit.
            Graphics3DBase g3d = (Graphics3DBase) this.chart.getGraphics3D();
            Point p1 = g3d.calc3DCoords(x1, y, this.getMarginTop());
            Point p2 = g3d.calc3DCoords(x2, y, this.getMarginTop());
            result = Graphics3DBase.isPointNearSegment(this.hitPoint, p1, p2, pen);
        }

        return result;
    }

    // error bars are drawn around the point in an order that keeps the nearer ones on top
    private void placeLabels(boolean rightFirst, boolean aboveFirst) {
        // Right-first draws the left error (getBaseIndex), then the vertical pair with the point
        // passed to the superclass selectIndex between them, then the right error; the other
        // branch swaps the two horizontal ends.
        if (rightFirst) {
            this.getBaseIndex();
            // aboveFirst draws the top error (placeBelow) before the bottom error (placeAbove).
            if (aboveFirst) {
                this.placeBelow();
                super.selectIndex(this.labelPosition.height);
                this.placeAbove();
            } else {
                this.placeAbove();
                super.selectIndex(this.labelPosition.height);
                this.placeBelow();
            }

            this.placeRight();
        } else {
            this.placeRight();
            if (aboveFirst) {
                this.placeBelow();
                super.selectIndex(this.labelPosition.height);
                this.placeAbove();
            } else {
                this.placeAbove();
                super.selectIndex(this.labelPosition.height);
                this.placeBelow();
            }

            this.getBaseIndex();
        }

    }

    /**
     * Uses the same projection and tolerance as hitsHorizontal, for a segment at fixed x.
     */
    private boolean hitsVertical(int x, int y1, int y2, int pen) {
        boolean bResult = false;
        if (this.chart != null) {
            Graphics3DBase g3d = (Graphics3DBase) this.chart.getGraphics3D();
            Point p1 = g3d.calc3DCoords(x, y1, this.getMarginTop());
            Point p2 = g3d.calc3DCoords(x, y2, this.getMarginTop());
            bResult = Graphics3DBase.isPointNearSegment(this.hitPoint, p1, p2, pen);
        }

        return bResult;
    }

    // minimum or maximum of the values extended by their errors, skipping null points
    private double computeBound(boolean lower, boolean horizontal) {
        // The first visible point seeds the result, and an infinite running result is replaced
        // outright by the next value; with no visible points the method returns 0.
        Double result = 0.0D;
        boolean first = true;

        for (int i = 0; i < this.getCount(); ++i) {
            if (!this.isHidden(i)) {
                double compare;
                if (lower) {
                    if (horizontal) {
                        // Example: x values 2 and 5 with left errors 1 and 3 give 1 and 2, so the
                        // minimum is 1.
                        compare = this.getXValues().getValue(i) - this.labelSet.getLeftErrors().getValue(i);
                    } else {
                        compare = this.getYValues().getValue(i) - this.labelSet.getBottomErrors().getValue(i);
                    }
                } else if (horizontal) {
                    compare = this.getXValues().getValue(i) + this.labelSet.getRightErrors().getValue(i);
                } else {
                    compare = this.getYValues().getValue(i) + this.labelSet.getTopErrors().getValue(i);
                }

                if (first) {
                    result = compare;
                    first = false;
                } else if (lower) {
                    if (result == Double.NEGATIVE_INFINITY) {
                        result = compare;
                    } else {
                        result = Math.min(result, compare);
                    }
                } else if (result == Double.POSITIVE_INFINITY) {
                    result = compare;
                } else {
                    result = Math.max(result, compare);
                }
            }
        }

        return result;
    }

    private void getBaseIndex() {
        // Draws the left error with the fill brush when its pixel length exceeds the horizontal
        // radius, starting at the marker's left edge.
        int left = this.getLeftAxisField().valueToPixels(this.labelSet.getLeftErrors().getValue(this.labelPosition.height));
        if (this.labelSet.getBarsTool().getFillBrush().isVisible() && this.getStacker().getHorizontalRadius() < left) {
            this.labelSet.drawLabel(this.labelPosition.height, this.labelSet.getBarsTool().getFillBrush());
            this.labelSet.drawError(this.labelPosition.left - ChartUtils.round(this.getStacker().getHorizontalRadius()), this.labelPosition.top, left - ChartUtils.round(this.getStacker().getHorizontalRadius()), this.labelPosition.bottom, ChartUtils.round(this.getMarginTop()), true);
        }

    }

    private void placeRight() {
        // Handles the right error with the line brush in the same way, starting at the marker's
        // right edge with the length negated.
        int right = this.getLeftAxisField().valueToPixels(this.labelSet.getRightErrors().getValue(this.labelPosition.height));
        if (this.labelSet.getBarsTool().getLineBrush().isVisible() && this.getStacker().getHorizontalRadius() < right) {
            this.labelSet.drawLabel(this.labelPosition.height, this.labelSet.getBarsTool().getLineBrush());
            this.labelSet.drawError(this.labelPosition.left + ChartUtils.round(this.getStacker().getHorizontalRadius()), this.labelPosition.top, -(right - ChartUtils.round(this.getStacker().getHorizontalRadius())), this.labelPosition.bottom, ChartUtils.round(this.getMarginTop()), true);
        }

    }

    private void placeBelow() {
        // Draws the top error with the text brush from the marker's upper edge when it is longer
        // than the vertical radius.
        int lower = this.getRightAxisField().valueToPixels(this.labelSet.getTopErrors().getValue(this.labelPosition.height));
        if (this.labelSet.getBarsTool().getTextBrush().isVisible() && this.getStacker().getVerticalRadius() < lower) {
            this.labelSet.drawLabel(this.labelPosition.height, this.labelSet.getBarsTool().getTextBrush());
            this.labelSet.drawError(this.labelPosition.left, this.labelPosition.top - ChartUtils.round(this.getStacker().getVerticalRadius()), lower - ChartUtils.round(this.getStacker().getVerticalRadius()), this.labelPosition.width, ChartUtils.round(this.getMarginTop()), false);
        }

    }

    public int setSizes(double error, double height, double errorSize, double errorSize2, double width, double topCap) {
        // Delegates with an empty label and ChartUtils.emptyRect() as the color argument.
        return this.setSizesWithLabel(error, height, errorSize, errorSize2, width, topCap, "", ChartUtils.emptyRect());
    }

    public int setSizesWithLabel(double error, double height, double errorSize, double errorSize2, double width, double topCap, String aLabel, TeeColor aColor) {
        // Parameters map as they stand: errorSize to left, errorSize2 to right, width to top,
        // topCap to bottom, error to x and height to y. All four errors are staged before
        // addValue.
        this.propagateMode().getLeftErrors().tempValue = errorSize;
        this.propagateMode().getRightErrors().tempValue = errorSize2;
        this.propagateMode().getTopErrors().tempValue = width;
        this.propagateMode().getBottomErrors().tempValue = topCap;
        return this.addValue(error, height, aLabel, aColor);
    }

    @Override
    public int hitTest(int x, int y) {
        int result = super.hitTest(x, y);
        // Bars are tested only when the base test found nothing and firstIndex and lastIndex are
        // both above -1.
        if (result == -1 && this.firstIndex > -1 && this.lastIndex > -1) {
            this.hitPoint = new Point(x, y);
            if (this.labelPosition == null) {
                this.labelPosition = new Extents();
            }
            // Clamps the range to existing points, e.g. lastIndex 9 with 5 points stops at 4.
            int numValues = Math.min(this.lastIndex, this.getCount() - 1);
            // Cap sizes do not depend on the point, so they are computed once before the loop.
            this.calcErrorSizes();

            for (int t = this.firstIndex; t <= numValues; ++t) {
                this.labelPosition.left = this.leftIndexOf(this.getXValues().getValue(t));
                this.labelPosition.top = this.rightIndexOf(this.getYValues().getValue(t));
                this.labelPosition.height = t;
                // Returns the first point in index order whose bars are hit; if none is hit, the
                // base result is returned.
                if (this.hitsAny()) {
                    return t;
                }
            }
        }

        return result;
    }

    @Override
    protected void addSampleValues(int numValues) {
        RandomGenerator gen = this.createGenerator(numValues);

        for (int t = 1; t <= numValues; ++t) {
            // x starts at gen.minimum and advances by gen.maximum; left and right errors scale
            // with numValues, top and bottom with gen.sum.
            this.setSizes(gen.minimum, ChartUtils.round(gen.sum * gen.nextValue()), numValues / (20.0D + gen.nextValue()), numValues / (20.0D + gen.nextValue()), gen.sum / (20.0D + gen.nextValue()), gen.sum / (20.0D + gen.nextValue()));
            gen.minimum += gen.maximum;
        }

    }

    @Override
    public void selectIndex(int index) {
        if (this.labelPosition == null) {
            this.labelPosition = new Extents();
        }

        // Position, sizes and index must be set before placeLabels, whose place methods read them.
        this.labelPosition.left = ChartUtils.round(this.leftIndexOf(this.getXValues().getValue(index)));
        this.labelPosition.top = ChartUtils.round(this.rightIndexOf(this.getYValues().getValue(index)));
        this.calcErrorSizes();
        this.labelPosition.height = index;
        // drawing order depends on the 3D rotation and elevation
        if (!this.getChart().getAspect().isOrthogonal() && this.getChart().getAspect().isView3D()) {
            // Java's % keeps the sign, so a negative rotation or elevation falls into the first
            // branch of its test. Example: rotation 345 with elevation 10 picks placeLabels(true,
            // true).
            if (this.getChart().getAspect().getRotation() % 360 <= 180) {
                if (this.getChart().getAspect().getElevation() % 360 <= 90) {
                    this.placeLabels(false, true);
                } else if (this.getChart().getAspect().getElevation() % 360 <= 180) {
                    this.placeLabels(true, true);
                } else if (this.getChart().getAspect().getElevation() % 360 <= 270) {
                    this.placeLabels(true, false);
                } else {
                    this.placeLabels(false, false);
                }
            } else if (this.getChart().getAspect().getElevation() % 360 <= 90) {
                this.placeLabels(true, true);
            } else if (this.getChart().getAspect().getElevation() % 360 <= 180) {
                this.placeLabels(false, true);
            } else if (this.getChart().getAspect().getElevation() % 360 <= 270) {
                this.placeLabels(false, false);
            } else {
                this.placeLabels(true, false);
            }
        } else {
            // Orthogonal or 2D views draw right-first, with the bottom error before the top.
            this.placeLabels(true, false);
        }

    }

    @Override
    public double getMaxYValue() {
        // Y bounds use the top and bottom errors; X bounds use left and right.
        return this.computeBound(false, false);
    }

    @Override
    public double getMinYValue() {
        return this.computeBound(true, false);
    }

    @Override
    public double getMaxXValue() {
        return this.computeBound(false, true);
    }

    @Override
    public double getMinXValue() {
        return this.computeBound(true, true);
    }

    public ErrorBarsPanel propagateMode() {
        // Creates the panel on the first call and returns the same one afterwards; the constructor
        // calls it so labelSet is set before the other methods use it.
        if (this.labelSet == null) {
            this.labelSet = new ErrorBarsPanel(this);
        }

        return this.labelSet;
    }
}
