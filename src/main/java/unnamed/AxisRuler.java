package unnamed;

import com.talverex.teechart.drawing.Point;

import java.text.DecimalFormat;

/**
 * A gauge series drawn as a bar along one axis. isVisible() selects the orientation throughout:
 * true lays values along the width, false along the height.
 */
public class AxisRuler extends ThemedSeries {
    private double peakValue;
    private boolean useGradient;
    private FunnelShape funnel;
    private ShapeBrush brush;
    private Rect2 gaugeBounds;
    /** False: the ruler keeps the style it sets itself rather than the themed default. */
    private boolean styleDefault = true;

    public AxisRuler() {
        this((Chart) null);
    }

    public AxisRuler(Chart var1) {
        super(var1);
        super.setStartIndex(0);
        styleDefault = false;
        maximum = 100;
        upperBound = 80;
        lowerBound = 100;
        midBound = 0;
        highBound = 40;
        useGradient = false;
        // Calls the superclass directly so the initial value does not pass through the override
        // below and become the peak.
        super.setStartValue(this.minimum);
        super.getMarkLabel().getBorder().setVisible(false);
    }

    // Centers the gauge bar inside the clip rectangle, using 80% of its length.
    private void calcGaugeBounds() {
        int var1;
        int var2;
        int var3;
        int var4;
        // Horizontal: the bar is as thick as the title label and 80% of the clip width long. For a
        // clip at x=10, 200 wide, the length is 160 and the left edge is 10+100-80=30.
        if (super.isVisible()) {
            var1 = super.getTitleLabel().getHeight();
            var2 = ChartUtils.round(this.clip.width * 0.8);
            var3 = this.clip.x + this.clip.width / 2 - var2 / 2;
            // The bar thickness is subtracted before halving, so the bar is centered vertically.
            var4 = this.clip.y + (this.clip.height - var1) / 2;
        } else {
            // Vertical: the length is 80% of the clip height, and the thickness is the title label
            // height.
            var1 = ChartUtils.round(this.clip.height * 0.8);
            var2 = super.getTitleLabel().getHeight();
            var3 = this.clip.x + this.clip.width / 2 - var2 / 2;
            var4 = this.clip.y + (this.clip.height - var1) / 2;
        }

        // gaugeBounds is only assigned here. The funnel, the filled bar and the bands all read it.
        this.gaugeBounds = new Rect2(var3, var4, var2, var1);
    }

    private int valueToPixels(double var1) {
        // Returns an offset from the bar's start, not an absolute pixel. With a length of 160 and
        // a range of 100, one unit is 1.6 px, so 50 above the minimum maps to 80.
        double var3 = this.isVisible() ? this.gaugeBounds.getWidth() / this.range : this.gaugeBounds.getHeight() / this.range;
        return ChartUtils.round(var3 * (var1 - super.getMinimumValue()));
    }

    private void drawFunnel(Canvas2 var1) {
        int var2;
        FunnelShape var3;
        if (this.getFunnel().isVisible()) {
            if (this.isVisible()) {
                var3 = this.getFunnel();
                var2 = this.gaugeBounds.getX();
                // The peak marker sits on the bottom edge, shifted right from the bar's left edge.
                var3.drawShapeWithStyle(var1, false, this.valueToPixels(this.peakValue) + var2, this.gaugeBounds.getBottom(),
                        this.getFunnel().getHorizontalRadius(), this.getFunnel().getVerticalRadius(),
                        this.getFunnel().getFill().getColor(), this.getFunnel().getShape());
            } else {
                var3 = this.getFunnel();
                var2 = this.gaugeBounds.getRight();
                int var4 = this.gaugeBounds.getY();
                // Screen y grows downward, so the offset is subtracted from the height to put
                // larger values higher.
                var3.drawShapeWithStyle(var1, false, var2, this.gaugeBounds.height - this.valueToPixels(this.peakValue) + var4,
                        this.getFunnel().getHorizontalRadius(), this.getFunnel().getVerticalRadius(),
                        this.getFunnel().getFill().getColor(), this.getFunnel().getShape());
            }
        }

    }

