/*
 * Draws each point as a bubble whose size comes from an extra radius value list kept beside X and
 * Y. addBubble places the radius in that list's tempValue and then calls addValue. A radius
 * becomes pixels through the right axis. When useMinSize is false, the horizontal radius goes
 * through the left axis instead. prepareBubble and selectIndex both set the stacker radii this way
 * before a hit test or a draw. The Y range getters push the base range out by each bubble's
 * radius, so the range covers each bubble's full vertical extent.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class BubbleSeries extends ChartCommandHandler {
    /**
     * When true, both radii use the right axis pixel size, so the horizontal and vertical radii
     * are equal. When false, the horizontal radius uses the left axis.
     */
    private boolean useMinSize = true;
    private ValueList2 radiusValues;
    /**
     * Set true in the constructor and returned by isHorizontal. Nothing else in the class changes
     * it.
     */
    private boolean horizontal;

    public BubbleSeries() {
        this((Chart) null);
    }

    public BubbleSeries(Chart chartHost) {
        super(chartHost);
        this.radiusValues = new ValueList2(this, Messages.getString("ValuesBubbleRadius"));

        getStacker().setVisible(false);
        getStacker().setShapeStyle(ShapeStyle2.STYLE_1);
        // With autoSize off, getMinimum and getMaximum use the base values instead of the largest
        // radius.
        getStacker().autoSize = false;

        getChart().getAxes().setEnabled(false);
        getChart().setAutoScale(true);

        this.horizontal = true;
    }

    /**
     * Scans every point and moves the bound outward by that point's radius: value plus radius for
     * a max, value minus radius for a min. Example: a base max of 10 and a point at y 9 with
     * radius 3 gives 12. The radius list must be at least as long as the count.
     */
    private double extendRange(double currentMmax, ValueList2 values, boolean isMax) {
        for (int i = 0; i < getCount(); i++) {
            if (isMax) {
                currentMmax = Math.max(currentMmax, values.values[i] + this.radiusValues.values[i]);
            } else {
                currentMmax = Math.min(currentMmax, values.values[i] - this.radiusValues.values[i]);
            }
        }
        return currentMmax;
    }

    /**
     * Sets the stacker radii for index from its radius value, so that isNear tests against the
     * bubble's drawn size.
     */
    private void prepareBubble(int index) {
        int value = getRightAxisField().valueToPixels(this.radiusValues.getValue(index));
        if (this.useMinSize) {
            getStacker().setHorizontalRadius(value);
        } else {
            getStacker().setHorizontalRadius(getLeftAxisField().valueToPixels(this.radiusValues.getValue(index)));
        }
        getStacker().setVerticalRadius(value);
    }

    public int addBubble(double x, double y, double radius) {
        return addBubble(x, y, radius, "", TeeColor.AUTOMATIC);
    }

    public int addBubble(double x, double y, double radius, String text, TeeColor color) {
        this.radiusValues.tempValue = radius;
        return addValue(x, y, text, color);
    }

    @Override
    protected void paintPoint(Canvas2 canvas, int index, Rect2 rect) {
        // Both radii take the smaller side of rect. Example: a 12 by 8 rect gives radius 8 in both
        // directions.
        int i = Math.min(rect.width, rect.height);
        getStacker().setHorizontalRadius(i);
        getStacker().setVerticalRadius(i);
        super.paintPoint(canvas, index, rect);
    }

    @Override
    public boolean isNear(int clickedPointIndex, int x, int y, int mouseX, int mouseY) {
        boolean result = true;

        Point mouse = new Point();
        prepareBubble(clickedPointIndex);

        ShapeStyle2 clickedPointStyle = wrapPainter(clickedPointIndex, getStacker().getShapeStyle());

        Rect2 bubbleSize = new Rect2(x - getStacker().getHorizontalRadius(),
                y - getStacker().getVerticalRadius(), getStacker().getHorizontalRadius() * 2, getStacker().getVerticalRadius() * 2);
        mouse.x = mouseX;
        mouse.y = mouseY;
        Point pRectCenter = bubbleSize.getCenter();

        // Hit test against the outline of the bubble's shape
        switch (clickedPointStyle.getOrdinal()) {
            case 1:
            case 14:
                result = Graphics3DBase.isPointInRoundRect(mouse, bubbleSize);
                break;

            case 2:
                result = Graphics3DBase.isPointInTriangle(mouse, bubbleSize.getX(), bubbleSize.getRight(), bubbleSize.getBottom(), bubbleSize.getY());
                break;

            case 3:
                result = Graphics3DBase.isPointInTriangle(mouse, bubbleSize.getX(), bubbleSize.getRight(), bubbleSize.getY(), bubbleSize.getBottom());
                break;

            case 7:
                // A four-point polygon through the midpoints of the box's four edges.
                result = Graphics3DBase.isPointInPolygon(mouse, new Point[]{
                        new Point(pRectCenter.x, bubbleSize.getY()),
                        new Point(bubbleSize.getRight(), pRectCenter.y),
                        new Point(pRectCenter.x, bubbleSize.getBottom()),
                        new Point(bubbleSize.getX(), pRectCenter.y)});
                break;

            case 10:
                result = Graphics3DBase.isPointInTriangleY(mouse, bubbleSize.getY(), bubbleSize.getBottom(),
                        bubbleSize.getRight(), bubbleSize.getX());
                break;

            case 11:
                result = Graphics3DBase.isPointInTriangleY(mouse, bubbleSize.getY(), bubbleSize.getBottom(),
                        bubbleSize.getX(), bubbleSize.getRight());
                break;

            default:
                // Any other style hits on a strict box test, within both radii of the centre.
                // STYLE_9 never hits.
                if (clickedPointStyle != ShapeStyle2.STYLE_9 && Math.abs(x - mouseX) < getStacker().getHorizontalRadius()
                        && Math.abs(y - mouseY) < getStacker().getVerticalRadius()) {
                    break;
                }
                result = false;
                break;
        }
        return result;
    }

    @Override
    protected int getDefaultCount() {
        return 8;
    }

    @Override
    protected void addSampleValues(int maxBubbles) {
        // X starts at random.minimum and advances by random.maximum for each bubble. Y is a
        // rounded share of sum. The radius is sum / 15 plus a rounded sum divided by 10 plus 15
        // times a random value. Example: a sum of 150 gives a base radius of 10.
        RandomGenerator random = createGenerator(maxBubbles);

        for (int i = 1; i <= maxBubbles; ++i) {
            addBubble(random.minimum, TextUtils.round(random.sum * random.nextValue()),
                    (random.sum / 15.0d) + TextUtils.round(random.sum / (10.0d + (15.0d * random.nextValue()))));
            // Changes the generator's own minimum, so the next bubble gets the next X.
            random.minimum += random.maximum;
        }
    }

    @Override
    public void selectIndex(int index) {
        // Reads the radius array directly but otherwise matches prepareBubble, then draws the
        // bubble at the point's pixel position.
        int radius = getRightAxisField().valueToPixels(this.radiusValues.values[index]);

        if (this.useMinSize) {
            getStacker().setHorizontalRadius(radius);
        } else {
            getStacker().setHorizontalRadius(getLeftAxisField().valueToPixels(this.radiusValues.values[index]));
        }

        getStacker().setVerticalRadius(radius);
        drawPoint(getXPosition(index), getYPosition(index), getColorAt(index), index);
    }

    @Override
    public double getMaxYValue() {
        return extendRange(super.getMaxYValue(), yValues, true);
    }

    @Override
    public double getMinYValue() {
        return extendRange(super.getMinYValue(), yValues, false);
    }

    @Override
    public double getMinimum() {
        if (getStacker().autoSize) {
            return -radiusValues.getMaximum();
        } else {
            return super.getMinimum();
        }
    }

    @Override
    public double getMaximum() {
        if (getStacker().autoSize) {
            return radiusValues.getMaximum();
        } else {
            return super.getMaximum();
        }
    }

    @Override
    public boolean isHorizontal() {
        return this.horizontal;
    }
}
