/*
 * Stacks this series' points on top of the other visible series of the same kind on its chart,
 * either as running sums or as a percentage of the column total, and scales the axes and draws
 * markers to match. sumValues adds the same-signed values at one index, and computeStackedY turns
 * that sum into a pixel. The position, min/max and base getters route through it when stackMode is
 * south or west; north and east leave positions to the superclass. The mode is shared, because
 * setStackMode copies it to every StackedSeries on the chart. The lazily built stacker draws the
 * points, sets the hit radii and widens the margins.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public  class  StackedSeries extends  StackableSeries
{

    /**
     * Optional per-point style override used by wrapPainter; when it is null the stacker's own
     * style is used unchanged.
     */
    private  transient StyleProvider painter;
    protected  ChartShape stacker;
    protected  PolarAlignment  stackMode;
	
	/**
	 * Sums the values at one index from visible series that are stacked with this one and long
	 * enough to reach the index, keeping only values on the same side of zero as this series' own
	 * value. A negative own value adds only negatives; any other value adds only positives. With b
	 * false the walk stops at this series, giving the total below it; with b true it covers all
	 * series in chart order, giving the column total. Example: earlier values 10, -3 and 5 with
	 * own value 4 give 15.
	 */
	private  double  sumValues(int index, boolean b) 
	{
        double value = this.displayedValues.getValue(index);
        double sum = 0.0;
        for (int i = 0; i < this.chart.getSeriesCount(); ++i) {
            ChartSeries series = this.chart.getSeriesAt(i);
            if (!b && series == this) {
                break;
            }
            if (series.isVisible() && this.isStackedWith(series) && (series).getCount() > index) {
                double value2 = (series).getValueAt(index);
                if (value < 0.0) {
                    if (value2 >= 0.0) {
                        continue;
                    }
                    sum += value2;
                }
                else {
                    if (value2 <= 0.0) {
                        continue;
                    }
                    sum += value2;
                }
            }
        }
        return sum;
    }
	
	private  int  computeStackedY(int index, double d)
	{
        // d is this point's own value, so sum is the top of its segment; passing 0 gives the
        // segment's base, as getStackedValue does.
        double sum = this.sumValues(index, false) + d;
        int n2;
        if (this.stackMode == PolarAlignment.south) {
            // Absolute stacking; the result is never a larger pixel than the base edge.
            n2 = Math.min(this.getBaseIndex(), this.getYPositionOf(sum));
        }
        else {
            // Percentage stacking: a running sum of 15 in a column total of 60 plots at 25. A zero
            // total would divide by zero, so the base pixel is used instead.
            double sum2 = this.sumValues(index, true);
            if (sum2 != 0.0) {
                n2 = this.getYPositionOf(100.0 * sum / sum2);
            }
            else {
                n2 = this.getBaseIndex();
            }
        }
        return n2;
    }

	/**
	 * Writes each StackedSeries' field directly rather than calling setStackMode, so the other
	 * series are not invalidated here and the calls do not recurse.
	 */
	private  void propagateMode() {
        if (this.chart != null) {
            for (int i = 0; i < this.chart.getSeriesCount(); ++i) {
                ChartSeries series = this.chart.getSeriesAt(i);
                if (series instanceof StackedSeries) {
                    ((StackedSeries)series).stackMode = this.stackMode;
                }
            }
        }
    }
	
	private  int  getBaseIndex() 
	{
        return this.isFlipped() ? this.getRightAxisField().maxPixel : this.getLeftAxisField().maxPixel;
    }
	
	

    /**
     * Created on first use; drawPoint reads the field directly and so needs this getter to have
     * run first.
     */
    public ChartShape getStacker() {
        if (this.stacker == null) {
            this.stacker = new ChartShape(this.chart, this);
        }
        return this.stacker;
    }

    public StackedSeries() {
        this((Chart)null);
    }

    public StackedSeries(final Chart chart) {
        super(chart);
        // North leaves every position to the superclass, so a new series starts unstacked.
        this.stackMode = PolarAlignment.north;
    }

    /**
     * Screen coordinates are unprojected through the chart graphics first. If the superclass finds
     * nothing, points are scanned from lastIndex down to firstIndex, so higher indices win where
     * markers overlap.
     */
    @Override
    public int hitTest(final int x, final int y) {
        Point point;
        if (this.chart != null) {
            point = this.chart.getGraphics().unproject(x, y, this.getInnerLeft());
        }
        else {
            point = new Point(x, y);
        }
        int hitBeat = super.hitTest(point.x, point.y);
        if (hitBeat == -1 && this.firstIndex > -1 && this.lastIndex > -1) {
            for (int i = this.lastIndex; i >= this.firstIndex; --i) {
                if (this.isNear(i, this.getXPosition(i), this.getYPosition(i), point.x, point.y)) {
                    hitBeat = i;
                    break;
                }
            }
        }
        return hitBeat;
    }

    protected  ShapeStyle2 wrapPainter(int index, ShapeStyle2 style) 
	{
        return this.painter != null ? this.painter.styleFor(this, index, style) : style;
    }

    public void drawPoint(int xPos, int yPos, TeeColor color, int index){
        this.stacker.applyStyle(this.chart.getGraphics(), color);
        // The stacker's fill colour replaces the requested colour only when it differs from the
        // series colour.
        final TeeColor color2 = (this.stacker.getFillColor() != this.getColor()) ? this.stacker.getFillColor() : color;
        final ShapeStyle2 wrapPainter = this.wrapPainter(index, this.stacker.getShapeStyle());
        this.stacker.drawAt(xPos, yPos, color2, wrapPainter);
    }
    @Override
    protected void placeLabel(int xPos, String text, MarkPlacement placement) 
    {
        this.getMarks().setIndex(this.getInnerLeft());
        super.placeLabel(xPos, text, this.isFlipped() ? this.getMarks().shiftForLayout(placement) : placement);
    }
    @Override
    public void setChart(final Chart value) {
        super.setChart(value);
        if (this.stacker != null) {
            // Keeps the stacker on the same chart as its series.
            this.stacker.setChart(this.chart);
        }
    }

    @Override
    protected void paintPoint(final Canvas2 drawing, final int index, final Rect2 rect) {
        if (this.getStacker().isActive()) {
            TeeColor defaultColor;
            // Index -1 has no point of its own, so the series colour is used.
            if (index == -1) {
                defaultColor = this.getColor();
            }
            else {
                defaultColor = this.getColorAt(index);
            }
            this.stacker.drawInRect(drawing, defaultColor, rect, false);
        }
        else {
            super.paintPoint(drawing, index, rect);
        }
    }

    @Override
    public void addMouseListener(final MouseListener listener) {
        this.listeners.add(MouseListener.class, listener);
    }

    public void setStackMode(final PolarAlignment stackMode) {
        if (this.stackMode != stackMode) {
            this.stackMode = stackMode;
            // The mode is propagated before invalidating, so the repaint sees it on every series.
            this.propagateMode();
            this.invalidate();
        }
    }

    @Override
    public void calcHorizMargins(IntRange range) {
        super.calcHorizMargins(range);
        this.getStacker().expandHorizontal(range);
    }

    public boolean isNear(int index, int xPos, int yPos, int px, int py) {
        return this.stacker != null && Math.abs(xPos - px) < this.stacker.getHorizontalRadius() && Math.abs(yPos - py) < this.stacker.getVerticalRadius();
    }
    
    protected int getStackedValue(int index){
        // In south and west modes this returns the pixel where this point's segment starts, which
        // is the stack sum with d = 0. Otherwise it returns an axis edge chosen by flip state and
        // by whether that axis is inside.
        return (this.stackMode != PolarAlignment.north && this.stackMode != PolarAlignment.east) ? this.computeStackedY(index, 0.0) : (this.isFlipped() ? (this.getRightAxisField().isInside() ? this.getRightAxisField().minPixel : this.getRightAxisField().maxPixel) : (this.getLeftAxisField().isInside() ? this.getLeftAxisField().maxPixel : this.getLeftAxisField().minPixel));
    }
    protected boolean isStackedWith(ChartSeries series) {
        return this.sameKind((SeriesView)series);
    }

    @Override
    public void calcVertMargins(IntRange range) {
        super.calcVertMargins(range);
        this.getStacker().expandVertical(range);
    }
    
    @Override
    public void copyFrom(final ChartSeries chartSeries) {
        // The stacker is copied only when the source has one; the mode is taken before
        // super.copyFrom runs.
        if (chartSeries instanceof StackedSeries) {
            final StackedSeries stackedSeries = (StackedSeries)chartSeries;
            if (stackedSeries.stacker != null) {
                this.getStacker().copyFrom(stackedSeries.stacker);
            }
            this.stackMode = stackedSeries.stackMode;
        }
        super.copyFrom(chartSeries);
    }
    
    @Override
    public void selectIndex(int index)
    {
        // Hidden points are still drawn under DIAGONAL stacking.
        if (!this.isHidden(index) || this.getStacking() == Alignment2.DIAGONAL)
        {
            drawPoint(this.getXPosition(index),this.getYPosition(index),this.getColorAt(index), index);
        }
    }
    
    @Override
    public  int  getXPosition(int index) 
	{
        // Unflipped series stack along x: the pixel becomes the top of the stacked segment, using
        // refresh.values as this point's value.
        return (!this.isFlipped() && this.stackMode != PolarAlignment.north && this.stackMode != PolarAlignment.east) ? this.computeStackedY(index, this.refresh.values[index]) : super.getXPosition(index);
    }
    @Override
    public void assignIndex() {
        // Stacked modes move the series to the chart's highest z order instead of the normal
        // assignment.
        if (this.stackMode == PolarAlignment.north) {
            super.assignIndex();
        }
        else {
            this.seriesIndex = this.chart.getMaxZOrder();
        }
    }

    @Override
    public  double  getMaxYValue() 
	{
        double max;
        if (this.isFlipped()) {
            // Flipped west is the percentage scale, so the axis spans 0 to 100. Flipped south
            // raises the maximum to the highest running top; for example, 30 below plus an own
            // value of 12 gives 42.
            if (this.stackMode == PolarAlignment.west) {
                max = 100.0;
            }
            else {
                max = super.getMaxYValue();
                if (this.stackMode == PolarAlignment.south) {
                    for (int i = 0; i < this.getCount(); ++i) {
                        max = Math.max(max, this.sumValues(i, false) + this.yValues.values[i]);
                    }
                }
            }
        }
        else {
            max = super.getMaxYValue();
        }
        return max;
    }
    
    @Override
    public  int  getYPosition(int index) 
	{
        return (this.isFlipped() && this.stackMode != PolarAlignment.north && this.stackMode != PolarAlignment.east) ? this.computeStackedY(index, this.yValues.values[index]) : super.getYPosition(index);
    }
    @Override
    public  double  getMinYValue()
	{
        // Pairs with the 100 maximum so the percentage axis starts at 0.
        return (this.isFlipped() && this.stackMode == PolarAlignment.west) ? 0.0 : super.getMinYValue();
    }
    
    @Override
    public  double  getMaxXValue() 
	{
        double max;
        if (this.isFlipped()) {
            max = super.getMaxXValue();
        }
        else if (this.stackMode == PolarAlignment.west) {
            max = 100.0;
        }
        else {
            max = super.getMaxXValue();
            if (this.stackMode == PolarAlignment.south) {
                for (int i = 0; i < this.getCount(); ++i) {
                    max = Math.max(max, this.sumValues(i, false) + this.getXValues().values[i]);
                }
            }
        }
        return max;
    }

    @Override
    public  double  getMinXValue()
	{
        return (!this.isFlipped() && this.stackMode == PolarAlignment.west) ? 0.0 : super.getMinXValue();
    }

}
