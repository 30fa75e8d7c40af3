/*
 * Draws each value as a slice of a truncated pyramid, stacked on the running total from sumTo. A
 * slice's half width shrinks with the share of the total already reached. Every slice is drawn at
 * one x position: the series' own index in the chart. The y range runs from 0 to the absolute sum.
 */
package unnamed;

/**
 * Waterfall series: each bar starts where the sum of the previous values ends.
 */
public class WaterfallSeries
    extends ChartSeries {

    private Pen labels4;
    private int barWidth = 50;

    /**
     * Constructor.
     *
     */
    public WaterfallSeries() {
        this((Chart) null);
    }

    /**
     * Constructor with chart reference.
     *
     * @param chart Chart
     */
    public WaterfallSeries(Chart chart) {
        super(chart);
        // sumTo adds values by index, so their order decides where every slice sits. Sorting is
        // switched off here.
        this.sortable = false;
        this.setUseColors(true);
    }

    /**
     * Sums values 0 to index inclusive. With values 30, 20 and 50, sumTo(1) is 50 and sumTo(-1) is
     * 0.
     */
    private double sumTo(int index) {
        int num = 0;
        double sum = 0;
        while (num <= index) {
            sum += this.displayedValues.values[num];
            num++;
        }
        return sum;
    }

    /**
     * @return ShapeBrush
     */
    public ShapeBrush getShapeBrush() {
        return this.styleData;
    }

    /**
     * @return boolean
     */
    @Override
    public boolean isAscendingOrder() {
        return ! (this.getRightAxisField().isInside());
    }

    @Override
    protected void placeLabel(int valueIndex, String text, MarkPlacement placement) {
        // The mark is placed at the top of the slice, which is the running total through
        // valueIndex.
        placement.corner.y = this.getRightAxisField().calcPosValue(this.sumTo(
            valueIndex));
        super.placeLabel(valueIndex, text, placement);
    }

    /**
     * @param range IntRange
     */
    @Override
    public void calcHorizMargins(IntRange range) {
        // Fixed margins of 20 on each side. The superclass calculation is not used.
        range.left = 20;
        range.right = 20;
    }


    /**
     * @param index int
     */
    @Override
    public void selectIndex(int index) {
        if (!isHidden(index)) {
            this.chart.setBrushCanvas(this.getColorAt(index), this.getShapeBrush(), this.getShapeBrush().getColor());
            this.chart.getCanvas().setPen(this.getPen());

            double startValue = this.sumTo(index - 1);
            // Share of the total not yet reached. With values 30, 20 and 50, index 1 starts at 30
            // and gets percent 70.
            double percent = 100D - ( (100D * startValue) / this.getDisplayedValues().getSum());
            // Half the bar width: barWidth percent of the axis length, halved. Example: 50 on a
            // 400-pixel axis gives width 100, so the full base is 200.
            int width = ChartUtils.round( (this.getBarWidth() *
                                            this.getLeftAxisField().pixelLength) *
                                         0.005D);
            // Top half width. With width 100 and percent 70 it is 70, so rect spans 140 around the
            // series' x position.
            int topWidth = ChartUtils.round( (double) width * percent *
                                            0.01D);
            Rect2 rect = new Rect2();
            rect.x = ( (this.getLeftAxisField().calcPosValue(this.getMinXValue())) - topWidth);
            rect.width = topWidth * 2;
            int depth = 0;
            double bottomPercent = 100D - percent;
            // The first slice starts at 0 and gets no depth inset.
            if (bottomPercent > 0) {
                depth = ChartUtils.round( ( (double) (this.getMarginBottom() -
                                                      this.getHorizontalOffset()) *
                                           bottomPercent) * 0.005D);
            }
            rect.height = this.getRightAxisField().calcPosValue(startValue);
            double endValue = startValue + this.displayedValues.values[index];
            rect.y = this.getRightAxisField().calcPosValue(endValue);
            // Height in pixels between the start and end totals on the vertical axis.
            rect.height -= rect.y;
            // Share left after this slice. For index 1 of the example, 100 - 50 = 50, so the half
            // width passed for the other end is 50.
            double bottomValues = 100D -
                ( ( (endValue * 100D) / this.displayedValues.getSum()));

            int bottom = 0;
            if (bottomValues < 100D) {
                bottom = ChartUtils.round( ( (double) (this.getMarginBottom() -
                    this.getHorizontalOffset()) *
                                            bottomValues) *
                                          0.005D);
            }

            this.chart.getCanvas().pyramidTrunc(rect, this.getHorizontalOffset() + depth,
                                     this.getMarginBottom() - depth,
                                     ChartUtils.round( ( (double) width * bottomValues) * 0.01D),
                                     bottom);
        }

    }

    /**
     * @return double
     */
    @Override
    public double getMaxYValue() {
        // The absolute sum is the top of the y range, which the running totals climb towards.
        return this.displayedValues.getAbsoluteSum();
    }

    /**
     * @return double
     */
    @Override
    public double getMinYValue() {
        return 0;
    }

    /**
     * @return double
     */
    @Override
    public double getMaxXValue() {
        return (double) this.getMinXValue();
    }

    /**
     * @return double
     */
    @Override
    public double getMinXValue() {
        // Both x limits equal the series' index in the chart, so the whole pyramid sits at one x
        // value.
        return this.chart.indexOf(this);
    }

    /**
     * Width of bars in percent of the total chart room.
     *
     * <p>Default value is 50.
     *
     * @return int
     */
    public int getBarWidth() {
        return barWidth;
    }

    /**
     * Returns the pen, creating it when needed.
     *
     * @return a Pen object.
     */
    public Pen getPen() {
        // Created on first call in the default text colour.
        if (this.labels4 == null) {
            this.labels4 = new Pen(this.chart, TeeColor.DEFAULT_TEXT);
        }
        return this.labels4;
    }
}
