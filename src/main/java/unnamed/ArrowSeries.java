/*
 * Draws each point as an arrow from its X and Y position to a separate end point, whose X and Y
 * are kept in two extra value lists beside the base ones. addArrow places the end coordinates in
 * those lists' tempValue fields and then calls the base addValue. arrowAt turns one index into
 * screen coordinates, and both hit testing and drawing go through it. The X and Y range getters
 * widen the base range by the end values, so the axis range covers both ends of every arrow.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class ArrowSeries extends ChartCommandHandler {
    private ValueList2 arrowEndX;
    private ValueList2 arrowEndY;

    public ArrowSeries() {
        this((Chart) null);
    }

    public ArrowSeries(Chart chartHost) {
        super(chartHost);
        sortable = false;
        this.arrowEndX = new ValueList2(this, Messages.getString("ValuesArrowEndX"));
        this.arrowEndY = new ValueList2(this, Messages.getString("ValuesArrowEndY"));
        getStacker().setVisible(false);
        getChart().getAxes().setVisible(false);
        getChart().setAutoScale(true);
    }

    /**
     * Builds a new segment on each call. The start comes from the point's X and Y pixel positions,
     * and the end from mapping the stored end X through leftIndexOf and end Y through
     * rightIndexOf. index must lie within the end value arrays.
     */
    private ArrowSegment arrowAt(int index) {
        ArrowSegment result = new ArrowSegment(this);
        result.start = new Point(getXPosition(index), getYPosition(index));
        result.end = new Point(leftIndexOf(this.arrowEndX.values[index]),
                rightIndexOf(this.arrowEndY.values[index]));
        return result;
    }

    public int addArrow(double x, double y, double arrowEndX, double arrowEndY) {
        // The short form uses an empty label and the AUTOMATIC colour.
        return addArrow(x, y, arrowEndX, arrowEndY, "", TeeColor.AUTOMATIC);
    }

    public int addArrow(double x, double y, double arrowEndX, double arrowEndY, String label,
            TeeColor color) {
        this.arrowEndX.tempValue = arrowEndX;
        this.arrowEndY.tempValue = arrowEndY;
        return super.addValue(x, y, label, color);
    }

    @Override
    public int hitTest(int x, int y) {
        Point mouse = new Point(x, y);
        for (int i = 0; i < getCount(); i++) {
            ArrowSegment arrow = arrowAt(i);
            if (Graphics3DBase.isPointNearSegment(mouse, arrow.start, arrow.end, getStacker().getBorder().getWidth())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void addSampleValues(int maxArrows) {
        RandomGenerator rand = createGenerator(maxArrows);
        int maxCol = TextUtils.round(rand.sum);
        int maxRow = TextUtils.round(rand.maximum * maxArrows);
        for (int i = 1; i <= maxArrows; i++) {
            double randomX = rand.minimum + maxRow * rand.nextValue();
            double randomY = rand.spread + maxCol * rand.nextValue();
            addArrow(randomX, randomY, randomX + maxRow * rand.nextValue(), randomY + maxCol * rand.nextValue());
        }
    }

    @Override
    public void selectIndex(int index) {
        ArrowSegment arrow = arrowAt(index);
        TeeColor color = getColorAt(index);
        Canvas2 canvas = this.chart.getCanvas();
        if (this.chart.getSettings().isThreeD()) {
            getStacker().applyStyle(canvas, color);
        } else {
            canvas.setPen(getStacker().getBorder());
            canvas.getPen().setColor(color);
        }
        canvas.arrow(this.chart.getSettings().isThreeD(), arrow.start, arrow.end,
                getStacker().getHorizontalRadius(), getStacker().getVerticalRadius(), getInnerTop());
    }

    @Override
    public double getMaxYValue() {
        return Math.max(super.getMaxYValue(), this.arrowEndY.getMaximum());
    }

    @Override
    public double getMinYValue() {
        return Math.min(super.getMinYValue(), this.arrowEndY.getMinimum());
    }

    @Override
    public double getMaxXValue() {
        return Math.max(super.getMaxXValue(), this.arrowEndX.getMaximum());
    }

    @Override
    public double getMinXValue() {
        return Math.min(super.getMinXValue(), this.arrowEndX.getMinimum());
    }
}
