package unnamed;

/**
 * The background panel of a chart: filled with its brush (and the brush's gradient), framed by
 * its pen when the border shows, with margins (in pixels) between its edges and the chart inside.
 */
public class ChartPanel extends ChartComponent {
    private final ShapeBrush brush;
    private final Pen pen;
    private final Offset shadow;
    private TextFont font;
    private boolean showBorder;
    private boolean visible = true;
    private Side bevelOuter = Side.NONE;
    private Side bevelInner = Side.NONE;
    private int bevelWidth = 1;
    private double marginTop = 4;
    private double marginBottom = 4;
    private double marginSides = 4;

    public ChartPanel(Chart chart) {
        super(chart);
        brush = new ShapeBrush(chart, TeeColor.DEFAULT_BACKGROUND);
        pen = new Pen(chart, TeeColor.BLACK);
        shadow = new Offset(chart, 0);
    }

    public ShapeBrush getBrush() {
        return brush;
    }

    public Pen getPen() {
        return pen;
    }

    public Pen getFrame() {
        return pen;
    }

    public Offset getShadow() {
        return shadow;
    }

    /** The gradient of the panel's brush, which the themes style. */
    public Marker getBorder() {
        return brush.getGradient();
    }

    public Marker getGradient() {
        return brush.getGradient();
    }

    public TeeColor getColor() {
        return brush.getColor();
    }

    public void setColor(TeeColor value) {
        brush.setColorValue(value);
        invalidate();
    }

    public TextFont getFont() {
        if (font == null) {
            font = new TextFont(chart);
        }
        return font;
    }

    public boolean isEnabled() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = changedFlag(visible, value);
    }

    public void setShowBorder(boolean value) {
        showBorder = changedFlag(showBorder, value);
    }

    /** The view that shows the chart. */
    public Object getControl() {
        return chart == null ? null : chart.getParent();
    }

    /** Sets the top margin. */
    public void setMarginTop(double value) {
        marginTop = changed(marginTop, value);
    }

    /** Sets the bottom margin. */
    public void setMarginBottom(double value) {
        marginBottom = changed(marginBottom, value);
    }

    /** Sets the left and right margins. */
    public void setMarginSides(double value) {
        marginSides = changed(marginSides, value);
    }

    /** The panel's bevel settings. */
    public ChartPanel getBevel() {
        return this;
    }

    public ChartPanel getSides() {
        return this;
    }

    /** The width of the bevels. */
    public void setSpacing(int value) {
        bevelWidth = changedInt(bevelWidth, value);
    }

    /** Sets every margin, in pixels. */
    public void setMargin(int value) {
        setMarginTop((double) value);
        setMarginBottom((double) value);
        setMarginSides((double) value);
    }

    /** The side margins. */
    public int getSize() {
        return (int) Math.round(marginSides);
    }

    /** Sets the outer bevel. */
    public void setBevelOuter(Side value) {
        bevelOuter = value;
        invalidate();
    }

    /** Sets the inner bevel. */
    public void setBevelInner(Side value) {
        bevelInner = value;
        invalidate();
    }

    /** Paints the panel over r. */
    public void draw(Canvas2 g, Rect2 r) {
        if (!visible) {
            return;
        }
        g.setPen(pen);
        g.getPen().setVisible(showBorder || bevelOuter != Side.NONE);
        g.setBrush(brush);
        g.rectangle(r.x, r.y, r.getRight(), r.getBottom());
        if (bevelInner != Side.NONE) {
            g.getBrush().setVisible(false);
            g.rectangle(r.x + 2 * bevelWidth, r.y + 2 * bevelWidth, r.getRight() - 2 * bevelWidth, r.getBottom() - 2 * bevelWidth);
            brush.setVisible(true);
        }
    }

    /** r less the margins and the border. */
    public Rect2 innerRect(Rect2 r) {
        int border = (showBorder ? pen.getWidth() : 0) + (bevelOuter != Side.NONE ? bevelWidth : 0) + (bevelInner != Side.NONE ? 2 * bevelWidth : 0);
        int sides = (int) Math.round(marginSides) + border;
        int top = (int) Math.round(marginTop) + border;
        int bottom = (int) Math.round(marginBottom) + border;
        return new Rect2(r.x + sides, r.y + top, Math.max(0, r.width - 2 * sides), Math.max(0, r.height - top - bottom));
    }
}
