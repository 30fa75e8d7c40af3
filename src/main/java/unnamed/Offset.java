package unnamed;

import com.talverex.teechart.drawing.Point;

/**
 * The shadow of a shape or text: drawn first, shifted by (width, height) pixels, in its colour.
 */
public class Offset extends ChartComponent {
    private int width;
    private int height;
    private boolean visible;
    private boolean smooth;
    private double angle;
    private TeeColor color = TeeColor.DEFAULT_SHADOW;
    private int transparency;
    private transient ShapeBrush brush;
    private Pen pen;

    public Offset(Chart chart, int size) {
        super(chart);
        width = size;
        height = size;
    }

    public int getX() {
        return width;
    }

    public int getY() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getHorizSize() {
        return width;
    }

    public int getVertSize() {
        return height;
    }

    public void setWidth(int value) {
        width = changedInt(width, value);
    }

    public void setHeight(int value) {
        height = changedInt(height, value);
    }

    public void setSize(int value) {
        setWidth(value);
        setHeight(value);
    }

    /** The size across, as the legend reads its border settings. */
    public int getTop() {
        return width;
    }

    /** The size down. */
    public int getBottom() {
        return height;
    }

    /** The pen whose colour the shadow is drawn in. */
    public Pen getPen() {
        if (pen == null) {
            pen = new Pen(chart, color);
        }
        return pen;
    }

    public double getAngle() {
        return angle;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = changedFlag(visible, value);
    }

    public void setEnabled(boolean value) {
        setVisible(value);
    }

    public void setShadowVisible(boolean value) {
        setVisible(value);
    }

    /** The shadow itself, whose visibility the themes set. */
    public Offset getOffset() {
        return this;
    }

    public void setSmooth(boolean value) {
        smooth = changedFlag(smooth, value);
    }

    public boolean isSmooth() {
        return smooth;
    }

    public TeeColor getColor() {
        return pen != null ? pen.getColor() : color;
    }

    public void setColor(TeeColor value) {
        color = changedColor(color, value);
        if (pen != null) {
            pen.setColor(value);
        }
    }

    public int getTransparency() {
        return transparency;
    }

    public void setTransparency(int value) {
        transparency = changedInt(transparency, value);
    }

    public void copyFrom(Offset source) {
        if (source != null) {
            width = source.width;
            height = source.height;
            visible = source.visible;
            smooth = source.smooth;
            angle = source.angle;
            color = source.color;
            if (pen != null) {
                pen.setColor(color);
            }
            transparency = source.transparency;
        }
    }

    /** Sets the canvas to paint in the shadow colour, without border. */
    private void prepare(Canvas2 g) {
        if (brush == null) {
            brush = new ShapeBrush(chart, color);
        }
        TeeColor c = getColor();
        brush.setColorValue(transparency == 0 ? c : c.withTransparency(transparency));
        g.setBrush(brush);
        g.getPen().setVisible(false);
    }

    /** Draws the shadow of the rectangle left, top, right, bottom, when visible. */
    public void drawOffsetRect(Canvas2 g, int left, int top, int right, int bottom) {
        if (visible && (width != 0 || height != 0)) {
            prepare(g);
            g.fillRectangle(Rect2.ofCorners(left + width, top + height, right + width, bottom + height));
        }
    }

    /** Draws the shadow of the polygon, shifted by dy and dx on top of the shadow size. */
    public void drawOffsetPolygon(Canvas2 g, int dy, int dx, Point[] points) {
        if (visible) {
            Point[] moved = new Point[points.length];
            for (int i = 0; i < points.length; i++) {
                moved[i] = new Point(points[i].x + width + dx, points[i].y + height + dy);
            }
            prepare(g);
            g.polygon(moved);
        }
    }
}
