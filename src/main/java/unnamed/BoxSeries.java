/*
 * Draws one box-and-whisker plot from the series' displayed values, read by position as if they
 * were in ascending order. computeStatistics runs from fireStartEvent unless showMedian is set. It
 * derives the median, the 25% and 75% quantiles (lowerWhisker, upperWhisker), the inner bounds and
 * outer fences at whiskerFactor and twice whiskerFactor times their spread, and the outermost
 * values within the bounds (lowerQuartile, upperQuartile). drawAllValues draws the box between the
 * two quantiles at whiskerOffset, then the median line and the whisker lines out to lowerQuartile
 * and upperQuartile. selectIndex marks a point outside the bounds with one of two painters, chosen
 * by whether it lies beyond the outer fences.
 */
package unnamed;

import java.util.Random;

public class BoxSeries extends ChartCommandHandler {

    protected boolean vertical;

    private double lowerWhisker;
    private double lowerQuartile;
    private double median;
    private double upperQuartile;
    private double upperWhisker;
    private double upperBound;
    private double lowerBound;
    private double upperOuterFence;
    private double lowerOuterFence;

    private ChartShape lowerWhiskerPainter;
    private ChartShape upperWhiskerPainter;
    private Pen lowerWhiskerPen;
    private Pen upperWhiskerPen;

    /**
     * Multiplier of the quantile spread for the inner bounds; the outer fences use twice this
     * value.
     */
    private double whiskerFactor;
    /**
     * When true, fireStartEvent leaves the statistics as they are.
     */
    private boolean showMedian;
    /**
     * Data value on the cross axis where the box, its labels and its markers are placed.
     */
    protected double whiskerOffset;


    public BoxSeries() {
        this((Chart) null);
    }

    public BoxSeries(Chart chart) {
        super(chart);

        vertical = true;
        whiskerFactor = 1.5;
        showMedian = false;

        setCheckFlag(false);
        sortable = false;
        xTitle = "";
        yTitle = "Samples";
        getMarks().getCallout().setVisible(false);
        getMarks().getCallout().setWidth(0);
        marks.setVisible(false);
        marks.getPen().setWidth(1);
        marks.getBackBrush().setColorValue(TeeColor.DEFAULT_BACKGROUND);
        getUpperWhiskerPainter().getFill().setColorValue(TeeColor.AUTOMATIC);
        getUpperWhiskerPainter().setShapeStyle(ShapeStyle2.STYLE_1);
        getLowerWhiskerPainter().getFill().setColorValue(TeeColor.AUTOMATIC);
        getLowerWhiskerPainter().setShapeStyle(ShapeStyle2.STYLE_6);
    }

    /**
     * Position n * (count + 1) is split into its integer part and its fraction, which interpolate
     * turns into a value. Example: 8 values and n 0.25 give 2.25, so the result is 0.75 of the
     * second value plus 0.25 of the third.
     */
    private double quantile(ValueList2 valueList, double n) {
        int tam = valueList.getCount();

        double product0 = n * (tam + 1);
        double resto1;

        int ip1;

        if (product0 != 0) {
            resto1 = product0 - ChartUtils.truncate(product0);
        } else {
            resto1 = 0;
        }

        if (product0 != 0) {
            ip1 = (int) ChartUtils.truncate(product0);
        } else {
            ip1 = 0;
        }

        return interpolate(valueList, tam, ip1, resto1);
    }

    /**
     * ip1 is a 1-based rank. Ranks below 1 clamp to the first value and ranks above N - 1 clamp to
     * the last. Otherwise the value at rank ip1 is blended with the next one by dec.
     */
    private double interpolate(ValueList2 valueLIst, int N, int ip1, double dec) {
        double result;
        if (ip1 < 1) {
            result = valueLIst.getValue(0);
        } else if (ip1 > N - 1) {
            result = valueLIst.getValue(N - 1);
        } else {
            result = ((1 - dec) * valueLIst.getValue(ip1 - 1)) + (valueLIst.getValue(ip1) * dec);
        }
        return result;
    }

    /**
     * Maps a data value to a pixel along the value axis: rightIndexOf when vertical, leftIndexOf
     * otherwise.
     */
    private int toIndex(double value) {
        return vertical ? rightIndexOf(value) : leftIndexOf(value);
    }

