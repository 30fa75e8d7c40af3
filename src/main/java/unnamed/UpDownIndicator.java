/*
 * Draws low and high data as columns of stacked shapes: upSeries for rising columns and downSeries
 * for falling ones. countSegments walks the values once, keeping the current column's low, high
 * and direction. It starts a new column only when the price reverses by at least period times
 * step. drawAllValues runs the walk with drawing. getMaxXValue runs it without drawing to count
 * the columns, so the x range is 0 to count - 1.
 */
package unnamed;

public class UpDownIndicator extends CandleSeries {
    /**
     * Value distance between stacked shapes, returned by propagateMode.
     */
    private double step = 1.0;
    /**
     * Number of steps a reversal must cover before a new column starts.
     */
    private double period = 3;

    private ChartShape upSeries;
    private ChartShape downSeries;

    /** UpDownIndicator null constructor
     */
    public UpDownIndicator() {
        this( (Chart) null);
    }

    /** Constructor
     * @param chart
     */
    public UpDownIndicator(Chart chart) {
        super(chart);
        this.upSeries = new ChartShape(chart, this);
        this.upSeries.setShapeStyle(ShapeStyle2.STYLE_5);
        this.upSeries.getFill().setColorValue(TeeColor.DEFAULT_SUCCESS);
        this.downSeries = new ChartShape(chart, this);
        this.downSeries.setShapeStyle(ShapeStyle2.STYLE_1);
        this.downSeries.getFill().setColorValue(TeeColor.DEFAULT_ERROR);
        // Hides the default point marker, because the columns are drawn as shapes in drawAllValues.
        this.getStacker().setVisible(false);
    }

    /**
     * Draws one shape per step from startY to endY inclusive. Example: 10 to 12 with step 1 draws
     * at 10, 11 and 12. The do-while always draws at least one shape, even when startY exceeds
     * endY.
     */
    private void fillSeries(ChartShape series, double startY, double endY, int valueIndex) {
        int count = 0;
        do {
            int x = getYPositionOf(startY);
            series.applyStyle(this.chart.getCanvas(), series.getFillColor());
            series.drawAt(valueIndex, x, series.getFillColor());
            // The 1000-shape cap also ends the loop when a step of 0 would keep startY from
            // advancing.
            startY += propagateMode();
            count++;
        }
        while ( (startY <= endY) && (count < 1000));
    }

    /** Counts the up/down segments, optionally drawing them.
     * @param doFill boolean
     * @return int
     */
    private int countSegments(boolean doFill) {
        int fIndex;
        if (getCount() > 0) {
            fIndex = 0;
            // Reversal threshold. With period 3 and step 1 it is 3.
            double step = getPeriod() * propagateMode();
            double lastLow = this.getLowAxis().values[0];
            double lastHigh = this.getHighAxis().values[0];
            int paletteIndex = 0;
            if (doFill) {
                paletteIndex = leftIndexOf(fIndex);
                // The first column is always a down column, from the first low up to the first
                // high.
                fillSeries(this.downSeries, lastLow, lastHigh, paletteIndex);
            }
            boolean isDown = true;
            for (int index = 1; index < getCount(); index++) {
                double low;
                double high;
                if (isDown) {
                    // In a down column, a low at least one step below lastLow extends the column.
                    // Example: lastLow 10, step 1 and low 8 add shapes at 8 and 9. This test runs
                    // before the reversal test, so a value that satisfies both only extends.
                    if (this.getLowAxis().values[index] <= (lastLow - propagateMode())) {
                        low = this.getLowAxis().values[index];
                        if (doFill) {
                            fillSeries(this.downSeries, low, lastLow - propagateMode(), paletteIndex);
                        }
                        high = lastHigh;
                    }
                    else if (this.getHighAxis().values[index] >= (lastLow + step)) {
                        fIndex++;
                        low = lastLow;
                        high = this.getHighAxis().values[index];
                        if (doFill) {
                            paletteIndex = leftIndexOf(fIndex);
                            fillSeries(this.upSeries, propagateMode() + lastLow, high, paletteIndex);
                        }
                        isDown = false;
                    }
                    else {
                        low = lastLow;
                        high = lastHigh;
                    }
                }
                else if (this.getHighAxis().values[index] >= (propagateMode() + lastHigh)) {
                    low = lastLow;
                    high = this.getHighAxis().values[index];
                    if (doFill) {
                        fillSeries(this.upSeries, propagateMode() + lastHigh, high, paletteIndex);
                    }
                }
                else if (this.getLowAxis().values[index] <= (lastHigh - step)) {
                    fIndex++;
                    low = this.getLowAxis().values[index];
                    high = lastHigh;
                    if (doFill) {
                        paletteIndex = leftIndexOf(fIndex);
                        fillSeries(this.downSeries, low, lastHigh - propagateMode(), paletteIndex);
                    }
                    isDown = true;
                }
                else {
                    low = lastLow;
                    high = lastHigh;
                }
                lastLow = low;
                lastHigh = high;
            }
            // Turns the last column index into a column count. One reversal gives 1, then 2.
            fIndex++;
        }
        else {
            // With no values there are no columns, so getMaxXValue returns -1.
            fIndex = 0;
        }
        return fIndex;
    }

    /** Return period
     * @return double
     */
    public double getPeriod() {
        return this.period;
    }

    @Override
    public String formatValueWith(int index, PointStyle style) {
        // Legend text: index 0 reads "Up" and every other index reads "Down".
        return index == 0 ? Messages.getString("Up") : Messages.getString("Down");
    }

    @Override
    public void setChart(Chart newChart) {
        super.setChart(newChart);
        if (this.upSeries != null) {
            // Reads this.chart after super.setChart, so the shapes follow the series to the new
            // chart.
            this.upSeries.setChart(this.chart);
        }
        if (this.downSeries != null) {
            this.downSeries.setChart(this.chart);
        }
    }

    @Override
    protected void drawAllValues() {
        this.countSegments(true);
    }

    @Override
    protected void addSampleValues(int v) {
        super.addSampleValues(v);
    }

    /** Returns the number of segments minus one.
     * @return double
     */
    @Override
    public double getMaxXValue() {
        // Runs the full walk without drawing. Two columns give 1.
        return (double) this.countSegments(false) - 1;
    }

    /** Returns 0.
     * @return double
     */
    @Override
    public double getMinXValue() {
        return 0;
    }

    /** Returns color associated to given index
     * @param index
     * @return TeeColor
     */
    @Override
    public TeeColor getColorAt(int index) {
        // Index 0 takes the up fill colour and every other index takes the down fill colour,
        // matching the two legend entries.
        return index == 0 ? this.upSeries.getFill().getColor() : this.downSeries.getFill().
            getColor();
    }

    /** Returns 2, one color for up and one for down segments.
     * @return int
     */
    @Override
    public int getCountValue() {
        return 2;
    }

    public double propagateMode() {
        return this.step;
    }
}
