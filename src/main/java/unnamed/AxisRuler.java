/*
 * Draws a linear gauge: a bar laid out horizontally when isVisible() is true and vertically
 * otherwise, with major and minor ticks, tick value labels, up to two coloured bands, a filled
 * portion and a marker shape at the highest value seen. afterDraw rebuilds gaugeBounds from the
 * clip rectangle on each pass, trims it for the axis line, draws ticks and labels, then calls
 * beforeLayout to paint the bands; valueToPixels, drawFunnel and finishDraw read that same
 * gaugeBounds field. Values map to pixels linearly as (value - minimum) * barLength / range.
 * updateBounds gives each series its own slot of the plot area when every chart series is a
 * ThemedSeries.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

import java.text.DecimalFormat;

public class AxisRuler extends ThemedSeries {
    /**
     * Highest value ever passed to setStartValue; it starts at 0, so only negative values leave it
     * at 0. drawFunnel places the marker shape at this value.
     */
    private double peakValue;
    /**
     * When true, finishDraw gives the filled portion a gradient spanning the whole bar; the
     * constructor sets it false.
     */
    private boolean useGradient;
    /**
     * Created lazily by getFunnel, which fixes its shape style from the orientation at the moment
     * of creation.
     */
    private FunnelShape funnel;
    private ShapeBrush brush;
    /**
     * Rebuilt by calcGaugeBounds at the start of every afterDraw and then trimmed in place there;
     * it stays null until the first afterDraw, and valueToPixels, drawFunnel, finishDraw and
     * beforeLayout all read it.
     */
    private Rect2 gaugeBounds;
    /** False: the ruler keeps the style it sets itself rather than the themed default. */
    private boolean styleDefault = true;

    public AxisRuler() {
        this((Chart) null);
    }

    public AxisRuler(Chart parentChart) {
        super(parentChart);
        super.setStartIndex(0);
        // Nothing else in this class changes styleDefault, so isStyleDefault returns false for
        // every instance, since the no-argument constructor delegates here.
        styleDefault = false;
        maximum = 100;
        upperBound = 80;
        lowerBound = 100;
        midBound = 0;
        highBound = 40;
        useGradient = false;
        // Calls the superclass setter directly, bypassing this class's override, so the initial
        // minimum is not recorded as peakValue.
        super.setStartValue(this.minimum);
        super.getMarkLabel().getBorder().setVisible(false);
    }

    // Centers the gauge bar inside the clip rectangle, using 80% of its length.
    private void calcGaugeBounds() {
        int barHeight;
        int barWidth;
        int barLeft;
        int barTop;
        // Example, horizontal: clip (0, 0, 200, 50) and a title label height of 10 give width 160,
        // left 0 + 100 - 80 = 20 and top (50 - 10) / 2 = 20, so gaugeBounds is (20, 20, 160, 10).
        // In the vertical case the title label height becomes the thickness and 80% of the clip
        // height the length.
        if (super.isVisible()) {
            barHeight = super.getTitleLabel().getHeight();
            barWidth = ChartUtils.round(this.clip.width * 0.8);
            barLeft = this.clip.x + this.clip.width / 2 - barWidth / 2;
            barTop = this.clip.y + (this.clip.height - barHeight) / 2;
        } else {
            barHeight = ChartUtils.round(this.clip.height * 0.8);
            barWidth = super.getTitleLabel().getHeight();
            barLeft = this.clip.x + this.clip.width / 2 - barWidth / 2;
            barTop = this.clip.y + (this.clip.height - barHeight) / 2;
        }

        this.gaugeBounds = new Rect2(barLeft, barTop, barWidth, barHeight);
    }

    /**
     * Maps a value to a pixel offset along the bar: (value - minimum) * length / range. Example:
     * length 160, range 100, minimum 0 and value 25 give 1.6 * 25 = 40. Horizontal callers add it
     * to the left edge; vertical callers subtract it from the bottom.
     */
    private int valueToPixels(double value) {
        double pixelsPerUnit = this.isVisible() ? this.gaugeBounds.getWidth() / this.range
                : this.gaugeBounds.getHeight() / this.range;
        return ChartUtils.round(pixelsPerUnit * (value - super.getMinimumValue()));
    }

    private void drawFunnel(Canvas2 canvas) {
        int barEdgeX;
        FunnelShape funnelShape;
        // Draws only when the funnel is visible; getFunnel creates it on its first call.
        if (this.getFunnel().isVisible()) {
            if (this.isVisible()) {
                funnelShape = this.getFunnel();
                // Horizontal: the shape sits on the bar's bottom edge at the x of the peak value.
                barEdgeX = this.gaugeBounds.getX();
                funnelShape.drawShapeWithStyle(canvas, false, this.valueToPixels(this.peakValue) + barEdgeX,
                        this.gaugeBounds.getBottom(),
                        this.getFunnel().getHorizontalRadius(), this.getFunnel().getVerticalRadius(),
                        this.getFunnel().getFill().getColor(), this.getFunnel().getShape());
            } else {
                funnelShape = this.getFunnel();
                // Vertical: the shape sits on the right edge and the offset counts up from the
                // bottom, so height 160, top 20 and an offset of 40 give y = 160 - 40 + 20 = 140.
                barEdgeX = this.gaugeBounds.getRight();
                int barTop = this.gaugeBounds.getY();
                funnelShape.drawShapeWithStyle(canvas, false, barEdgeX,
                        this.gaugeBounds.height - this.valueToPixels(this.peakValue) + barTop,
                        this.getFunnel().getHorizontalRadius(), this.getFunnel().getVerticalRadius(),
                        this.getFunnel().getFill().getColor(), this.getFunnel().getShape());
            }
        }

    }

    /**
     * Created on first call with a visible fill in TeeColor.DEFAULT_ERROR and spacing 5; the shape
     * style picked here for the current orientation is not changed if the orientation changes
     * later.
     */
    public FunnelShape getFunnel() {
        if (this.funnel == null) {
            this.funnel = new FunnelShape(this.getChart2(), this);
            if (this.isVisible()) {
                this.funnel.setShapeStyle(ShapeStyle2.STYLE_2);
            } else {
                this.funnel.setShapeStyle(ShapeStyle2.STYLE_10);
            }

            this.funnel.getFill().setVisible(true);
            this.funnel.getFill().setColorValue(TeeColor.DEFAULT_ERROR);
            this.funnel.setSpacing(5);
        }

        return this.funnel;
    }

    /**
     * Created on first call; afterDraw makes it the canvas brush before drawing ticks.
     */
    public ShapeBrush getBrush() {
        if (this.brush == null) {
            this.brush = new ShapeBrush(this.getChart2(), false);
        }

        return this.brush;
    }

    // Remembers the highest value ever set.
    @Override
    public void setStartValue(double value) {
        // Only a strictly larger value replaces the peak; every value is still forwarded to the
        // superclass.
        if (value > this.peakValue) {
            this.peakValue = value;
        }

        super.setStartValue(value);
    }

    @Override
    public void setChart(Chart newChart) {
        super.setChart(newChart);
        // Clears both layout rectangles to Rect2.EMPTY, turns circular mode off and moves the
        // legend brush to the new chart.
        this.plotBounds = Rect2.EMPTY;
        this.clip = Rect2.EMPTY;
        this.setCircular(false);
        this.getLegendBrush().setChart(newChart);
    }

    @Override
    protected void prepareDraw(Canvas2 canvas) {
        // Paints the whole clip rectangle with the canvas's current brush.
        canvas.fillRect(this.clip);
    }

    @Override
    protected void afterDraw(Canvas2 canvas) {

        int tickIndex;
        // gaugeBounds is rebuilt from the clip on every pass, so the in-place trimming below does
        // not accumulate across redraws.
        this.calcGaugeBounds();
        // Ticks, labels and minor marks are drawn only for an axis with automatic labels; the
        // bands from beforeLayout are drawn in either case.
        if (this.getAxis() != null && this.getAxis().isAutomaticLabels()) {
            if (this.getAxis().getIncrement() == 0.0D) {
                // A zero increment defaults to a tenth of the range, so a range of 100 gives ticks
                // every 10 units; the value is stored on the axis and kept for later passes.
                this.getAxis().setIncrement(this.range / 10.0D);
            }

            double increment = this.getAxis().getIncrement();
            canvas.setPen(this.getAxis().getAxisLine());
            canvas.setBrush(this.getBrush());
            if (this.getAxis().getAxisLine().isVisible() && this.getAxis().getAxisLine().getWidth() > 0) {
                // With a visible axis line of width w > 0, the bar is inflated by -w on both axes
                // and shifted up and left by round(w / 2); ticks, labels and the later fill and
                // band drawing all use this trimmed rectangle.
                this.gaugeBounds.inflate(-this.getAxis().getAxisLine().getWidth(), -this.getAxis().getAxisLine().getWidth());
                this.gaugeBounds.offset(-ChartUtils.round(this.getAxis().getAxisLine().getWidth() / 2.0D),
                        -ChartUtils.round(this.getAxis().getAxisLine().getWidth() / 2.0D));
            }

            // barLength is the bar's length along the value direction.
            int barLength;
            if (this.isVisible()) {
                barLength = this.gaugeBounds.width;
            } else {
                barLength = this.gaugeBounds.height;
            }

            if (this.getAxis().getLabels().isVisible()) {
                // The axis label text is drawn only when non-empty. Horizontally it goes under the
                // bar, centred by shifting left by 0.6 of its height; vertically it is rotated 90
                // degrees and placed right of the bar around its mid-height.
                if (this.getAxis().getLabels().getText().length() > 0) {
                    canvas.setFont(this.getAxis().getLabels().getFont());
                    int labelHeight = canvas.getTextHeight(this.getAxis().getLabels().getText());
                    int textMargin = canvas.getTextMargin();
                    if (this.isVisible()) {
                        canvas.drawLabel(
                                ChartUtils.round((double) (this.gaugeBounds.getX() + barLength / 2)
                                        - (double) labelHeight * 0.6D),
                                ChartUtils.round((double) this.gaugeBounds.getBottom()
                                        + (double) textMargin * 0.5D),
                                this.getAxis().getLabels().getText());
                    } else {
                        canvas.rotateLabel(
                                ChartUtils.round((double) this.gaugeBounds.getRight()
                                        + (double) textMargin * 0.5D),
                                ChartUtils.round((double) this.gaugeBounds.getY() + (double) (barLength / 2)
                                        + (double) labelHeight * 0.6D),
                                this.getAxis().getLabels().getText(), 90.0D);
                    }
                }
            }

            // Major ticks are drawn when the axis title auto-sizes or the axis chart settings are
            // enabled; the latter also switches on the tick value labels. The title takes the
            // title label's height as its width, and the title label's border.
            if (this.getAxis().getTitle().isAutoSize() || this.getAxis().getChartSettings().isEnabled()) {
                this.getAxis().getTitle().setWidth(this.getTitleLabel().getHeight());
                this.getAxis().getTitle().copyFromAndUpdate(this.getTitleLabel().getBorder());
                canvas.setFont(this.getAxis().getChartSettings().getFont());
                canvas.setPen(this.getTitleLabel().getBorder());
                canvas.getTextMargin();
                // Both guards keep the tick loops finite: a zero increment would never advance
                // tickValue.
                if (this.range != 0.0D) {
                    if (increment != 0.0D) {
                        // Horizontal ticks start at the minimum on the left edge; vertical ticks
                        // start at the maximum on the top edge and step down to the minimum.
                        double tickValue = this.isVisible() ? this.getMinimumValue() : this.getMaximumValue();
                        double tickSpacing = (double) barLength / this.range;
                        // Pixels between ticks: barLength / range * increment, e.g. 160 / 100 * 10
                        // = 16.
                        tickSpacing *= increment;

                        if (this.isVisible()) {
                            tickIndex = 0;
                            // As a do-while, at least one tick is drawn. With minimum 0, maximum
                            // 100 and increment 10, the values 0, 10, ..., 100 give 11 ticks at x
                            // + 0, 16, ..., 160; index times spacing is rounded per tick, so
                            // rounding does not build up.
                            do {
                                Point tickTop = new Point(
                                        this.gaugeBounds.x + ChartUtils.round((double) tickIndex * tickSpacing),
                                        this.gaugeBounds.y);
                                Point tickBottom = new Point(tickTop.x,
                                        tickTop.y + this.gaugeBounds.height);
                                Point topLeft = new Point(
                                        tickTop.x - ChartUtils.round(this.getTitleLabel().getWidth() * 0.5D),
                                        tickTop.y);
                                Point topRight = new Point(
                                        tickTop.x + ChartUtils.round(this.getTitleLabel().getWidth() * 0.5D),
                                        tickTop.y);
                                Point bottomLeft = new Point(
                                        tickBottom.x - ChartUtils.round(this.getTitleLabel().getWidth() * 0.5D),
                                        tickBottom.y);
                                // Passes the two ends of the tick line plus, at each end, points
                                // half the title label width to either side.
                                this.drawLabelPoints(canvas, tickTop, topRight, topLeft, tickBottom,
                                        new Point(
                                                tickBottom.x
                                                        + ChartUtils.round(this.getTitleLabel().getWidth() * 0.5D),
                                                tickBottom.y),
                                        bottomLeft);
                                if (this.getAxis().getChartSettings().isEnabled()) {
                                    // A new DecimalFormat built from the series' value format
                                    // renders each tick value; the label sits above the tick's top
                                    // end, shifted left by 0.6 of its text height.
                                    String tickLabel =
                                            (new DecimalFormat(this.getValueFormat())).format(tickValue);
                                    double tickLabelHeight = (double) canvas.getTextHeight(tickLabel);
                                    canvas.drawLabel(
                                            tickTop.x - ChartUtils.round(tickLabelHeight * 0.6D),
                                            tickTop.y - canvas.getTextMargin(),
                                            tickLabel);
                                }

                                ++tickIndex;
                                tickValue += increment;
                            } while (tickValue <= this.getMaximumValue() || tickValue < this.getMaximumValue());
                        } else {
                            tickIndex = 0;

                            // Vertical tick i lies at y + round(i * spacing), and its value is the
                            // maximum minus i increments; its cross points lie half the title
                            // label width above and below each end.
                            do {
                                Point tickLeft = new Point(this.gaugeBounds.getX(),
                                        this.gaugeBounds.getY()
                                                + ChartUtils.round((double) tickIndex * tickSpacing));
                                Point tickRight = new Point(tickLeft.x + this.gaugeBounds.width,
                                        tickLeft.y);
                                Point leftAbove = new Point(tickLeft.x,
                                        tickLeft.y - ChartUtils.round(this.getTitleLabel().getWidth() * 0.5D));
                                Point leftBelow = new Point(tickLeft.x,
                                        tickLeft.y + ChartUtils.round(this.getTitleLabel().getWidth() * 0.5D));
                                Point rightAbove = new Point(tickRight.x,
                                        tickRight.y - ChartUtils.round(this.getTitleLabel().getWidth() * 0.5D));
                                this.drawLabelPoints(canvas, tickLeft, leftBelow, leftAbove, tickRight,
                                        new Point(tickRight.x,
                                                tickRight.y
                                                        + ChartUtils.round(this.getTitleLabel().getWidth() * 0.5D)),
                                        rightAbove);
                                if (this.getAxis().getChartSettings().isEnabled()) {
                                    String tickLabel =
                                            (new DecimalFormat(this.getValueFormat())).format(tickValue);
                                    double tickLabelHeight = (double) canvas.getTextHeight(tickLabel);
                                    // Vertical tick labels go left of the bar, 1.1 text heights
                                    // away and raised by 0.4 of the text margin.
                                    canvas.drawLabel(
                                            tickLeft.x - ChartUtils.round(tickLabelHeight * 1.1D),
                                            tickLeft.y
                                                    - ChartUtils.round((double) canvas.getTextMargin() * 0.4D),
                                            tickLabel);
                                }

                                ++tickIndex;
                                tickValue -= increment;
                            } while (tickValue >= this.getMinimumValue() || tickValue > this.getMinimumValue());
                        }
                    }
                }

                if (this.range != 0.0D) {
                    if (this.getAxis().getMinorTicks().isEnabled()) {
                        // Minor marks need a positive getDecimals(), which sets how many marks
                        // fall inside each major interval.
                        if (this.getAxis().getDecimals() > 0) {
                            if (this.isVisible()) {
                                this.getAxis().getMinorTicks().setWidth(this.getPageLabel().getHeight());
                            } else {
                                this.getAxis().getMinorTicks().setWidth(this.getPageLabel().getWidth());
                            }

                            this.getAxis().getMinorTicks().copyFromAndUpdate(this.getPageLabel().getBorder());
                            canvas.setPen(this.getPageLabel().getBorder());
                            if (increment != 0.0D) {
                                // Each interval is split into getDecimals() + 1 steps, so
                                // increment 10 with 4 marks gives a step of 2 and marks at 2, 4, 6
                                // and 8 past each major tick.
                                double minorStep = increment / (double) (this.getAxis().getDecimals() + 1);
                                double majorValue = this.getMinimumValue();
                                tickIndex = 0;

                                // One pass per major interval, with at least one. The condition is
                                // checked after majorValue advances, so with minimum 0, maximum
                                // 100 and increment 10 the loop stops when majorValue reaches 100
                                // > 90, after 10 intervals and 40 marks.
                                do {
                                    double pixelsPerUnit = barLength / this.range;
                                    double minorSpacing = pixelsPerUnit * minorStep;
                                    double majorSpacing = pixelsPerUnit * increment;

                                    for (int minorIndex = 1; minorIndex <= this.getAxis().getDecimals();
                                            ++minorIndex) {
                                        Point minorStart;
                                        Point minorEnd;
                                        if (this.isVisible()) {
                                            // A minor mark starts inset by the major tick length
                                            // from the top edge (the left edge when vertical) and
                                            // is half the bar thickness less the axis line width
                                            // long; like the major ticks, vertical marks count
                                            // from the top.
                                            minorStart = new Point(
                                                    this.gaugeBounds.x
                                                            + ChartUtils.round((double) tickIndex * majorSpacing)
                                                            + ChartUtils.round((double) minorIndex * minorSpacing),
                                                    this.gaugeBounds.y + this.getAxis().getTicks().getLength());
                                            minorEnd = new Point(minorStart.x,
                                                    minorStart.y + (this.gaugeBounds.height
                                                            - this.getAxis().getAxisLine().getWidth())
                                                            / 2);
                                        } else {
                                            minorStart = new Point(
                                                    this.gaugeBounds.getX() + this.getAxis().getTicks().getLength(),
                                                    this.gaugeBounds.getY()
                                                            + ChartUtils.round((double) tickIndex * majorSpacing)
                                                            + ChartUtils.round((double) minorIndex * minorSpacing));
                                            minorEnd = new Point(minorStart.x + (this.gaugeBounds.width
                                                            - this.getAxis().getAxisLine().getWidth())
                                                    / 2, minorStart.y);
                                        }
                                        this.drawMark(canvas, minorStart, minorEnd);
                                    }

                                    ++tickIndex;
                                    majorValue += increment;
                                } while (majorValue <= this.getMaximumValue() - increment);
                            }
                        }
                    }
                }
            }
        }

        // Band drawing in beforeLayout runs after the ticks on every pass, even when there is no
        // axis with automatic labels.
        this.beforeLayout(canvas);
    }

    @Override
    public void drawAllValues() {
        super.drawAllValues();
        // The funnel marker is drawn after the series values, on a canvas set up with its border
        // and fill, and only when an axis exists.
        if (this.getAxis() != null) {
            this.drawFunnel(this.createDrawing(this.getFunnel().getBorder(), this.getFunnel().getFill()));
        }

    }

    @Override
    protected void finishDraw(Canvas2 canvas) {
        if (this.getMarkLabel().isVisible()) {
            // Length of the filled portion: (getMaximum() - minimum) * pixels per unit, e.g. (60 -
            // 0) * 1.6 = 96 pixels on a 160-pixel bar over a range of 100.
            double filledLength = (this.isVisible() ? this.gaugeBounds.getWidth() / this.range
                    : this.gaugeBounds.getHeight() / this.range)
                    * (this.getMaximum() - this.getMinimumValue());
            Canvas2 fillCanvas = this.createDrawing(this.getMarkLabel().getBorder(),
                    this.getMarkLabel().getFill());
            // The gradient runs from the bar's top-left to its bottom-right, with a square marker
            // shape for horizontal bars and a circle for vertical ones.
            if (this.useGradient) {
                this.getMarkLabel().getFill().getGradient().setVisible(true);
                if (this.isVisible()) {
                    this.getMarkLabel().getFill().getGradient().setMarkerShape(MarkerShape.SQUARE);
                } else {
                    this.getMarkLabel().getFill().getGradient().setMarkerShape(MarkerShape.CIRCLE);
                }

                this.getMarkLabel().getFill().getGradient().setPoints(new Point[] {this.gaugeBounds.getLocation(), new Point(this.gaugeBounds.getRight(), this.gaugeBounds.getBottom())});
            } else {
                this.getMarkLabel().getFill().getGradient().setVisible(false);
            }

            int barLeft;
            int barTop;
            // The horizontal fill grows right from the left edge; the vertical fill rises from the
            // bottom, so height 160, top 20 and a filled length of 96 give a top of 84 down to the
            // bottom at 180. Both extend past the bar by half the axis line width.
            if (this.isVisible()) {
                barLeft = this.gaugeBounds.getX();
                barTop = this.gaugeBounds.getY();
                int barOrigin = this.gaugeBounds.getX();
                fillCanvas.fillRect(Rect2.ofCorners(barLeft, barTop,
                        ChartUtils.round(filledLength) + barOrigin,
                        this.gaugeBounds.getBottom()
                                + ChartUtils.round(this.getAxis().getAxisLine().getWidth() / 2)));
            } else {
                barLeft = this.gaugeBounds.getX();
                barTop = this.gaugeBounds.getY();
                fillCanvas.fillRect(Rect2.ofCorners(barLeft, this.gaugeBounds.height
                        - ChartUtils.round(filledLength)
                        + barTop,
                        this.gaugeBounds.getRight()
                                + ChartUtils.round(this.getAxis().getAxisLine().getWidth() / 2),
                        this.gaugeBounds.getBottom()
                                + ChartUtils.round(this.getAxis().getAxisLine().getWidth() / 2)));
            }
        }

    }

    @Override
    protected void beforeLayout(Canvas2 canvas) {
        double pixelsPerUnit;
        double startOffset;
        double endOffset;
        Canvas2 bandCanvas;
        int barLeft;
        int bandTop;
        int barOrigin;
        // The low-label band spans the clamped high value to the clamped low value and is drawn
        // only when the low label is visible.
        if (this.getLowLabel().isVisible()) {
            if (this.isVisible()) {
                pixelsPerUnit = this.gaugeBounds.getWidth() / this.range;
            } else {
                pixelsPerUnit = this.gaugeBounds.getHeight() / this.range;
            }

            // Offsets from the bar's start: with 1.6 pixels per unit, minimum 0, clamped high 40
            // and clamped low 100, they are 64 and 160.
            startOffset = pixelsPerUnit * (this.getClampedHigh() - this.getMinimumValue());
            endOffset = pixelsPerUnit * (this.getClampedLow() - this.getMinimumValue());
            bandCanvas = this.createDrawing(this.getLowLabel().getBorder(),
                    this.getLowLabel().getFill());
            // Horizontal bands sit just below the bar and axis line, as tall as the label's
            // height. Vertical bands sit to the right and count up from the bottom, so the same
            // numbers with bottom 180 span y 20 to 116.
            if (this.isVisible()) {
                barLeft = this.gaugeBounds.getX();
                bandTop = this.gaugeBounds.getBottom()
                        + this.getAxis().getAxisLine().getWidth();
                barOrigin = this.gaugeBounds.getX();
                bandCanvas.fillRect(Rect2.ofCorners(
                        ChartUtils.round(startOffset) + barLeft,
                        bandTop,
                        ChartUtils.round(endOffset) + barOrigin,
                        this.gaugeBounds.getBottom() + this.getAxis().getAxisLine().getWidth()
                                + this.getLowLabel().getHeight()));
            } else {
                bandCanvas.fillRect(Rect2.ofCorners(
                        this.gaugeBounds.getRight()
                                + this.getAxis().getAxisLine().getWidth(),
                        this.gaugeBounds.getBottom() - ChartUtils.round(endOffset),
                        this.gaugeBounds.getRight() + this.getAxis().getAxisLine().getWidth()
                                + this.getLowLabel().getHeight(),
                        this.gaugeBounds.getBottom()
                                - ChartUtils.round(startOffset)));
            }
        }

        // The high-label band does the same for the clamped mid value to the clamped upper value.
        if (this.getHighLabel().isVisible()) {
            if (this.isVisible()) {
                pixelsPerUnit = this.gaugeBounds.getWidth() / this.range;
            } else {
                pixelsPerUnit = this.gaugeBounds.getHeight() / this.range;
            }

            startOffset = pixelsPerUnit * (this.getClampedMid() - this.getMinimumValue());
            endOffset = pixelsPerUnit * (this.getClampedUpper() - this.getMinimumValue());
            bandCanvas = this.createDrawing(this.getHighLabel().getBorder(),
                    this.getHighLabel().getFill());
            if (this.isVisible()) {
                barLeft = this.gaugeBounds.getX();
                bandTop = this.gaugeBounds.getBottom()
                        + this.getAxis().getAxisLine().getWidth();
                barOrigin = this.gaugeBounds.getX();
                bandCanvas.fillRect(Rect2.ofCorners(
                        ChartUtils.round(startOffset) + barLeft,
                        bandTop,
                        ChartUtils.round(endOffset) + barOrigin,
                        this.gaugeBounds.getBottom() + this.getAxis().getAxisLine().getWidth()
                                + this.getHighLabel().getHeight()));
            } else {
                bandCanvas.fillRect(Rect2.ofCorners(
                        this.gaugeBounds.getRight()
                                + this.getAxis().getAxisLine().getWidth(),
                        this.gaugeBounds.getBottom() - ChartUtils.round(endOffset),
                        this.gaugeBounds.getRight() + this.getAxis().getAxisLine().getWidth()
                                + this.getHighLabel().getHeight(),
                        this.gaugeBounds.getBottom()
                                - ChartUtils.round(startOffset)));
            }
        }
    }

    @Override
    protected boolean isStyleDefault() {
        return this.styleDefault && super.isStyleDefault();
    }

    @Override
    protected void updateScale() {
        // updateBounds runs first, so plotBounds already holds this series' slot when the
        // superclass scale update runs.
        this.updateBounds();
        this.isFirstOfGroup();
        super.updateScale();
    }

    // When every series of the chart is a gauge, each one gets its own slot of the plot area.
    @Override
    protected void updateBounds() {
        // super.updateBounds supplies the full plotBounds, which the rest of this method then
        // narrows.
        super.updateBounds();
        int halfPlotSize;
        if (this.isVisible()) {
            // halfPlotSize is half the plot size across the bars. slotSize is one equal slot per series.
            halfPlotSize = this.plotBounds.height / 2;
        } else {
            halfPlotSize = this.plotBounds.width / 2;
        }

        int seriesCount = this.getChart2().getSeriesCount();
        int seriesPosition = this.getChart2().indexOf(this);
        int slotSize;
        if (this.isVisible()) {
            slotSize = this.plotBounds.height / seriesCount;
        } else {
            slotSize = this.plotBounds.width / seriesCount;
        }

        // If any series in the chart is not a ThemedSeries, the loop stops early and plotBounds
        // keeps the superclass result.
        boolean allThemed = true;
        int checkedIndex = 0;

        for (; checkedIndex < seriesCount; ++checkedIndex) {
            if (!(this.getChart2().getSeries(checkedIndex) instanceof ThemedSeries)) {
                allThemed = false;
                break;
            }
        }

        if (allThemed) {
            int newWidth;
            int newHeight;
            if (this.isVisible()) {
                // Thickness is the smaller of half the plot and one slot, minus 3 pixels. Example,
                // horizontal: plot height 300 with 3 series gives min(150, 100) - 3 = 97.
                newHeight = Math.min(halfPlotSize, slotSize) - 3;
                newWidth = this.plotBounds.width;
            } else {
                newWidth = Math.min(halfPlotSize, slotSize) - 3;
                newHeight = this.plotBounds.height;
            }

            int newX = this.plotBounds.x;
            int newY = this.plotBounds.y;
            // A single series is moved a quarter of the plot in, e.g. y + 75 for height 300 with a
            // thickness of 147; otherwise each series is offset by its chart index times the slot,
            // so index 1 of 3 starts at y + 100.
            if (seriesCount == 1) {
                if (this.isVisible()) {
                    newY += halfPlotSize / 2;
                } else {
                    newX += halfPlotSize / 2;
                }
            } else if (this.isVisible()) {
                newY += slotSize * seriesPosition;
            } else {
                newX += slotSize * seriesPosition;
            }

            this.plotBounds = new Rect2(newX, newY, newWidth, newHeight);
        }
    }

    @Override
    public Axis getAxis() {
        Axis axis;
        // Horizontal gauges use the superclass's left axis and vertical ones its right axis; every
        // tick, label and band step reads the axis through this method.
        if (this.isVisible()) {
            axis = super.getLeftAxis();
        } else {
            axis = super.getRightAxis();
        }

        return axis;
    }

}