    /**
     * Draws the whisker from the box edge pixel (margin) to the value's pixel, at cross position
     * val. A crossbar 2 * halfBoxSide wide is drawn at the value. In 3D, hby is passed as the
     * depth.
     */
    private void drawWhisker(double value, int margin, int hby, int halfBoxSide, int val) {
        int push = toIndex(value);
        Canvas2 canvas = chart.getCanvas();

        if (chart.getSettings().is3D()) {
            if (vertical) {
                canvas.verticalLine3D(val, margin, push, hby);
                canvas.horizontalLine3D(val - halfBoxSide, val + halfBoxSide, push, hby);
            } else {
                canvas.horizontalLine3D(margin, push, val, hby);
                canvas.verticalLine3D(push, val - halfBoxSide, val + halfBoxSide, hby);
            }
        } else {
            if (vertical) {
                canvas.drawVerticalLine(val, margin, push);
                canvas.drawHorizontalLine(val - halfBoxSide, val + halfBoxSide, push);
            } else {
                canvas.drawHorizontalLine(margin, push, val);
                canvas.drawVerticalLine(push, val - halfBoxSide, val + halfBoxSide);
            }
        }
    }

    public ChartShape getUpperWhiskerPainter() {
        if (upperWhiskerPainter == null) {
            upperWhiskerPainter = new ChartShape(chart, this);
        }

        return upperWhiskerPainter;
    }

    public ChartShape getLowerWhiskerPainter() {
        if (lowerWhiskerPainter == null) {
            lowerWhiskerPainter = new ChartShape(chart, this);
        }

        return lowerWhiskerPainter;
    }

    /**
     * Moves the mark onto the box's cross-axis position and centers it there, then lets the
     * superclass finish the placement.
     */
    @Override
    protected void placeLabel(int valueIndex, String label, MarkPlacement placement) {
        if (vertical) {
            placement.anchor.x = leftIndexOf(whiskerOffset);
            placement.origin.x = placement.anchor.x;
            placement.corner.x = placement.anchor.x - (placement.width / 2);
        } else {
            placement.anchor.y = rightIndexOf(whiskerOffset);
            placement.origin.y = placement.anchor.y;
            placement.corner.y = placement.anchor.y - (placement.height / 2);
        }

        super.placeLabel(valueIndex, label, placement);
    }

    @Override
    public void setChart(Chart chart) {
        super.setChart(chart);
        getLowerWhiskerPainter().setChart(chart);
        getUpperWhiskerPainter().setChart(chart);
        getBoxPainter().setChart(chart);
        getBaseIndex().setChart(chart);
    }

    @Override
    public void copyFrom(ChartSeries value) {
        // Uses this series' painters and pens directly. The constructor creates the painters, and
        // the getters called from setChart create the pens.
        if (value instanceof BoxSeries) {
            lowerWhiskerPainter.copyFrom(((BoxSeries) value).lowerWhiskerPainter);
            upperWhiskerPainter.copyFrom(((BoxSeries) value).upperWhiskerPainter);
            lowerWhiskerPen.copyFromAndUpdate(((BoxSeries) value).lowerWhiskerPen);
            upperWhiskerPen.copyFromAndUpdate(((BoxSeries) value).upperWhiskerPen);
            whiskerOffset = ((BoxSeries) value).whiskerOffset;
            whiskerFactor = ((BoxSeries) value).whiskerFactor;
            showMedian = ((BoxSeries) value).showMedian;
        }
        super.copyFrom(value);
    }

