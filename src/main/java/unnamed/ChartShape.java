package unnamed;

import com.talverex.teechart.drawing.Point;

/**
 * A shape of a chart with a border pen, a fill brush and a shadow, placed in its bounds (left,
 * top, right, bottom). As a point marker of a series it is drawn centred at a point, with its
 * horizontal and vertical radius, in the style given by its ShapeStyle2 (0 rectangle, 1 circle,
 * 2 triangle, 3 down triangle, 4 cross, 5 diagonal cross, 6 star, 7 diamond, 8 small dot,
 * 9 nothing, 10 left triangle, 11 right triangle, 12 and above sphere).
 */
public class ChartShape extends ChartComponent {
    protected int left;
    protected int top;
    protected int right;
    protected int bottom;
    /** Whether the shape is drawn. */
    protected boolean active = true;
    protected boolean simpleDrawing;
    protected boolean autoSize = true;
    protected boolean draw3D = true;
    protected boolean dark3D = true;
    protected boolean transparent;
    protected boolean rounded;
    /** The corner radius of a rounded box, in pixels. */
    protected int roundness;
    protected boolean highlighted;
    protected transient SeriesView series;
    private Pen border;
    private ShapeBrush fill;
    private Offset shadow;
    private ShapeStyle2 shapeStyle = ShapeStyle2.STYLE_0;
    private int horizontalRadius = 4;
    private int verticalRadius = 4;

    public ChartShape(Chart chart) {
        super(chart);
    }

    public ChartShape(Chart chart, SeriesView series) {
        super(chart);
        this.series = series;
    }

    @Override
    public void setChart(Chart value) {
        super.setChart(value);
        if (border != null) {
            border.setChart(value);
        }
        if (fill != null) {
            fill.setChart(value);
        }
    }

    /** Sets up subclass defaults; called by their constructors. */
    protected Object initialize() {
        return this;
    }

    public SeriesView getSeries() {
        return series;
    }

    // ---- parts ----

    public Pen getBorder() {
        if (border == null) {
            border = new Pen(chart, TeeColor.BLACK);
        }
        return border;
    }

    public ShapeBrush getFill() {
        if (fill == null) {
            fill = new ShapeBrush(chart, TeeColor.DEFAULT_BACKGROUND);
        }
        return fill;
    }

    /** The fill brush, under the name the gauges use. */
    public ShapeBrush getBrushStyle() {
        return getFill();
    }

    public Marker getGradient() {
        return getFill().getGradient();
    }

    public TeeColor getFillColor() {
        return getFill().getColor();
    }

    public void setFillColor(TeeColor value) {
        getFill().setColorValue(value);
        invalidate();
    }

    /** Sets the fill colour and makes the canvas paint with this shape's border and fill. */
    public void setFillColor(Canvas2 g, TeeColor value) {
        setFillColor(value);
        applyStyle(g, value);
    }

    /** The fill colour, under its short name. */
    public TeeColor getColor() {
        return getFillColor();
    }

    public void setColor(TeeColor value) {
        setFillColor(value);
    }

    public Offset getShadow() {
        if (shadow == null) {
            shadow = new Offset(chart, 3);
        }
        return shadow;
    }

    public ShapeStyle2 getShapeStyle() {
        return shapeStyle;
    }

    public void setShapeStyle(ShapeStyle2 value) {
        if (shapeStyle != value) {
            shapeStyle = value;
            invalidate();
        }
    }

    public int getHorizontalRadius() {
        return horizontalRadius;
    }

    public void setHorizontalRadius(int value) {
        horizontalRadius = changedInt(horizontalRadius, value);
    }

    public int getVerticalRadius() {
        return verticalRadius;
    }

    public void setVerticalRadius(int value) {
        verticalRadius = changedInt(verticalRadius, value);
    }

    // ---- flags ----

    public boolean isActive() {
        return active;
    }

    /** Whether a series draws this shape with depth in 3D (candle bodies as cubes). */
    public boolean isDraw3D() {
        return draw3D;
    }

    public void setDraw3D(boolean value) {
        draw3D = changedFlag(draw3D, value);
    }

    /** Whether the sides of a 3D shape are drawn darker than its front. */
    public boolean isDark3D() {
        return dark3D;
    }

