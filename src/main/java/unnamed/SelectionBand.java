/*
 * Draws a marker of a chosen BandStyle centred on a point, flat or in 3D, and reports how much
 * room the shape needs around it. drawAt and drawInRect both end in drawShape, which sets left,
 * right, top and bottom from the centre and the two radii, styles the canvas through applyStyle
 * and then picks the canvas call for the style. The private helpers read those four fields, so
 * they only make sense during a drawShape call. Border and fill are created on first use, and
 * getShadowX, getShadowY and getShadowZ read the series' inner left, top and right, or 0 without a
 * series.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class SelectionBand extends ChartElement
{
    protected transient boolean initialized;
    private Pen border;
    private ShapeBrush fill;
    protected boolean active;
    private boolean smooth;
    /**
     * In 3D, chooses the canvas's ready-made solids (cube, pyramid, sphere) over the general
     * triangle, rectangle and ellipse calls.
     */
    protected boolean simpleDrawing;
    /**
     * Together with active, lets expandHorizontal and expandVertical reserve room for the radii.
     */
    private boolean autoSpacing;
    private int horizontalRadius;
    private int verticalRadius;
    protected boolean autoShow;
    private BandStyle shapeStyle;
    /**
     * Bounds of the shape being drawn, set by drawShape; centre (50, 40) with radii 4 and 3 gives
     * left 46, right 54, top 37, bottom 43.
     */
    protected transient int left, right, top, bottom;
    private transient ChartSeries series;

    public SelectionBand(final Chart chartHost, final ChartSeries series) {
        super(chartHost);
        this.active = true;
        this.smooth = true;
        this.simpleDrawing = true;
        this.autoSpacing = true;
        this.horizontalRadius = 4;
        this.verticalRadius = 4;
        this.shapeStyle = BandStyle.RECTANGLE;
        this.initialize();
        this.series = series;
    }

    /**
     * delta is the vertical radius and n2, n3 the centre: the apex sits delta above the centre and
     * the base delta below, spanning left to right. A negative delta flips it to point down.
     */
    private void drawVerticalTriangle(final Canvas2 canvas2, final int delta, final int n2, final int n3) {
        if (this.simpleDrawing) {
            canvas2.pyramid(true, this.left, n3 - delta, this.right, n3 + delta, this.getShadowX(), this.getShadowZ(), this.smooth);
        } else {
            canvas2.triangle3D(new Point(this.left, n3 + delta), new Point(this.right, n3 + delta), new Point(n2, n3 - delta), this.getShadowX());
        }
    }

    /**
     * Draws the plus shape: a vertical line at x n through the full height and a horizontal line
     * at y n2 across the full width, with 3D lines when b is true.
     */
    private void drawSideBars(final Canvas2 canvas2, final boolean b, final int n, final int n2, final TeeColor color) {
        if (b) {
            canvas2.verticalLine3D(n, this.top, this.bottom + 1, this.getShadowX());
            canvas2.horizontalLine3D(this.left, this.right + 1, n2, this.getShadowX());
        } else {
            canvas2.verticalLine(n, this.top, this.bottom + 1);
            canvas2.horizontalLine(this.left, this.right + 1, n2);
        }
    }

    /**
     * Draws the X shape as two corner-to-corner diagonals, with the far ends one pixel past the
     * bounds.
     */
    private void drawVerticalBars(final Canvas2 canvas2, final boolean b, final TeeColor color) {
        if (b) {
            canvas2.line3D(this.left, this.top, this.right + 1, this.bottom + 1, this.getShadowX());
            canvas2.line3D(this.right, this.top, this.left - 1, this.bottom + 1, this.getShadowX());
        } else {
            canvas2.line(this.left, this.top, this.right + 1, this.bottom + 1);
            canvas2.line(this.right, this.top, this.left - 1, this.bottom + 1);
        }
    }

    /**
     * The apex sits delta left of the centre at y0 and the base delta right, spanning top to
     * bottom; a negative delta points it right.
     */
    private void drawHorizontalTriangle(final Canvas2 canvas2, final int delta, final int n2, final int y0) {
        if (this.simpleDrawing) {
            canvas2.pyramid(false, n2 + delta, this.top, n2 - delta, this.bottom, this.getShadowX(), this.getShadowZ(), this.smooth);
        } else {
            canvas2.triangle3D(new Point(n2 + delta, this.top), new Point(n2 + delta, this.bottom), new Point(n2 - delta, y0), this.getShadowX());
        }
    }

    public void drawAt(final int n, final int n2, final TeeColor color) {
        this.drawShape(this.chart.getGraphics3D(), this.chart.getAspect().isView3D(), n, n2, this.horizontalRadius, this.verticalRadius, color, this.shapeStyle);
    }

    public void drawAt(final int n, final int n2, final TeeColor color, final BandStyle style) {
        this.drawShape(this.chart.getGraphics3D(), this.chart.getAspect().isView3D(), n, n2, this.horizontalRadius, this.verticalRadius, color, style);
    }

    @Override
    public void setChart(final Chart chartHost) {
        super.setChart(chartHost);
        if (this.border != null) {
            this.border.setChart(chartHost);
        }
        if (this.fill != null) {
            this.fill.setChart(chartHost);
        }
    }

    public void setFillColor(final TeeColor colorValue) {
        this.getFill().setColorValue(colorValue);
    }

    /**
     * Sets the canvas pen and brush from border and fill, then recolours them when there is a
     * series. A fill colour value above 0 is also used as the brush transparency, and the brush
     * colour is mixed with the point colour through paletteColor; otherwise the point colour is
     * used as is. Horizontal series also get a pen darkened by 60 and, for gradient fills,
     * gradient colours based on the point colour.
     */
    protected void applyStyle(final Canvas2 canvas2, final TeeColor color) {
        canvas2.setPen(this.getBorder());
        canvas2.setBrush(this.getFill());
        if (this.series != null) {
            if (this.getFill().getColorValue() > 0) {
                canvas2.getBrush().setTransparency(this.getFill().getColorValue());
                canvas2.getBrush().setColorValue(Graphics3DBase.paletteColor(canvas2.getBrush().getColorValue(), color));
            } else {
                canvas2.getBrush().setColorValue(color);
            }
            if (this.series.isHorizontal()) {
                canvas2.getPen().setColor(TextUtils.darken(color, 60));
                if (this.getFill().isGradient()) {
                    canvas2.getBrush().getGradient().setFillColor(color);
                    canvas2.getBrush().getGradient().setBorderColor(TeeColor.AUTOMATIC);
                    canvas2.getBrush().getGradient().setShadowColor(TeeColor.DEFAULT_BACKGROUND);
                }
            }
        }
    }

    /**
     * Draws the shape flat and centred in chartRect, with each radius capped at a third of the
     * rect's size when b is true, otherwise at half plus one. A 30 by 18 rect with b false caps
     * the radii at 16 and 10.
     */
    protected void drawInRect(final Canvas2 canvas2, final TeeColor color, final Rect2 chartRect, final boolean b) {
        this.applyStyle(canvas2, color);
        int n;
        int n2;
        if (b) {
            n = chartRect.width / 3;
            n2 = chartRect.height / 3;
        } else {
            n = chartRect.width / 2 + 1;
            n2 = chartRect.height / 2 + 1;
        }
        this.drawShape(canvas2, false, (chartRect.x + chartRect.getRight()) / 2, (chartRect.y + chartRect.getBottom()) / 2, Math.min(this.horizontalRadius, n), Math.min(this.verticalRadius, n2), color, this.shapeStyle);
    }

    /**
     * n and n2 are the centre, n3 and n4 the horizontal and vertical radii, and b selects 3D
     * drawing. A style not tested below draws nothing; flat SPHERE and POLISHED_SPHERE draw the
     * same ellipse, and SMALL_DOT sets one pixel in both modes.
     */
    public void drawShape(final Canvas2 canvas2, final boolean b, final int n, final int n2, final int n3, final int n4, final TeeColor color, final BandStyle shapeStyle) {
        canvas2.getBrush().setTransparency(this.getFill().getColorValue());
        canvas2.getBrush().setColorValue(color.withTransparency(canvas2.getBrush().getColorValue()));
        this.left = n - n3;
        this.right = n + n3;
        this.top = n2 - n4;
        this.bottom = n2 + n4;
        this.applyStyle(canvas2, color);
        if (b) {
            if (shapeStyle == BandStyle.RECTANGLE) {
                if (this.simpleDrawing) {
                    canvas2.cube(this.left, this.top, this.right, this.bottom, this.getShadowX(), this.getShadowZ(), this.smooth);
                } else {
                    canvas2.rectangle3D(this.left, this.top, this.right + 1, this.bottom + 1, this.getShadowX());
                }
            } else if (shapeStyle == BandStyle.CIRCLE) {
                // The sphere call needs both simpleDrawing and canvas support; otherwise an
                // ellipse is drawn.
                if (this.simpleDrawing && canvas2.supportsSpheres()) {
                    canvas2.circle(n, n2, this.getShadowY(), n3, true);
                } else {
                    canvas2.ellipse3D(this.left, this.top, this.right, this.bottom, this.getShadowX());
                }
            } else if (shapeStyle == BandStyle.SPHERE) {
                canvas2.ellipseRect(Rect2.ofCorners(this.left, this.top, this.right, this.bottom), this.getShadowX(), false);
            } else if (shapeStyle == BandStyle.POLISHED_SPHERE) {
                canvas2.ellipseRect3D(this.left, this.top, this.right, this.bottom, this.getShadowX(), true);
            } else if (shapeStyle == BandStyle.TRIANGLE) {
                this.drawVerticalTriangle(canvas2, n4, n, n2);
            } else if (shapeStyle == BandStyle.DOWN_TRIANGLE) {
                this.drawVerticalTriangle(canvas2, -n4, n, n2);
            } else if (shapeStyle == BandStyle.LEFT_TRIANGLE) {
                this.drawHorizontalTriangle(canvas2, n3, n, n2);
            } else if (shapeStyle == BandStyle.RIGHT_TRIANGLE) {
                this.drawHorizontalTriangle(canvas2, -n3, n, n2);
            } else if (shapeStyle == BandStyle.CROSS) {
                this.drawSideBars(canvas2, true, n, n2, color);
            } else if (shapeStyle == BandStyle.DIAGONAL_CROSS) {
                this.drawVerticalBars(canvas2, true, color);
            } else if (shapeStyle == BandStyle.STAR) {
                this.drawSideBars(canvas2, true, n, n2, color);
                this.drawVerticalBars(canvas2, true, color);
            } else if (shapeStyle == BandStyle.DIAMOND) {
                canvas2.quadAtZ(new Point(this.left, n2), new Point(n, this.top), new Point(this.right, n2), new Point(n, this.bottom), this.getShadowX());
            } else if (shapeStyle == BandStyle.SMALL_DOT) {
                canvas2.setPixel(n, n2, this.getShadowY(), color);
            }
        } else if (shapeStyle == BandStyle.RECTANGLE) {
            canvas2.rectangle(this.left, this.top, this.right + 1, this.bottom + 1);
        } else if (shapeStyle == BandStyle.CIRCLE) {
            canvas2.ellipse(this.left, this.top, this.right, this.bottom);
        } else if (shapeStyle == BandStyle.SPHERE) {
            canvas2.drawEllipse(this.left, this.top, this.right, this.bottom, true);
        } else if (shapeStyle == BandStyle.POLISHED_SPHERE) {
            canvas2.drawEllipse(this.left, this.top, this.right, this.bottom, true);
        } else if (shapeStyle == BandStyle.TRIANGLE) {
            canvas2.polygon(new Point[]{new Point(this.left, this.bottom), new Point(this.right, this.bottom), new Point(n, this.top)});
        } else if (shapeStyle == BandStyle.DOWN_TRIANGLE) {
            canvas2.polygon(new Point[]{new Point(this.left, this.top), new Point(this.right, this.top), new Point(n, this.bottom)});
        } else if (shapeStyle == BandStyle.LEFT_TRIANGLE) {
            canvas2.polygon(new Point[]{new Point(this.left, n2), new Point(this.right, this.top), new Point(this.right, this.bottom)});
        } else if (shapeStyle == BandStyle.RIGHT_TRIANGLE) {
            canvas2.polygon(new Point[]{new Point(this.left, this.top), new Point(this.left, this.bottom), new Point(this.right, n2)});
        } else if (shapeStyle == BandStyle.CROSS) {
            this.drawSideBars(canvas2, false, n, n2, color);
        } else if (shapeStyle == BandStyle.DIAGONAL_CROSS) {
            this.drawVerticalBars(canvas2, false, color);
        } else if (shapeStyle == BandStyle.STAR) {
            this.drawSideBars(canvas2, false, n, n2, color);
            this.drawVerticalBars(canvas2, false, color);
        } else if (shapeStyle == BandStyle.DIAMOND) {
            canvas2.polygon(new Point[]{new Point(this.left, n2), new Point(n, this.top), new Point(this.right, n2), new Point(n, this.bottom)});
        } else if (shapeStyle == BandStyle.SMALL_DOT) {
            canvas2.setPixel(n, n2, this.getShadowY(), color);
        }
    }

    /**
     * Passed to the 3D canvas calls; 0 without a series.
     */
    public int getShadowX() {
        return (this.series != null) ? this.series.getInnerLeft() : 0;
    }

    public int getShadowY() {
        return (this.series != null) ? this.series.getInnerTop() : 0;
    }

    public int getShadowZ() {
        return (this.series != null) ? this.series.getInnerRight() : 0;
    }

    /**
     * Raises both sides of the margin to at least the radius plus one: with radius 4, a margin of
     * 2 becomes 5 and one of 7 is kept. Does nothing when inactive or autoSpacing is off.
     */
    protected void expandHorizontal(final IntRange x) {
        if (this.active && this.autoSpacing) {
            x.left = Math.max(x.left, this.horizontalRadius + 1);
            x.right = Math.max(x.right, this.horizontalRadius + 1);
        }
    }

    public void setShapeStyle(final BandStyle shapeStyle) {
        if (this.shapeStyle != shapeStyle) {
            this.shapeStyle = shapeStyle;
            this.invalidate();
        }
    }

    /**
     * Copies settings but not the series or chart. Fill and border are copied only when the source
     * has already created them; otherwise this object's own stay as they are.
     */
    public void copyFrom(final SelectionBand selectionBand) {
        if (selectionBand.fill != null) {
            this.getFill().copyFrom(selectionBand.fill);
        }
        if (selectionBand.border != null) {
            this.getBorder().copyFromAndUpdate(selectionBand.border);
        }
        this.shapeStyle = selectionBand.shapeStyle;
        this.verticalRadius = selectionBand.verticalRadius;
        this.horizontalRadius = selectionBand.horizontalRadius;
        this.smooth = selectionBand.smooth;
        this.simpleDrawing = selectionBand.simpleDrawing;
        this.autoSpacing = selectionBand.autoSpacing;
        this.active = selectionBand.active;
        this.autoShow = selectionBand.autoShow;
        this.initialized = selectionBand.initialized;
    }

    public void drawAt(final Point point, final TeeColor color) {
        this.drawAt(point.x, point.y, color);
    }

    public void drawAt(final Point point, final TeeColor color, final BandStyle style) {
        this.drawAt(point.x, point.y, color, style);
    }

    public BandStyle getShapeStyle() {
        return this.shapeStyle;
    }

    public void setSimpleDrawing(final boolean b) {
        this.simpleDrawing = this.changedFlag(this.simpleDrawing, b);
    }

    /**
     * Same rule as expandHorizontal, applied with the vertical radius.
     */
    protected void expandVertical(final IntRange y) {
        if (this.active && this.autoSpacing) {
            y.left = Math.max(y.left, this.verticalRadius + 1);
            y.right = Math.max(y.right, this.verticalRadius + 1);
        }
    }

    public ChartSeries getSeries() {
        return this.series;
    }

    public void setActive(final boolean b) {
        this.active = this.changedFlag(this.active, b);
    }

    public boolean isActive() {
        return this.active;
    }

    protected Object initialize() {
        this.initialized = true;
        return this;
    }

    public boolean isSmooth() {
        return this.smooth;
    }

    public boolean isSimpleDrawing() {
        return this.simpleDrawing;
    }

    public void setHorizontalRadius(final int n) {
        this.horizontalRadius = this.changedInt(this.horizontalRadius, n);
    }

    public int getHorizontalRadius() {
        return this.horizontalRadius;
    }

    public void setAutoSpacing(final boolean b) {
        this.autoSpacing = this.changedFlag(this.autoSpacing, b);
    }

    public void setVerticalRadius(final int n) {
        this.verticalRadius = this.changedInt(this.verticalRadius, n);
    }

    /**
     * Ties active to the flag, so false also stops expandHorizontal and expandVertical from
     * reserving space.
     */
    void setInitialized(final boolean initialized) {
        this.initialized = initialized;
        this.active = initialized;
    }

    public int getVerticalRadius() {
        return this.verticalRadius;
    }

    public Marker getBrushStyle() {
        return this.getFill().getGradient();
    }

    /**
     * Created on first use with the default text colour.
     */
    public Pen getBorder() {
        if (this.border == null) {
            this.border = new Pen(this.chart, TeeColor.DEFAULT_TEXT);
        }
        return this.border;
    }

    /**
     * Created on first use, taking the series colour when there is a series.
     */
    public ShapeBrush getFill() {
        if (this.fill == null) {
            this.fill = new ShapeBrush(this.chart);
            if (this.series != null) {
                this.fill.setColorValue(this.series.getColor());
            }
        }
        return this.fill;
    }

    public TeeColor getFillColor() {
        return this.getFill().getColor();
    }
}