    @Override
    protected void drawAllValues() {
        super.drawAllValues();

        int halfSide = getStacker().getHorizontalRadius();
        int left;
        int upperPos;
        int lowerPos;
        int top;
        int boxLeft;
        int boxTop;

        // The box spans whiskerOffset ± halfSide across, and from the lowerWhisker pixel to the
        // upperWhisker pixel along the value axis.
        if (vertical) {
            left = leftIndexOf(whiskerOffset) - halfSide;
            boxLeft = leftIndexOf(whiskerOffset) + halfSide;
            upperPos = rightIndexOf(upperWhisker);
            boxTop = rightIndexOf(lowerWhisker);
            lowerPos = boxTop;
            top = upperPos;
        } else {
            top = rightIndexOf(whiskerOffset) - halfSide;
            boxTop = rightIndexOf(whiskerOffset) + halfSide;
            boxLeft = leftIndexOf(upperWhisker);
            lowerPos = leftIndexOf(lowerWhisker);
            upperPos = boxLeft;
            left = lowerPos;
        }

        // The isInside flags of the two axis fields decide which edge pixel becomes boxLeft or
        // boxRight, and boxTop or boxBottom.
        int boxRight;
        if (getLeftAxisField().isInside()) {
            boxRight = left;
        } else {
            boxRight = boxLeft;
            boxLeft = left;
        }
        int boxBottom;
        if (getRightAxisField().isInside()) {
            boxBottom = top;
        } else {
            boxBottom = boxTop;
            boxTop = top;
        }

        Canvas2 g = chart.getCanvas();
        if (getStacker().isActive()) {
            getStacker().applyStyle(g, getStacker().getFill().getColor());

            // The stacker shape is centered in the box, with radii one pixel smaller than half its
            // size.
            if (vertical) {
                int spaceBetween = (boxBottom - boxTop) / 2;
                getStacker().drawShape(g, chart.getSettings().is3D(), boxLeft + halfSide - 1, boxTop + spaceBetween, getStacker().getHorizontalRadius() - 1, spaceBetween - 1, getStacker().getFill().getColor(), getStacker().getShapeStyle());
            } else {
                int spaceBetween = (boxRight - boxLeft) / 2;
                getStacker().drawShape(g, chart.getSettings().is3D(), boxLeft + spaceBetween, boxTop + halfSide - 1, spaceBetween - 1, getStacker().getVerticalRadius() - 1, getStacker().getFill().getColor(), getStacker().getShapeStyle());
            }
        }

        // The median line uses the pen from getBoxPainter and is drawn across the full box.
        if (getBoxPainter().isVisible()) {
            g.setPen(lowerWhiskerPen);
            g.getBrush().setActive(false);
            int medianPos = toIndex(median);

            if (vertical) {
                if (chart.getSettings().is3D()) {
                    g.horizontalLine3D(boxLeft, boxRight, medianPos, getHorizontalOffset());
                } else {
                    g.drawHorizontalLine(boxLeft, boxRight, medianPos);
                }
            } else {
                if (chart.getSettings().is3D()) {
                    g.verticalLine3D(medianPos, boxTop, boxBottom, getHorizontalOffset());
                } else {
                    g.drawVerticalLine(medianPos, boxTop, boxBottom);
                }
            }
        }

        if (getBaseIndex().isVisible()) {
            int depth;
            if ((getStacker().isActive()) && (getStacker().isSimpleDrawing())) {
                depth = getMarginTop();
            } else {
                depth = getHorizontalOffset();
            }

            g.setPen(upperWhiskerPen);
            // Both whiskers sit at the box's cross-axis center. Each one runs from the box end at
            // one quantile out to lowerQuartile or upperQuartile.
            int grouping = ((vertical ? boxLeft + boxRight : boxTop + boxBottom) / 2);
            drawWhisker(lowerQuartile, lowerPos, depth, halfSide, grouping);
            drawWhisker(upperQuartile, upperPos, depth, halfSide, grouping);
        }
    }

    @Override
    protected void addSampleValues(int count) {
        // The scale grows with the number of series: a random 3 to 12, times the series count plus
        // one.
        int seriesCount = chart.getSeriesCount() + 1;
        int value = (new Random().nextInt(10) + 3) * seriesCount;

        // Appends -value, then value * i / count in integer steps for i from 2 to count - 2, then
        // 2 * value. That is count - 1 values in ascending order when count is at least 3,
        // otherwise 2. Example: count 10 and value 20 give -20, 4, 6, 8, 10, 12, 14, 16, 40.
        appendValue(-value, TeeColor.AUTOMATIC);
        for (int i = 2; i < count - 1; i++) {
            appendValue(value * i / count, TeeColor.AUTOMATIC);
        }

        appendValue(value * 2, TeeColor.AUTOMATIC);
    }