    public void setActive(boolean value) {
        active = changedFlag(active, value);
    }

    public boolean isVisible() {
        return active;
    }

    public boolean getVisible() {
        return active;
    }

    public void setVisible(boolean value) {
        setActive(value);
    }

    public boolean isTransparent() {
        return transparent;
    }

    public void setTransparent(boolean value) {
        transparent = changedFlag(transparent, value);
    }

    public void setBorderWidth(int value) {
        getBorder().setWidth(value);
    }

    /** Rounds the corners of the box; 0 keeps them square. */
    public void setRoundness(int value) {
        roundness = value;
        setRounded(value > 0);
    }

    public void setRounded(boolean value) {
        rounded = changedFlag(rounded, value);
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /** Draws the sides of 3D shapes darker. */
    public void setDark3D(boolean value) {
        dark3D = changedFlag(dark3D, value);
    }

    public void setSimpleDrawing(boolean value) {
        simpleDrawing = changedFlag(simpleDrawing, value);
    }

    public boolean isSimpleDrawing() {
        return simpleDrawing;
    }

    public void copyFrom(ChartShape source) {
        if (source == null) {
            return;
        }
        active = source.active;
        transparent = source.transparent;
        rounded = source.rounded;
        roundness = source.roundness;
        simpleDrawing = source.simpleDrawing;
        shapeStyle = source.shapeStyle;
        horizontalRadius = source.horizontalRadius;
        verticalRadius = source.verticalRadius;
        getBorder().copyFrom(source.getBorder());
        getFill().copyFrom(source.getFill());
        getShadow().copyFrom(source.getShadow());
    }

    // ---- bounds ----

    public Rect2 getBounds() {
        return Rect2.ofCorners(left, top, right, bottom);
    }

    public Rect2 getShapeBounds() {
        return getBounds();
    }

    public void setBounds(Rect2 r) {
        left = r.x;
        top = r.y;
        right = r.getRight();
        bottom = r.getBottom();
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public int getWidth() {
        return right - left;
    }

    public int getHeight() {
        return bottom - top;
    }

    /** Moves the shape, keeping its width. */
    public void setLeft(int value) {
        right += value - left;
        left = value;
    }

    /** Moves the shape, keeping its height. */
    public void setTop(int value) {
        bottom += value - top;
        top = value;
    }

    public void setWidth(int value) {
        right = left + value;
    }

    public void setRight(int value) {
        right = value;
    }

    public void setBottom(int value) {
        bottom = value;
    }

    public void setHeight(int value) {
        bottom = top + value;
    }

    // ---- margins ----

    /** Widens the range by the horizontal radius (plus border) when the shape is drawn. */
    public void expandHorizontal(IntRange range) {
        if (active) {
            int size = horizontalRadius + 1 + (getBorder().isVisible() ? getBorder().getWidth() : 0);
            range.left = Math.max(range.left, size);
            range.right = Math.max(range.right, size);
        }
    }

    /** Widens the range by the vertical radius (plus border) when the shape is drawn. */
    public void expandVertical(IntRange range) {
        if (active) {
            int size = verticalRadius + 1 + (getBorder().isVisible() ? getBorder().getWidth() : 0);
            range.left = Math.max(range.left, size);
            range.right = Math.max(range.right, size);
        }
    }

    /** Adds this shape's margins to the range a series registers. */
    public void addStyleListener(IntRange range) {
        expandVertical(range);
    }

    /** Takes this shape's margins from the range again. */
    public void removeStyleListener(IntRange range) {
        if (active) {
            range.left = 0;
            range.right = 0;
        }
    }

    // ---- drawing ----

    /** Makes the canvas draw with this shape's border and fill, the fill in the given colour. */
    public void applyStyle(Canvas2 g, TeeColor color) {
        g.setPen(getBorder());
        ShapeBrush brush = getFill();
        if (color != null) {
            brush.setColorValue(color);
        }
        g.setBrush(brush);
        if (transparent) {
            g.getBrush().setVisible(false);
        }
    }

    /** Paints the shape in the rectangle: shadow, then fill and border. */
    public void draw(Canvas2 g, Rect2 r) {
        setBounds(r);
        if (!active) {
            return;
        }
        if (!transparent && shadow != null && shadow.isVisible()) {
            shadow.drawOffsetRect(g, r.x, r.y, r.getRight(), r.getBottom());
        }
        g.setPen(getBorder());
        g.setBrush(getFill());
        if (transparent) {
            g.getBrush().setVisible(false);
        }
        if (rounded) {
            g.drawRoundRect(r, roundness, roundness);
        } else {
            g.rectangle(r.x, r.y, r.getRight(), r.getBottom());
        }
    }

    public void draw(Rect2 r) {
        draw(chart.getGraphics3D(), r);
    }

    /** Draws the point shape centred at x, y in the given colour, on the chart's canvas. */
    public void drawAt(int x, int y, TeeColor color) {
        drawAt(x, y, color, shapeStyle);
    }

    public void drawAt(int x, int y, TeeColor color, ShapeStyle2 style) {
        Canvas2 g = chart.getGraphics3D();
        drawShape(g, chart.getAspect().isView3D(), x, y, horizontalRadius, verticalRadius, color, style);
    }

    /** Draws the point shape in a legend symbol's rectangle. */
    public void drawInRect(Canvas2 g, TeeColor color, Rect2 r, boolean withBorder) {
        Point c = r.getCenter();
        int hr = Math.max(1, Math.min(r.width / 2 - 1, horizontalRadius));
        int vr = Math.max(1, Math.min(r.height / 2 - 1, verticalRadius));
        applyStyle(g, color);
        if (!withBorder) {
            g.getPen().setVisible(false);
        }
        paintStyle(g, c.x, c.y, hr, vr, shapeStyle);
    }

    public void drawShape(Canvas2 g, boolean is3D, int x, int y, int hr, int vr, TeeColor color, ShapeStyle2 style) {
        applyStyle(g, color);
        paintStyle(g, x, y, hr, vr, style);
    }

    /** Like drawShape, the style given as a ShapeType of the same ordinal. */
    public void drawShapeWithStyle(Canvas2 g, boolean is3D, int x, int y, int hr, int vr, TeeColor color, ShapeType type) {
        drawShape(g, is3D, x, y, hr, vr, color, ShapeStyle2.fromIndex(type == null ? 0 : type.getOrdinal()));
    }

    /** Draws one marker of the style, with the canvas' current pen and brush. */
    protected void paintStyle(Canvas2 g, int x, int y, int hr, int vr, ShapeStyle2 style) {
        int s = style == null ? 0 : style.getOrdinal();
        switch (s) {
            case 1:
            case 12:
            case 13:
            case 14:
                g.ellipse(x - hr, y - vr, x + hr, y + vr);
                break;
            case 2:
                g.polygon(new Point[] {new Point(x - hr, y + vr), new Point(x, y - vr), new Point(x + hr, y + vr)});
                break;
            case 3:
                g.polygon(new Point[] {new Point(x - hr, y - vr), new Point(x, y + vr), new Point(x + hr, y - vr)});
                break;
            case 4:
                g.line(x - hr, y, x + hr + 1, y);
                g.line(x, y - vr, x, y + vr + 1);
                break;
            case 5:
                g.line(x - hr, y - vr, x + hr + 1, y + vr + 1);
                g.line(x - hr, y + vr, x + hr + 1, y - vr - 1);
                break;
            case 6:
                g.line(x - hr, y, x + hr + 1, y);
                g.line(x, y - vr, x, y + vr + 1);
                g.line(x - hr, y - vr, x + hr + 1, y + vr + 1);
                g.line(x - hr, y + vr, x + hr + 1, y - vr - 1);
                break;
            case 7:
                g.polygon(new Point[] {new Point(x, y - vr), new Point(x + hr, y), new Point(x, y + vr), new Point(x - hr, y)});
                break;
            case 8:
                g.rectangle(x - 1, y - 1, x + 1, y + 1);
                break;
            case 9:
                break;
            case 10:
                g.polygon(new Point[] {new Point(x + hr, y - vr), new Point(x - hr, y), new Point(x + hr, y + vr)});
                break;
            case 11:
                g.polygon(new Point[] {new Point(x - hr, y - vr), new Point(x + hr, y), new Point(x - hr, y + vr)});
                break;
            default:
                g.rectangle(x - hr, y - vr, x + hr + 1, y + vr + 1);
                break;
        }
    }
}
