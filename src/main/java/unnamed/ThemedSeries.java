/*
 * Holds a series with a single start value between a minimum and a maximum, along with
 * palette-driven labels, a legend brush and an axis whose styling follows a theme. drawSeries runs
 * the pipeline: updateScale computes plotBounds, clip and range, drawLegend paints the colorizer
 * layers, then prepareDraw, afterDraw and finishDraw receive the canvas set up with the legend
 * brush, the axis pen, and no change respectively. The palette is the shared state: lazily built
 * labels, the legend gradient and applyChartStyle take fixed slots from it through wrapColor, and
 * setPalette drops some cached parts so they are rebuilt. Styling and drawing are gated on
 * getAxis, which returns null here.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

import java.util.Random;

public  class  ThemedSeries extends  ChartSeries
{
    /**
     * Slot positions carry meaning: the getters read slots 3 to 5 for the legend gradient, 6 to 11
     * for the low and high markers, 12 for page text, 20 and 21 for axis fonts, 22 for the title
     * and 23 for mark text.
     */
    public static  TeeColor[]  PaletteDefault  =
            {
                    TeeColor.fromRgb(0, 0, 254),
                    TeeColor.fromRgb(170, 206, 255),
                    TeeColor.fromRgb(26, 58, 104),
                    TeeColor.fromRgb(147, 172, 209),
                    TeeColor.fromRgb(207, 220, 233),
                    TeeColor.fromRgb(147, 172, 209),
                    TeeColor.fromRgb(100, 40, 40),
                    TeeColor.AUTOMATIC,
                    TeeColor.AUTOMATIC,
                    TeeColor.AUTOMATIC,
                    TeeColor.AUTOMATIC,
                    TeeColor.fromRgb(30, 200, 30),
                    TeeColor.fromRgb(171, 139, 72),
                    TeeColor.fromRgb(253, 190, 91),
                    TeeColor.AUTOMATIC,
                    TeeColor.fromRgb(255, 213, 142),
                    TeeColor.fromRgb(4, 85, 131),
                    TeeColor.fromRgb(9, 92, 138),
                    TeeColor.AUTOMATIC,
                    TeeColor.fromRgb(22, 66, 112),
                    TeeColor.fromRgb(207, 220, 233),
                    TeeColor.fromRgb(207, 220, 233),
                    TeeColor.fromRgb(100, 100, 100),
                    TeeColor.fromRgb(100, 100, 100),
                    TeeColor.fromRgb(128, 128, 128),
                    TeeColor.fromRgb(192, 192, 192),
                    TeeColor.fromRgb(224, 224, 224)
            };

    /**
     * Same slot layout in 24 entries, so slots up to 23 resolve without wrapping.
     */
    public  static  TeeColor[]  PaletteDark  =
            {
                    TeeColor.fromRgb(40, 40, 40),
                    TeeColor.fromRgb(50, 50, 50),
                    TeeColor.fromRgb(100, 100, 100),
                    TeeColor.fromRgb(15, 15, 15),
                    TeeColor.fromRgb(100, 100, 100),
                    TeeColor.fromRgb(15, 15, 15),
                    TeeColor.fromRgb(100, 40, 40),
                    TeeColor.AUTOMATIC,
                    TeeColor.fromRgb(100, 100, 100),
                    TeeColor.fromRgb(100, 100, 100),
                    TeeColor.AUTOMATIC,
                    TeeColor.fromRgb(30, 200, 30),
                    TeeColor.fromRgb(200, 115, 60),
                    TeeColor.fromRgb(200, 115, 60),
                    TeeColor.fromRgb(200, 115, 60),
                    TeeColor.fromRgb(150, 50, 10),
                    TeeColor.fromRgb(130, 130, 130),
                    TeeColor.fromRgb(130, 130, 130),
                    TeeColor.AUTOMATIC,
                    TeeColor.fromRgb(30, 30, 30),
                    TeeColor.fromRgb(100, 100, 100),
                    TeeColor.fromRgb(100, 100, 100),
                    TeeColor.fromRgb(100, 100, 100),
                    TeeColor.fromRgb(100, 100, 100)
            };

    public  static  TeeColor[]  PaletteGray  =
            {
                    TeeColor.fromRgb(40, 40, 40),
                    TeeColor.fromRgb(50, 50, 50),
                    TeeColor.fromRgb(100, 100, 100),
                    TeeColor.fromRgb(170, 170, 130),
                    TeeColor.fromRgb(170, 170, 130),
                    TeeColor.fromRgb(170, 170, 130),
                    TeeColor.fromRgb(100, 40, 40),
                    TeeColor.AUTOMATIC,
                    TeeColor.fromRgb(100, 100, 100),
                    TeeColor.fromRgb(100, 100, 100),
                    TeeColor.AUTOMATIC,
                    TeeColor.fromRgb(30, 200, 30),
                    TeeColor.fromRgb(200, 115, 60),
                    TeeColor.fromRgb(200, 115, 60),
                    TeeColor.fromRgb(200, 115, 60),
                    TeeColor.fromRgb(150, 50, 10),
                    TeeColor.fromRgb(130, 130, 130),
                    TeeColor.fromRgb(130, 130, 130),
                    TeeColor.AUTOMATIC,
                    TeeColor.fromRgb(30, 30, 30),
                    TeeColor.fromRgb(40, 40, 40),
                    TeeColor.fromRgb(100, 100, 100),
                    TeeColor.fromRgb(100, 100, 100),
                    TeeColor.fromRgb(100, 100, 100)
            };

    public  static  TeeColor[]  PaletteBlue  =
            {
                    TeeColor.fromRgb(5, 55, 125),
                    TeeColor.fromRgb(10, 120, 200),
                    TeeColor.fromRgb(5, 90, 160),
                    TeeColor.fromRgb(10, 10, 10),
                    TeeColor.fromRgb(10, 10, 10),
                    TeeColor.fromRgb(10, 10, 10),
                    TeeColor.fromRgb(100, 40, 40),
                    TeeColor.AUTOMATIC,
                    TeeColor.fromRgb(100, 100, 100),
                    TeeColor.fromRgb(100, 100, 100),
                    TeeColor.AUTOMATIC,
                    TeeColor.fromRgb(30, 200, 30),
                    TeeColor.fromRgb(200, 115, 60),
                    TeeColor.fromRgb(200, 115, 60),
                    TeeColor.fromRgb(200, 115, 60),
                    TeeColor.fromRgb(150, 50, 10),
                    TeeColor.fromRgb(130, 130, 130),
                    TeeColor.fromRgb(130, 130, 130),
                    TeeColor.AUTOMATIC,
                    TeeColor.fromRgb(30, 30, 30),
                    TeeColor.fromRgb(255, 30, 30),
                    TeeColor.fromRgb(100, 100, 100),
                    TeeColor.fromRgb(100, 100, 100),
                    TeeColor.fromRgb(100, 100, 100)
            };

    /**
     * Area that is drawn and hit-tested; updateBounds assigns it on each drawSeries.
     */
    protected Rect2 plotBounds;
    private FunnelShape  lowLabel;
    private FunnelShape  highLabel;
    private int pageCount;
    /**
     * Copy of plotBounds shifted up and left by the colorizer's shadow size. It is rebuilt on
     * every draw, so the shift does not accumulate.
     */
    protected  Rect2  clip;
    /**
     * Maximum minus minimum, refreshed by updateScale.
     */
    protected double range;
    protected double minimum;	
	protected double maximum;	
	/**
	 * The getClamped getters raise upperBound to at least minimum and lower lowerBound, midBound
	 * and highBound to at most maximum.
	 */
	protected double upperBound;   
	protected double lowerBound;	
	protected  double  midBound;	
	protected double highBound;
    private  ShadowPainter  colorizer;
    private  TeeColor[]  palette;
    private ShapeBrush legend;
    private boolean circular;
    private  FunnelShape  titleLabel;
    private  FunnelShape  markLabel;
    private  FunnelShape  pageLabel;
    /**
     * EMPTY means the plot follows the chart rectangle; setBounds with a non-empty rectangle pins
     * the plot to it.
     */
    private  Rect2  bounds = Rect2.EMPTY;

    /**
     * Unlike the chart constructor, this leaves circular false, so a legend built afterwards gets
     * a square gradient.
     */
    public ThemedSeries() {
        super((Chart)null);
    }

    public ThemedSeries(final Chart chart) {
        super(chart);
        this.circular = true;
    }

    /**
     * Sets the title font to Verdana at size 8, which isStyleDefault does not accept as default,
     * so applyChartStyle no longer overwrites an axis styled here.
     */
    private void applyStyle() {
        this.getAxis().getAxisLine().setVisible(true);
        this.getAxis().getChartSettings().setEnabled(true);
        this.getAxis().getChartSettings().getFont().setColor(TeeColor.DEFAULT_TEXT);
        this.getAxis().getLabels().getFont().setColor(TeeColor.DEFAULT_TEXT);
        this.getAxis().getLabels().setVisible(true);
        this.getAxis().getChartSettings().getFont().setFontName("Verdana");
        this.getAxis().getLabels().setText2("");
        this.getAxis().getChartSettings().getFont().setSize(8);
        this.getAxis().getChartSettings().getFont().setBold(false);
        this.getAxis().getTitle().setMargin(4);
        this.getAxis().getTickStyle().setLength(2);
    }

    // steps the index back by the palette length until it fits
    public static TeeColor wrapColor(final int colorIndex, final TeeColor[] palette) {
        int offset;
        // Example: index 30 with a 24-entry palette becomes 6.
        for (offset = colorIndex; offset > palette.length - 1; offset -= palette.length) {}
        return palette[offset];
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public double getClampedHigh() {
        return Math.min(this.highBound, this.getMaximumValue());
    }

    public double getClampedMid() {
        return Math.min(this.midBound, this.getMaximumValue());
    }

    public double getClampedLow() {
        return Math.min(this.lowerBound, this.getMaximumValue());
    }

    public double getClampedUpper() {
        return Math.max(this.upperBound, this.getMinimumValue());
    }

    @Override
    public void onChartAssigned() {
        // applyStyle dereferences the axis, which this class never supplies on its own.
        if (this.getAxis() != null) {
            this.applyStyle();
        }
        super.onChartAssigned();
    }

    /**
     * Built once, with marker fill, border and shadow from palette slots 8, 7 and 6. It reads the
     * palette field directly, so a palette must already be set or fetched through getPalette.
     */
    public FunnelShape getLowLabel() {
        if (this.lowLabel == null) {
            (this.lowLabel = new FunnelShape(chart, this)).setShape(ShapeType.SHAPE_2);
            this.lowLabel.setSpacing(5);
            this.lowLabel.getLabelStyle().setVisible(true);
            this.lowLabel.getLabelStyle().setColor(TeeColor.DEFAULT_TEXT);
            this.lowLabel.getMarker().setVisible(true);
            this.lowLabel.getMarker().setShape(MarkerShape.SQUARE);
            this.lowLabel.getMarker().setColor(wrapColor(8, this.palette));
            this.lowLabel.getMarker().setBorderColor(wrapColor(7, this.palette));
            this.lowLabel.getMarker().setShadowColor(wrapColor(6, this.palette));
        }
        return this.lowLabel;
    }

    public boolean isCircular() {
        return this.circular;
    }

    /**
     * Same construction as the low label, using slots 11, 10 and 9; setPalette discards it so it
     * is rebuilt.
     */
    public FunnelShape getHighLabel() {
        if (this.highLabel == null) {
            (this.highLabel = new FunnelShape(chart, this)).setShape(ShapeType.SHAPE_3);
            this.highLabel.setSpacing(5);
            this.highLabel.getLabelStyle().setVisible(true);
            this.highLabel.getLabelStyle().setColor(TeeColor.DEFAULT_TEXT);
            this.highLabel.getMarker().setVisible(true);
            this.highLabel.getMarker().setShape(MarkerShape.SQUARE);
            this.highLabel.getMarker().setColor(wrapColor(11, this.palette));
            this.highLabel.getMarker().setBorderColor(wrapColor(10, this.palette));
            this.highLabel.getMarker().setShadowColor(wrapColor(9, this.palette));
        }
        return this.highLabel;
    }

    /**
     * Text colour comes from slot 12; setPalette discards this label too.
     */
    public FunnelShape getPageLabel() {
        if (this.pageLabel == null) {
            (this.pageLabel = new FunnelShape(chart, this)).setVisible(true);
            this.pageLabel.setShape(ShapeType.SHAPE_3);
            this.pageLabel.getLabelStyle().setVisible(true);
            this.pageLabel.getLabelStyle().setColor(TeeColor.DEFAULT_LINK);
            this.pageLabel.getLabelStyle().setSize(50);
            this.pageLabel.getTextStyle().setColor(wrapColor(12, this.palette));
        }
        return this.pageLabel;
    }

    /**
     * setPalette does not clear this label, so it keeps the slot 23 colour it was first built
     * with.
     */
    public FunnelShape getMarkLabel() {
        if (this.markLabel == null) {
            (this.markLabel = new FunnelShape(chart, this)).setShape(ShapeType.SHAPE_17);
            this.markLabel.setColor(TeeColor.DEFAULT);
            this.markLabel.setSpacing(2);
            this.markLabel.setBorderWidth(2);
            this.markLabel.getTextStyle().setColor(wrapColor(23, this.palette));
        }
        return this.markLabel;
    }

    /**
     * An empty series gets a 0 point appended so that index 0 exists. The stored value may exceed
     * maximum, but the result is clamped: 150 with maximum 100 returns 100.
     */
    public double getStartValue() {
        if (this.getCount() == 0) {
            this.appendValue(0, TeeColor.AUTOMATIC);
        }
        return Math.min(this.displayedValues.getValue(0), this.getMaximumValue());
    }

    public double getMinimumValue() {
        return this.minimum;
    }

    public double getMaximumValue() {
        return this.maximum;
    }

    /**
     * Slot 22 text colour; like the mark label, it survives setPalette.
     */
    public FunnelShape getTitleLabel() {
        if (this.titleLabel == null) {
            (this.titleLabel = new FunnelShape(chart, this)).setShape(ShapeType.SHAPE_18);
            this.titleLabel.setColor(TeeColor.DEFAULT);
            this.titleLabel.setSpacing(20);
            this.titleLabel.getTextStyle().setColor(wrapColor(22, this.palette));
        }
        return this.titleLabel;
    }

    /**
     * The gradient colours come from slots 3 to 5 and its shape is fixed by isCircular at build
     * time, which is why setCircular and setPalette null this cache.
     */
    public ShapeBrush getLegendBrush() {
        if (this.legend == null) {
            (this.legend = new ShapeBrush(chart)).setVisible(true);
            this.legend.setAutomatic(true);
            this.legend.setColor(0);
            this.legend.getGradient().setVisible(true);
            this.legend.getGradient().setStartColor(wrapColor(3, this.getPalette()));
            this.legend.getGradient().setMiddleColor(wrapColor(4, this.getPalette()));
            this.legend.getGradient().setEndColor(wrapColor(5, this.getPalette()));
            this.legend.getGradient().setVisible(true);
            if (this.isCircular()) {
                this.legend.getGradient().setShape(MarkerShape.CIRCLE);
            }
            else {
                this.legend.getGradient().setShape(MarkerShape.SQUARE);
            }
        }
        return this.legend;
    }

    /**
     * Falls back to the chart canvas' colours when the palette is unset or empty, so a chart is
     * required.
     */
    public TeeColor[] getPalette() {
        if (this.palette == null || this.palette.length == 0) {
            this.palette = chart.getGraphics().getColors();
        }
        return this.palette;
    }

    /**
     * Built once; setPalette pushes new colours into it instead of rebuilding it.
     */
    public ShadowPainter getColorizer() {
        if (this.colorizer == null) {
            this.colorizer = new ShadowPainter(this.getChart(), this.getPalette(), false);
        }
        return this.colorizer;
    }

    /**
     * Any point inside plotBounds hits index 0, the single value, and anything outside gives -1.
     * Coordinates are used as given, without unprojection.
     */
    @Override
    public int hitTest(final int x, final int y) {
        return this.plotBounds.containsPoint(x, y) ? 0 : -1;
    }

    protected Canvas2 createDrawing(final Pen pen, final ShapeBrush brush) {
        return this.applyDrawing(chart.getGraphics(), pen, brush);
    }

    /**
     * A null pen or brush keeps whatever the canvas already holds, which lets drawSeries set only
     * what each hook needs.
     */
    protected Canvas2 applyDrawing(final Canvas2 drawing, final Pen pen, final ShapeBrush brush) {
        if (pen != null) {
            drawing.setPen(pen);
        }
        if (brush != null) {
            drawing.setBrush(brush);
        }
        return drawing;
    }

    public void setStartValue(final double startValue) {
        // Compares against the clamped value from getStartValue, which also creates point 0 when
        // the series is empty. With maximum 100 and a stored 150, setting 100 changes nothing.
        if (this.getStartValue() != startValue) {
            this.displayedValues.setValue(0, startValue);
            this.invalidate();
        }
    }

    public void setBounds(final Rect2 value) {
        this.bounds = value;
    }

    protected void prepareDraw(final Canvas2 drawing){
    	
    }
    
    /**
     * Builds a funnel from point1: two points half the mark width to its right and left at the
     * same height, two more at those x positions one mark height further down, and point2 passed
     * through unchanged.
     */
    protected void drawMark(final Canvas2 drawing, final Point point1, final Point point2) {
        final Point point3 = new Point(point1.x + ChartUtils.round(this.getMarkLabel().getWidth() / 2.0), point1.y);
        final Point point4 = new Point(point1.x - ChartUtils.round(this.getMarkLabel().getWidth() / 2.0), point1.y);
        final Point point5 = new Point(point1.x + ChartUtils.round(this.getMarkLabel().getWidth() / 2.0), point1.y + this.getMarkLabel().getHeight());
        final Point point6 = new Point(point1.x - ChartUtils.round(this.getMarkLabel().getWidth() / 2.0), point1.y + this.getMarkLabel().getHeight());
        this.getMarkLabel().drawFunnel(drawing, point1, point3, point4, point2, point5, point6);
    }

    protected void drawLabelPoints(final Canvas2 drawing, final Point point1, final Point point2, final Point point3, final Point point4, final Point point5, final Point point6) {
        this.getTitleLabel().drawFunnel(drawing, point1, point2, point3, point4, point5, point6);
    }

    /**
     * The colorizer receives the new colours in place. The legend and the low, high and page
     * labels are dropped to be rebuilt from the new palette on next access.
     */
    public void setPalette(final TeeColor[] palette) {
        this.palette = palette;
        this.getColorizer().setColors(this.getPalette());
        this.legend = null;
        this.lowLabel = this.highLabel = this.pageLabel = null;
        this.invalidate();
    }

    protected void afterDraw(final Canvas2 drawing){
    	
    }
    
    public void setCircular(final boolean circular) {
        // The legend is dropped even when the value did not change; applyChartStyle then restyles
        // the axis only if it still looks default.
        this.circular = this.changedFlag(this.circular, circular);
        this.legend = null;
        this.applyChartStyle();
    }

    @Override
    public void drawAllValues(){
        // Draws straight onto the chart's graphics, which must be a Graphics3DBase.
        this.drawSeries((Graphics3DBase) this.chart.getGraphics());
    }

    @Override
    protected void addSampleValues(final int index) {
        // index is ignored, and the single start value is set to a random point in [minimum,
        // maximum). An infinite maximum is replaced by 1000, so a minimum of 0 gives a value below
        // 1000.
        final Random random = new Random();
        double maximum = this.getMaximumValue();
        if (maximum == Double.POSITIVE_INFINITY) {
            maximum = 1000.0;
        }
        this.setStartValue(this.getMinimumValue() + (maximum - this.getMinimumValue()) * random.nextDouble());
    }

    protected void finishDraw(final Canvas2 drawing){
    	
    }
    
    protected void beforeLayout(final Canvas2 drawing) {
    }

    @Override
    public void noop() {
        this.applyChartStyle();
        super.noop();
    }

    /**
     * updateScale must run first, because drawLegend reads plotBounds and the hooks rely on clip
     * and range. Each hook gets the same canvas, reconfigured step by step.
     */
    public void drawSeries(final Canvas2 drawing) {
        if (this.getAxis() != null) {
            this.updateScale();
            this.drawLegend(drawing);
            this.prepareDraw((Graphics3DBase)this.applyDrawing(drawing, null, this.getLegendBrush()));
            this.afterDraw((Graphics3DBase)this.applyDrawing(drawing, this.getAxis().getAxisLine(), null));
            this.finishDraw((Graphics3DBase)this.applyDrawing(drawing, null, null));
        }
    }

    protected void drawLegend(final Canvas2 drawing) {
        if (this.getColorizer().isVisible()) {
            this.getColorizer().drawLayers(drawing, this.plotBounds);
        }
    }

    protected void updateScale() {
        // updateBounds comes before isFirstOfGroup because clip is copied from plotBounds.
        this.updateBounds();
        this.isFirstOfGroup();
        this.range = this.getMaximumValue() - this.getMinimumValue();
        if (this.getColorizer().isVisible()) {
            // The offset is negative on both axes; for example, a shadow size of 4 moves clip 4
            // pixels left and 4 up.
            this.clip.offset(-this.getColorizer().computeShadowSize(this.clip), -this.getColorizer().computeShadowSize(this.clip));
        }
    }

    protected void updateBounds() {
        if (this.bounds.isEmpty()) {
            // An empty bounds value means the chart rectangle is used.
            this.plotBounds = this.getChart().getChartRect();
        }
        else {
            final Rect2 bounds2 = this.getBoundsRect();
            // Copied into a new Rect2, so plotBounds is a separate object from bounds.
            this.plotBounds = new Rect2(bounds2.x, bounds2.y, bounds2.width, bounds2.height);
        }
    }

    protected void isFirstOfGroup() {
        // Rebuilt from plotBounds' corners on each call, which resets any earlier shadow offset.
        this.clip = Rect2.ofCorners(this.plotBounds.getX(), this.plotBounds.getY(), this.plotBounds.getRight(), this.plotBounds.getBottom());
    }

    public Rect2 getBoundsRect() {
        return this.bounds;
    }

    /**
     * Returning null disables onChartAssigned styling, drawSeries and isStyleDefault, which all check
     * it. A subclass returning an axis enables them.
     */
    public Axis getAxis() {
        return null;
    }

    protected void applyChartStyle() {
        // Only an axis still at its defaults is restyled: Arial 16 bold title, size 12 labels, and
        // colours from palette slots 20 and 21. A change to any property that isStyleDefault
        // checks stops this theme from overwriting it. It reads the palette field directly.
        if (this.isStyleDefault()) {
            this.getAxis().getAxisLine().setVisible(true);
            this.getAxis().getChartSettings().setEnabled(true);
            this.getAxis().getChartSettings().getFont().setColor(wrapColor(20, this.palette));
            this.getAxis().getLabels().setVisible(true);
            this.getAxis().getLabels().getFont().setSize(12);
            this.getAxis().getLabels().getFont().setColor(wrapColor(21, this.palette));
            this.getAxis().getChartSettings().getFont().setFontName("Arial");
            this.getAxis().getChartSettings().getFont().setSize(16);
            this.getAxis().getChartSettings().getFont().setBold(true);
        }
    }

    // true while the axis still carries its untouched default styling
    protected boolean isStyleDefault() {
        // Each later block runs only while b is still true, so a null axis or a failed check skips
        // the rest and a null axis is never dereferenced.
        boolean b = true;
        if (this.getAxis() != null) {
            b = true;
        }
        else {
            b = false;
        }
        if (b) {
            if (this.getAxis().getChartSettings().isEnabled()) {
                b = true;
            }
            else {
                b = false;
            }
        }
        if (b) {
            // The title font must be named Default at size 11, with no bold, italic, underline or
            // strike-through, in one of the two accepted colours.
            b = this.getAxis().getChartSettings().getFont().getFontName().equals("Default");
        }
        if (b) {
            if (this.getAxis().getChartSettings().getFont().getSize() == 11) {
                b = true;
            }
            else {
                b = false;
            }
        }
        if (b) {
            if (!this.getAxis().getChartSettings().getFont().isBold()) {
                b = true;
            }
            else {
                b = false;
            }
        }
        if (b) {
            if (!this.getAxis().getChartSettings().getFont().isItalic()) {
                b = true;
            }
            else {
                b = false;
            }
        }
        if (b) {
            // Either of these two font colours counts as default.
            if (this.getAxis().getChartSettings().getFont().getFillColor().equals(TeeColor.fromAlphaRgb(255, 0, 0, 0)) || this.getAxis().getChartSettings().getFont().getFillColor().equals(TeeColor.DEFAULT_TEXT)) {
                b = true;
            }
            else {
                b = false;
            }
        }
        if (b) {
            if (!this.getAxis().getChartSettings().getFont().isUnderline()) {
                b = true;
            }
            else {
                b = false;
            }
        }
        if (b) {
            if (!this.getAxis().getChartSettings().getFont().isStrikeThrough()) {
                b = true;
            }
            else {
                b = false;
            }
        }
        if (b) {
            // The labels get the same tests, and their extra text must also be empty.
            if (this.getAxis().getLabels().isVisible()) {
                b = true;
            }
            else {
                b = false;
            }
        }
        if (b) {
            b = this.getAxis().getLabels().getFont().getFontName().equals("Default");
        }
        if (b) {
            if (this.getAxis().getLabels().getText2().length() == 0) {
                b = true;
            }
            else {
                b = false;
            }
        }
        if (b) {
            if (this.getAxis().getLabels().getFont().getSize() == 11) {
                b = true;
            }
            else {
                b = false;
            }
        }
        if (b) {
            if (!this.getAxis().getLabels().getFont().isBold()) {
                b = true;
            }
            else {
                b = false;
            }
        }
        if (b) {
            if (!this.getAxis().getLabels().getFont().isItalic()) {
                b = true;
            }
            else {
                b = false;
            }
        }
        if (b) {
            if (this.getAxis().getLabels().getFont().getFillColor().equals(TeeColor.fromAlphaRgb(255, 0, 0, 0)) || this.getAxis().getLabels().getFont().getFillColor().equals(TeeColor.DEFAULT_TEXT)) {
                b = true;
            }
            else {
                b = false;
            }
        }
        if (b) {
            if (!this.getAxis().getLabels().getFont().isUnderline()) {
                b = true;
            }
            else {
                b = false;
            }
        }
        if (b) {
            if (!this.getAxis().getLabels().getFont().isStrikeThrough()) {
                b = true;
            }
            else {
                b = false;
            }
        }
        if (b) {
            // The axis line must match this colour, width 2, visible, bevel joins, butt caps,
            // solid dash and zero transparency.
            b = this.getAxis().getAxisLine().getDisplayColor().equals(TeeColor.fromAlphaRgb(255, 64, 64, 64));
        }
        if (b) {
            if (this.getAxis().getAxisLine().getWidth() == 2) {
                b = true;
            }
            else {
                b = false;
            }
        }
        if (b) {
            if (this.getAxis().getAxisLine().isVisible()) {
                b = true;
            }
            else {
                b = false;
            }
        }
        if (b) {
            if (this.getAxis().getAxisLine().getJoinStyle() == JoinStyle.BEVEL) {
                b = true;
            }
            else {
                b = false;
            }
        }
        if (b) {
            if (this.getAxis().getAxisLine().getCapStyle() == CapStyle.BUTT) {
                b = true;
            }
            else {
                b = false;
            }
        }
        if (b) {
            if (this.getAxis().getAxisLine().getDashStyle() == DashStyle.SOLID) {
                b = true;
            }
            else {
                b = false;
            }
        }
        if (b) {
            b = (this.getAxis().getAxisLine().getTransparency() == 0);
        }
        return b;
    }
}