    public FunnelShape getFunnel() {
        if (this.funnel == null) {
            this.funnel = new FunnelShape(this.getChart2(), this);
            // The shape is chosen only when the funnel is first created. A later change of
            // orientation keeps the earlier shape.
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

    public ShapeBrush getBrush() {
        if (this.brush == null) {
            this.brush = new ShapeBrush(this.getChart2(), false);
        }

        return this.brush;
    }

    // Remembers the highest value ever set.
    @Override
    public void setStartValue(double var1) {
        // peakValue only rises, and nothing in this class lowers it. It starts at 0, so negative
        // values never become the peak.
        if (var1 > this.peakValue) {
            this.peakValue = var1;
        }

        super.setStartValue(var1);
    }

    @Override
    public void setChart(Chart var1) {
        super.setChart(var1);
        // The bounds are reset so the layout for the new chart starts from empty rectangles.
        this.plotBounds = Rect2.EMPTY;
        this.clip = Rect2.EMPTY;
        this.setCircular(false);
        this.getLegendBrush().setChart(var1);
    }

    @Override
    protected void prepareDraw(Canvas2 var1) {
        var1.fillRect(this.clip);
    }

    @Override
    protected void afterDraw(Canvas2 var1) {

        int var130;
        // Ticks and labels are drawn only when an axis exists and its labels are automatic.
        if (this.getAxis() != null && this.getAxis().isAutomaticLabels()) {
            if (this.getAxis().getIncrement() == 0.0D) {
                // An increment of zero becomes a tenth of the range (10 for a range of 100). It is
                // written back to the axis, so it persists.
                this.getAxis().setIncrement(this.range / 10.0D);
            }

            double var2 = this.getAxis().getIncrement();
            this.calcGaugeBounds();
            var1.setPen(this.getAxis().getAxisLine());
            var1.setBrush(this.getBrush());
            if (this.getAxis().getAxisLine().isVisible() && this.getAxis().getAxisLine().getWidth() > 0) {
                // Pulls the area in by the pen width and shifts it by half of it, so a thick
                // outline stays within the computed area.
                this.gaugeBounds.inflate(-this.getAxis().getAxisLine().getWidth(), -this.getAxis().getAxisLine().getWidth());
                this.gaugeBounds.offset(-ChartUtils.round(this.getAxis().getAxisLine().getWidth() / 2.0D),
                        -ChartUtils.round(this.getAxis().getAxisLine().getWidth() / 2.0D));
            }

            // var4 is the bar's length along the value direction.
            int var4;
            if (this.isVisible()) {
                var4 = this.gaugeBounds.width;
            } else {
                var4 = this.gaugeBounds.height;
            }

            if (this.getAxis().getLabels().isVisible()) {
                if (this.getAxis().getLabels().getText().length() > 0) {
                    var1.setFont(this.getAxis().getLabels().getFont());
                    int var5 = var1.getTextHeight(this.getAxis().getLabels().getText());
                    int var6 = var1.getTextMargin();
                    if (this.isVisible()) {
                        // The width of the text is approximated as 0.6 × its height to center it
                        // under the bar.
                        var1.drawLabel(
                                ChartUtils.round((double) (this.gaugeBounds.getX() + var4 / 2) - (double) var5 * 0.6D),
                                ChartUtils.round((double) this.gaugeBounds.getBottom() + (double) var6 * 0.5D),
                                this.getAxis().getLabels().getText());
                    } else {
                        // Vertical bars get the label to their right, rotated 90 degrees.
                        var1.rotateLabel(
                                ChartUtils.round((double) this.gaugeBounds.getRight() + (double) var6 * 0.5D),
                                ChartUtils.round((double) this.gaugeBounds.getY() + (double) (var4 / 2)
                                        + (double) var5 * 0.6D),
                                this.getAxis().getLabels().getText(), 90.0D);
                    }
                }
            }

            if (this.getAxis().getTitle().isAutoSize() || this.getAxis().getChartSettings().isEnabled()) {
                this.getAxis().getTitle().setWidth(this.getTitleLabel().getHeight());
                this.getAxis().getTitle().copyFromAndUpdate(this.getTitleLabel().getBorder());
                var1.setFont(this.getAxis().getChartSettings().getFont());
                var1.setPen(this.getTitleLabel().getBorder());
                var1.getTextMargin();
                // Both guards keep the tick loops finite: a zero increment would never advance
                // var11.
                if (this.range != 0.0D) {
                    if (var2 != 0.0D) {
                        // Horizontal ticks count up from the minimum at the left. Vertical ticks
                        // count down from the maximum at the top.
                        double var11 = this.isVisible() ? this.getMinimumValue() : this.getMaximumValue();
                        // Pixel spacing per major tick. With a length of 160, a range of 100 and
                        // an increment of 10, that is 16 px.
                        double var13 = (double) var4 / this.range;
                        var13 *= var2;

                        if (this.isVisible()) {
                            var130 = 0;
                            // do-while draws at least one tick. Min 0, max 100 and step 10 give 11
                            // ticks. Adding fractional steps can drift past the last value and
                            // drop it.
                            do {
                                Point var16 = new Point(
                                        this.gaugeBounds.x + ChartUtils.round((double) var130 * var13),
                                        this.gaugeBounds.y);
                                Point var17 = new Point(var16.x,
                                        var16.y + this.gaugeBounds.height);
                                Point var18 = new Point(
                                        var16.x - ChartUtils.round(this.getTitleLabel().getWidth() * 0.5D),
                                        var16.y);
                                Point var19 = new Point(
                                        var16.x + ChartUtils.round(this.getTitleLabel().getWidth() * 0.5D),
                                        var16.y);
                                Point var20 = new Point(
                                        var17.x - ChartUtils.round(this.getTitleLabel().getWidth() * 0.5D),
                                        var17.y);
                                this.drawLabelPoints(var1, var16, var19, var18, var17,
                                        new Point(
                                                var17.x + ChartUtils.round(this.getTitleLabel().getWidth() * 0.5D),
                                                var17.y),
                                        var20);
                                if (this.getAxis().getChartSettings().isEnabled()) {
                                    // The pattern from getValueFormat goes to DecimalFormat on
                                    // every tick. An invalid pattern throws
                                    // IllegalArgumentException.
                                    String var140 = (new DecimalFormat(this.getValueFormat())).format(var11);
                                    double var22 = (double) var1.getTextHeight(var140);
                                    var1.drawLabel(
                                            var16.x - ChartUtils.round(var22 * 0.6D),
                                            var16.y - var1.getTextMargin(),
                                            var140);
                                }

                                ++var130;
                                var11 += var2;
                            } while (var11 <= this.getMaximumValue() || var11 < this.getMaximumValue());
                        } else {
                            var130 = 0;

                            // Ticks advance downward from the top while the value decreases,
                            // ending at the minimum.
                            do {
                                Point var15 = new Point(this.gaugeBounds.getX(),
                                        this.gaugeBounds.getY() + ChartUtils.round((double) var130 * var13));
                                Point var16 = new Point(var15.x + this.gaugeBounds.width,
                                        var15.y);
                                Point var17 = new Point(var15.x,
                                        var15.y - ChartUtils.round(this.getTitleLabel().getWidth() * 0.5D));
                                Point var18 = new Point(var15.x,
                                        var15.y + ChartUtils.round(this.getTitleLabel().getWidth() * 0.5D));
                                Point var19 = new Point(var16.x,
                                        var16.y - ChartUtils.round(this.getTitleLabel().getWidth() * 0.5D));
                                this.drawLabelPoints(var1, var15, var18, var17, var16,
                                        new Point(var16.x,
                                                var16.y + ChartUtils.round(this.getTitleLabel().getWidth() * 0.5D)),
                                        var19);
                                if (this.getAxis().getChartSettings().isEnabled()) {
                                    String var20 = (new DecimalFormat(this.getValueFormat())).format(var11);
                                    double var21 = (double) var1.getTextHeight(var20);
                                    var1.drawLabel(
                                            var15.x - ChartUtils.round(var21 * 1.1D),
                                            var15.y - ChartUtils.round((double) var1.getTextMargin() * 0.4D),
                                            var20);
                                }

                                ++var130;
                                var11 -= var2;
                            } while (var11 >= this.getMinimumValue() || var11 > this.getMinimumValue());
                        }
                    }
                }

                if (this.range != 0.0D) {
                    if (this.getAxis().getMinorTicks().isEnabled()) {
                        // getDecimals is used as the number of minor ticks between two major ones.
                        if (this.getAxis().getDecimals() > 0) {
                            if (this.isVisible()) {
                                this.getAxis().getMinorTicks().setWidth(this.getPageLabel().getHeight());
                            } else {
                                this.getAxis().getMinorTicks().setWidth(this.getPageLabel().getWidth());
                            }

                            this.getAxis().getMinorTicks().copyFromAndUpdate(this.getPageLabel().getBorder());
                            var1.setPen(this.getPageLabel().getBorder());
                            if (var2 != 0.0D) {
                                // With an increment of 10 and 4 minor ticks, they sit 2 units
                                // apart.
                                double var131 = var2 / (double) (this.getAxis().getDecimals() + 1);
                                double var132 = this.getMinimumValue();
                                var130 = 0;

                                do {
                                    double var17 = var4 / this.range;
                                    double var136 = var17 * var131;
                                    double var20 = var17 * var2;

                                    for (int var22 = 1; var22 <= this.getAxis().getDecimals(); ++var22) {
                                        Point var23;
                                        Point var24;
                                        if (this.isVisible()) {
                                            var23 = new Point(
                                                    this.gaugeBounds.x
                                                            + ChartUtils.round((double) var130 * var20)
                                                            + ChartUtils.round((double) var22 * var136),
                                                    this.gaugeBounds.y + this.getAxis().getTicks().getLength());
                                            var24 = new Point(var23.x,
                                                    var23.y + (this.gaugeBounds.height - this.getAxis().getAxisLine().getWidth())
                                                            / 2);
                                        } else {
                                            var23 = new Point(
                                                    this.gaugeBounds.getX() + this.getAxis().getTicks().getLength(),
                                                    this.gaugeBounds.getY()
                                                            + ChartUtils.round((double) var130 * var20)
                                                            + ChartUtils.round((double) var22 * var136));
                                            var24 = new Point(var23.x + (this.gaugeBounds.width - this.getAxis().getAxisLine().getWidth())
                                                    / 2, var23.y);
                                        }
                                        this.drawMark(var1, var23, var24);
                                    }

                                    ++var130;
                                    var132 += var2;
                                } while (var132 <= this.getMaximumValue() - var2);
                            }
                        }
                    }
                }
            }
        }

        // The bands are drawn on every pass, including when the axis part above is skipped.
        this.beforeLayout(var1);
    }

    @Override
    public void drawAllValues() {
        super.drawAllValues();
        if (this.getAxis() != null) {
            // Drawn after the base range, so the peak marker lies on top.
            this.drawFunnel(this.createDrawing(this.getFunnel().getBorder(), this.getFunnel().getFill()));
        }

    }

    @Override
    protected void finishDraw(Canvas2 var1) {
        if (this.getMarkLabel().isVisible()) {
            // Filled length from the minimum to getMaximum(), using the same pixels-per-unit as
            // valueToPixels.
            double var2 = (this.isVisible() ? this.gaugeBounds.getWidth() / this.range : this.gaugeBounds.getHeight() / this.range)
                    * (this.getMaximum() - this.getMinimumValue());
            Canvas2 var4 = this.createDrawing(this.getMarkLabel().getBorder(),
                    this.getMarkLabel().getFill());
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

            int var5;
            int var6;
            if (this.isVisible()) {
                var5 = this.gaugeBounds.getX();
                var6 = this.gaugeBounds.getY();
                int var7 = this.gaugeBounds.getX();
                // Horizontal fill grows rightward from the left edge and extends half a pen width
                // below the bottom.
                var4.fillRect(Rect2.ofCorners(var5, var6,
                        ChartUtils.round(var2) + var7,
                        this.gaugeBounds.getBottom()
                                + ChartUtils.round(this.getAxis().getAxisLine().getWidth() / 2)));
            } else {
                var5 = this.gaugeBounds.getX();
                var6 = this.gaugeBounds.getY();
                // Vertical fill grows upward: its top is the bottom edge minus the filled length.
                var4.fillRect(Rect2.ofCorners(var5, this.gaugeBounds.height
                        - ChartUtils.round(var2)
                        + var6,
                        this.gaugeBounds.getRight()
                                + ChartUtils.round(this.getAxis().getAxisLine().getWidth() / 2),
                        this.gaugeBounds.getBottom()
                                + ChartUtils.round(this.getAxis().getAxisLine().getWidth() / 2)));
            }
        }

    }

    @Override
    protected void beforeLayout(Canvas2 var1) {
        double var3;
        double var5;
        double var7;
        Canvas2 var10;
        int var11;
        int var12;
        int var13;
        // Each band spans two clamped values. It sits just past the bar and pen, and is as thick
        // as its label's height.
        if (this.getLowLabel().isVisible()) {
            if (this.isVisible()) {
                var3 = this.gaugeBounds.getWidth() / this.range;
            } else {
                var3 = this.gaugeBounds.getHeight() / this.range;
            }

            var5 = var3 * (this.getClampedHigh() - this.getMinimumValue());
            var7 = var3 * (this.getClampedLow() - this.getMinimumValue());
            var10 = this.createDrawing(this.getLowLabel().getBorder(),
                    this.getLowLabel().getFill());
            if (this.isVisible()) {
                var11 = this.gaugeBounds.getX();
                var12 = this.gaugeBounds.getBottom()
                        + this.getAxis().getAxisLine().getWidth();
                var13 = this.gaugeBounds.getX();
                var10.fillRect(Rect2.ofCorners(
                        ChartUtils.round(var5) + var11,
                        var12,
                        ChartUtils.round(var7) + var13,
                        this.gaugeBounds.getBottom() + this.getAxis().getAxisLine().getWidth()
                                + this.getLowLabel().getHeight()));
            } else {
                // Vertical bands lie to the right of the bar and are measured up from its bottom.
                var10.fillRect(Rect2.ofCorners(
                        this.gaugeBounds.getRight()
                                + this.getAxis().getAxisLine().getWidth(),
                        this.gaugeBounds.getBottom() - ChartUtils.round(var7),
                        this.gaugeBounds.getRight() + this.getAxis().getAxisLine().getWidth()
                                + this.getLowLabel().getHeight(),
                        this.gaugeBounds.getBottom()
                                - ChartUtils.round(var5)));
            }
        }

        if (this.getHighLabel().isVisible()) {
            if (this.isVisible()) {
                var3 = this.gaugeBounds.getWidth() / this.range;
            } else {
                var3 = this.gaugeBounds.getHeight() / this.range;
            }

            var5 = var3 * (this.getClampedMid() - this.getMinimumValue());
            var7 = var3 * (this.getClampedUpper() - this.getMinimumValue());
            var10 = this.createDrawing(this.getHighLabel().getBorder(),
                    this.getHighLabel().getFill());
            if (this.isVisible()) {
                var11 = this.gaugeBounds.getX();
                var12 = this.gaugeBounds.getBottom()
                        + this.getAxis().getAxisLine().getWidth();
                var13 = this.gaugeBounds.getX();
                var10.fillRect(Rect2.ofCorners(
                        ChartUtils.round(var5) + var11,
                        var12,
                        ChartUtils.round(var7) + var13,
                        this.gaugeBounds.getBottom() + this.getAxis().getAxisLine().getWidth()
                                + this.getHighLabel().getHeight()));
            } else {
                var10.fillRect(Rect2.ofCorners(
                        this.gaugeBounds.getRight()
                                + this.getAxis().getAxisLine().getWidth(),
                        this.gaugeBounds.getBottom() - ChartUtils.round(var7),
                        this.gaugeBounds.getRight() + this.getAxis().getAxisLine().getWidth()
                                + this.getHighLabel().getHeight(),
                        this.gaugeBounds.getBottom()
                                - ChartUtils.round(var5)));
            }
        }
    }

    @Override
    protected boolean isStyleDefault() {
        return this.styleDefault && super.isStyleDefault();
    }

    @Override
    protected void updateScale() {
        // The bounds are recomputed before the base scale update runs.
        this.updateBounds();
        this.isFirstOfGroup();
        super.updateScale();
    }

    // When every series of the chart is a gauge, each one gets its own slot of the plot area.
    @Override
    protected void updateBounds() {
        super.updateBounds();
        int var2;
        if (this.isVisible()) {
            // var2 is half the plot size across the bars. var5 is one equal slot per series.
            var2 = this.plotBounds.height / 2;
        } else {
            var2 = this.plotBounds.width / 2;
        }

        int var3 = this.getChart2().getSeriesCount();
        int var4 = this.getChart2().indexOf(this);
        int var5;
        if (this.isVisible()) {
            var5 = this.plotBounds.height / var3;
        } else {
            var5 = this.plotBounds.width / var3;
        }

        boolean var6 = true;
        int var7 = 0;

        for (; var7 < var3; ++var7) {
            // A single non-ThemedSeries series keeps the inherited bounds unchanged.
            if (!(this.getChart2().getSeries(var7) instanceof ThemedSeries)) {
                var6 = false;
                break;
            }
        }

        if (var6) {
            int var10;
            int var9;
            if (this.isVisible()) {
                // The thickness is the smaller of half the plot and one slot, less 3 px. A height
                // of 300 with 3 series gives min(150, 100)-3 = 97.
                var9 = Math.min(var2, var5) - 3;
                var10 = this.plotBounds.width;
            } else {
                var10 = Math.min(var2, var5) - 3;
                var9 = this.plotBounds.height;
            }

            int var11 = this.plotBounds.x;
            int var12 = this.plotBounds.y;
            // A lone gauge is pushed in by a quarter of the plot size (75 px for 300). Otherwise
            // series i starts at i slots.
            if (var3 == 1) {
                if (this.isVisible()) {
                    var12 += var2 / 2;
                } else {
                    var11 += var2 / 2;
                }
            } else if (this.isVisible()) {
                var12 += var5 * var4;
            } else {
                var11 += var5 * var4;
            }

            this.plotBounds = new Rect2(var11, var12, var10, var9);
        }
    }

    @Override
    public Axis getAxis() {
        Axis var1;
        // The axis follows the orientation: left when horizontal, right when vertical.
        if (this.isVisible()) {
            var1 = super.getLeftAxis();
        } else {
            var1 = super.getRightAxis();
        }

        return var1;
    }

}
