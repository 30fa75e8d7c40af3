package unnamed;

import com.talverex.teechart.drawing.Point;

/**
 * Series where each point also carries a radius value.
 */
public class BubbleSeries extends ChartCommandHandler {
    private boolean useMinSize = true;
    private ValueList radiusValues;

    public BubbleSeries() {
        this((ChartHost) null);
    }

    public BubbleSeries(ChartHost chartHost) {
        super(chartHost);
        this.radiusValues = new ValueList(this, Messages.getString("ValuesBubbleRadius"));

        markerStyle.setEnabled(false);
        markerStyle.setStyle(ShapeStyle2.STYLE_1);
        markerStyle.autoSize = false;

        getChart().getAxes().setEnabled(false);
        getChart().setAutoScale(true);

        // Read back by isHorizontal.
        this.horizontal = true;
    }

    /**
     * Widens the value by each point's radius, upward for maxima and downward for minima. Example:
     * Y 10 with radius 3 gives 13 or 7.
     */
    private double extendRange(double currentMmax, ValueList values, boolean isMax) {
        for (int i = 0; i < getCount() - 1; i++) {
            if (isMax) {
                currentMmax = Math.max(currentMmax, values.values[i] + this.radiusValues.values[i]);
            } else {
                currentMmax = Math.min(currentMmax, values.values[i] - this.radiusValues.values[i]);
            }
        }
        return currentMmax;
    }

    private void prepareBubble(int index) {
        // Height always comes from the right axis pixel size. Width does too when useMinSize is
        // set, and otherwise from the left axis.
        int value = getRightAxis().valueToPixel(this.radiusValues.getValue(index));
        if (this.useMinSize) {
            getStyle().setWidth(value);
        } else {
            getStyle().setWidth(getLeftAxis().valueToPixel(this.radiusValues.getValue(index)));
        }
        getStyle().setHeight(value);
    }

    public int addBubble(double x, double y, double radius) {
        return addBubble(x, y, radius, "", TeeColor.AUTOMATIC);
    }

    public int addBubble(double x, double y, double radius, String text, TeeColor color) {
        // The radius is placed on its list before add appends the point.
        this.radiusValues.stepSize = radius;
        return add(x, y, text, color);
    }

    @Override
    protected void drawItem(Canvas2 canvas, int index, Rect2 rect) {
        // Legend items are drawn as a square of the smaller side.
        int i = Math.min(rect.width, rect.height);
        markerStyle.setWidth(i);
        markerStyle.setHeight(i);
        super.drawItem(canvas, index, rect);
    }

    @Override
    public boolean isNear(int clickedPointIndex, int x, int y, int mouseX, int mouseY) {
        boolean result = true;
        getStyle().getStyle();

        Point mouse = new Point();
        prepareBubble(clickedPointIndex);

        ShapeStyle2 clickedPointStyle = resolveStyle(clickedPointIndex, markerStyle.getStyle());

        // Bubble box centred on x,y, with twice the half extents as width and height.
        Rect2 bubbleSize = new Rect2(x - getStyle().getHalfWidth(),
                y - getStyle().getHalfHeight(), getStyle().getHalfWidth() * 2, getStyle().getHalfHeight() * 2);
        mouse.x = mouseX;
        mouse.y = mouseY;
        Point pRectCenter = bubbleSize.getCenter();

        // Hit test against the outline of the bubble's shape
        switch (clickedPointStyle.getKind()) {
            case 1:
            case 14:
                // Shape kinds 1 and 14 use a rounded rectangle.
                result = Graphics3DBase.isPointInRoundRect(mouse, bubbleSize);
                break;

            case 2:
                result = Graphics3DBase.isPointInTriangle(mouse, bubbleSize.getX(), bubbleSize.getRight(), bubbleSize.getBottom(), bubbleSize.getY());
                break;

            case 3:
                result = Graphics3DBase.isPointInTriangle(mouse, bubbleSize.getX(), bubbleSize.getRight(), bubbleSize.getY(), bubbleSize.getBottom());
                break;

            case 7:
                // Diamond through the midpoints of the four box edges.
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
                // Any other kind hits when strictly inside the half extents on both axes. STYLE_9
                // never hits.
                if (clickedPointStyle != ShapeStyle2.STYLE_9 && Math.abs(x - mouseX) < getStyle().getHalfWidth()
                        && Math.abs(y - mouseY) < getStyle().getHalfHeight()) {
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
    protected void generateSampleValues(int maxBubbles) {
        RandomGenerator random = randomFor(maxBubbles);

        for (int i = 1; i <= maxBubbles; ++i) {
            addBubble(random.minimum, TextUtils.round(random.sum * random.nextValue()),
                    (random.sum / 15.0d) + TextUtils.round(random.sum / (10.0d + (15.0d * random.nextValue()))));
            // Each sample bubble steps X by random.maximum.
            random.minimum += random.maximum;
        }
    }

    @Override
    public void selectIndex(int index) {
        // Same width choice as prepareBubble: radius pixels with useMinSize, otherwise min-radius
        // pixels.
        int radius = getRadiusPixels(this.radiusValues.values[index]);

        if (this.useMinSize) {
            markerStyle.setWidth(radius);
        } else {
            markerStyle.setWidth(getMinRadiusPixels(this.radiusValues.values[index]));
        }

        markerStyle.setHeight(radius);
        drawPoint(getXPosition(index), getYPosition(index), getColorAt(index), index);
    }

    @Override
    public double getYMax() {
        return extendRange(super.getYMax(), yValues, true);
    }

    @Override
    public double getYTotal() {
        return extendRange(super.getYTotal(), yValues, false);
    }

    @Override
    public double getMinimum() {
        if (markerStyle.isAuto()) {
            return radiusValues.getMaximum();
        } else {
            return super.getMinimum();
        }
    }

    @Override
    public double getMaximum() {
        if (markerStyle.isAuto()) {
            return -radiusValues.getMaximum();
        } else {
            return super.getMaximum();
        }
    }

    @Override
    public boolean isHorizontal() {
        return this.horizontal;
    }
}