    @Override
    public void selectIndex(int valueIndex) {
        ChartShape whiskerPainter;
        double value = propagateMode().values[valueIndex];

        // A value inside the inner bounds, ends included, gets no marker. Between an inner bound
        // and its outer fence it gets upperWhiskerPainter, and beyond the fences
        // lowerWhiskerPainter.
        if (value >= lowerBound && value <= upperBound) {
            whiskerPainter = null;
        } else if (value >= upperBound && value <= upperOuterFence || value <= lowerBound && value >= lowerOuterFence) {
            whiskerPainter = upperWhiskerPainter;
        } else {
            whiskerPainter = lowerWhiskerPainter;
        }

        if ((whiskerPainter != null) && (whiskerPainter.isActive())) {
            TeeColor paintColor;
            // AUTOMATIC fill takes the point's own color.
            if (whiskerPainter.getFill().getColor() == TeeColor.AUTOMATIC) {
                paintColor = getColorAt(valueIndex);
            } else {
                paintColor = whiskerPainter.getFill().getColor();
            }
            whiskerPainter.applyStyle(chart.getCanvas(), paintColor);
            if (vertical) {
                whiskerPainter.drawAt(leftIndexOf(whiskerOffset), getYPosition(valueIndex), paintColor);
            } else {
                whiskerPainter.drawAt(getXPosition(valueIndex), rightIndexOf(whiskerOffset), paintColor);
            }
        }
    }

    /**
     * Source of all statistics and of the markers in selectIndex.
     */
    public ValueList2 propagateMode() {
        return displayedValues;
    }

    public Pen getBaseIndex() {
        if (upperWhiskerPen == null) {
            upperWhiskerPen = new Pen(chart, TeeColor.DEFAULT_TEXT);
        }
        return upperWhiskerPen;
    }

    @Override
    public void fireStartEvent() {
        super.fireStartEvent();
        if (!showMedian) {
            computeStatistics();
        }
    }

    public Pen getBoxPainter() {
        if (lowerWhiskerPen == null) {
            lowerWhiskerPen = new Pen(chart, TeeColor.DEFAULT_TEXT);
            lowerWhiskerPen.setDashStyle(DashStyle.DASH);
        }
        return lowerWhiskerPen;
    }

    /**
     * With no values, every earlier statistic is kept. Example: 1 to 8 give median 4.5, quantiles
     * 2.25 and 6.75 and spread 4.5. Factor 1.5 then gives bounds -4.5 and 13.5 and fences -11.25
     * and 20.25. lowerQuartile is 1 and upperQuartile is 8.
     */
    public void computeStatistics() {
        int dataSize = propagateMode().count;
        if (dataSize > 0) {
            double diff, epsilon = 1 / (double) dataSize;
            int halfSize = dataSize / 2;

            // An even count averages the two middle values; an odd count takes the middle one.
            if (dataSize % 2 == 0) {
                median = 0.5 * (propagateMode().values[halfSize - 1] + propagateMode().values[halfSize]);
            } else {
                median = propagateMode().values[halfSize];
            }

            // A single value serves as both quantiles, so the spread and both bounds collapse to
            // it.
            lowerWhisker = (dataSize > 1) ? quantile(propagateMode(), 0.25) : propagateMode().values[0];
            upperWhisker = (dataSize > 1) ? quantile(propagateMode(), 0.75) : propagateMode().values[0];
            diff = upperWhisker - lowerWhisker;
            lowerBound = (lowerWhisker) - (whiskerFactor * diff);
            upperBound = (upperWhisker) + (whiskerFactor * diff);

            int i;
            for (i = 0; i < halfSize; i++) {
                if (lowerBound <= propagateMode().values[i]) {
                    break;
                }
            }
            // no value in the lower half reaches the bound: fall back to the first one
            if (i == halfSize) {
                i = 0;
            }

            lowerQuartile = propagateMode().values[i];
            i = halfSize;

            // The first value above upperBound stops the scan, so upperQuartile is the last
            // value at or below the bound. With one value, the scan passes it and upperQuartile
            // takes that value.
            for (i = halfSize; i < dataSize; i++) {
                if (upperBound < propagateMode().values[i]) {
                    break;
                }
            }

            if (i > 0) {
                upperQuartile = propagateMode().values[i - 1];
            }

            lowerOuterFence = (lowerWhisker) - (2 * whiskerFactor * diff);
            upperOuterFence = (upperWhisker) + (2 * whiskerFactor * diff);
        }
    }

}
