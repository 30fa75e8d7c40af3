package unnamed;

/**
 * A box that shows text: its lines in its font, inside its frame (pen), background brush (whose
 * gradient the themes reach as getBorder() or getMarker()) and shadow, with a padding between
 * frame and text. The box itself is a ChartShape it holds.
 */
public class LabelText extends ChartComponent {
    protected final ChartShape shape;
    protected boolean autoSize = true;
    private TextFont font;
    private String[] lines;
    private int padding = 2;
    private boolean visibleFlag = true;

    public LabelText(Chart chart) {
        super(chart);
        shape = new ChartShape(chart);
        shape.getShadow().setVisible(false);
    }

    @Override
    public void setChart(Chart value) {
        super.setChart(value);
        shape.setChart(value);
        if (font != null) {
            font.setChart(value);
        }
    }

    /** Sets up the mark positions of a subclass; called by its constructor. */
    protected Object initPoints() {
        return this;
    }

    public TextFont getFont() {
        if (font == null) {
            font = new TextFont(chart);
        }
        return font;
    }

    /** The frame around the text. */
    public Pen getPen() {
        return shape.getBorder();
    }

    /** The brush behind the text. */
    public ShapeBrush getBackBrush() {
        return shape.getFill();
    }

    public ShapeBrush getFill() {
        return shape.getFill();
    }

    public ShapeBrush getBrushStyle() {
        return shape.getFill();
    }

    /** The gradient of the background, made on first use. */
    public Marker getMarker() {
        return getFill().getGradient();
    }

    /** The background's gradient, under the name the themes use. */
    public Marker getBorder() {
        return getMarker();
    }

    public Offset getShadow() {
        return shape.getShadow();
    }

    public TeeColor getColor() {
        return shape.getFillColor();
    }

    public void setColor(TeeColor value) {
        shape.setFillColor(value);
    }

    public TeeColor getFillColor() {
        return shape.getFillColor();
    }

    public void setFillColor(TeeColor value) {
        shape.setFillColor(value);
    }

    public boolean isVisible() {
        return shape.isVisible();
    }

    public boolean getVisible() {
        return shape.isVisible();
    }

    public void setVisible(boolean value) {
        shape.setVisible(value);
        invalidate();
    }

    public boolean isActive() {
        return shape.isVisible();
    }

    public boolean isTransparent() {
        return shape.isTransparent();
    }

    public void setTransparent(boolean value) {
        shape.setTransparent(value);
        invalidate();
    }

    public Rect2 getBounds() {
        return shape.getBounds();
    }

    public Rect2 getShapeBounds() {
        return getBounds();
    }

    public void setBounds(Rect2 r) {
        shape.setBounds(r);
    }

    public int getLeft() {
        return shape.getLeft();
    }

    public int getTop() {
        return shape.getTop();
    }

    public int getRight() {
        return shape.getRight();
    }

    public int getBottom() {
        return shape.getBottom();
    }

    public void setLeft(int value) {
        shape.setLeft(value);
    }

    public void setTop(int value) {
        shape.setTop(value);
    }

    public void setWidth(int value) {
        shape.setWidth(value);
    }

    public int getWidth() {
        return shape.getWidth();
    }

    public int getHeight() {
        return shape.getHeight();
    }

    public void setRight(int value) {
        shape.setRight(value);
    }

    public void setBottom(int value) {
        shape.setBottom(value);
    }

    public void setShapeBounds(Rect2 r) {
        setBounds(r);
    }

    public void drawRectRotated(Canvas2 g, Rect2 r, int angle, int z) {
        drawRotated(g, r, angle, z);
    }

    public void setHeight(int value) {
        shape.setHeight(value);
    }

    /** Paints the box (shadow, background, frame) in r. */
    public void draw(Canvas2 g, Rect2 r) {
        shape.draw(g, r);
    }

    public String[] getLines() {
        return lines;
    }

    public void setLines(String[] value) {
        lines = value;
        invalidate();
    }

    /** The lines joined by Messages.LINE_SEPARATOR; "" when there are none. */
    public String getText() {
        if (lines == null || lines.length == 0) {
            return "";
        }
        StringBuilder b = new StringBuilder(lines[0]);
        for (int i = 1; i < lines.length; i++) {
            b.append(Messages.LINE_SEPARATOR).append(lines[i]);
        }
        return b.toString();
    }

    public void setText(String value) {
        setLines(value == null || value.length() == 0 ? new String[0] : value.split(java.util.regex.Pattern.quote(Messages.LINE_SEPARATOR), -1));
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int value) {
        padding = changedInt(padding, value);
    }

    public boolean isVisibleFlag() {
        return visibleFlag;
    }

    public void setVisibleFlag(boolean value) {
        visibleFlag = changedFlag(visibleFlag, value);
    }

    /** True when the text has been hidden (its visible flag cleared). */
    public boolean isHiddenFlag() {
        return !visibleFlag;
    }

    /** Draws the frame, background and shadow of the text box, turned by angle degrees. */
    public void drawRotated(Canvas2 g, Rect2 r, int angle, int z) {
        if (angle == 0) {
            draw(g, r);
            return;
        }
        setBounds(r);
        if (!isActive()) {
            return;
        }
        g.setPen(getPen());
        g.setBrush(getFill());
        if (isTransparent()) {
            g.getBrush().setVisible(false);
        }
        g.polygon(g.rotateRect(r, angle));
    }

    /** Draws the box and the lines centred in it. */
    public void drawText(Canvas2 g, Rect2 r) {
        draw(g, r);
        if (lines == null) {
            return;
        }
        g.setFont(getFont());
        g.setTextAlign(ClipMode.LEFT);
        int h = g.getFontHeight();
        int y = r.y + padding + (r.height - 2 * padding - h * lines.length) / 2;
        for (String line : lines) {
            int w = g.textWidth(line);
            g.textOut(r.x + (r.width - w) / 2, y, line);
            y += h;
        }
    }
}
