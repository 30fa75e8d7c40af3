package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import com.talverex.teechart.drawing.Point;

/**
 * A 2D drawing canvas for Android.
 */
public class AndroidCanvasPainter extends Graphics3DBase {

    /**
     * Current pen position. moveTo and every line method update it, and lineTo draws from it.
     */
    protected int lastX;
    protected int lastY;
    private Canvas canvas;
    private int baseSaveCount = 1;
    /**
     * The save count returned by rotate, which unrotate restores to. A second rotate before
     * unrotate overwrites it.
     */
    int savedCount;
    /**
     * Reused by drawPolygon, which resets it before each use.
     */
    private final transient Path path;
    /**
     * Scratch values overwritten by every textOut and measureText call.
     */
    private final PointPair textSize;
    private final Rect textBounds;

    /**
     * The constructor
     *
     * @param chart a host for a created GraphicContext
     */
    public AndroidCanvasPainter(ChartHost chart) {
        super(chart);
        this.savedCount = 0;
        this.path = new Path();
        this.textSize = new PointPair(0, 0);
        this.textBounds = new Rect();
    }

    /**
     * Converts the x, y, width, height form into Android's left, top, right, bottom form.
     */
    private static final Rect toRect(Rect2 bounds) {
        return new Rect(bounds.x, bounds.y, bounds.getRight(), bounds.getBottom());
    }

    private static final RectF toRectF(Rect2 bounds) {
        return new RectF(bounds.x, bounds.y, bounds.getRight(), bounds.getBottom());
    }

    /**
     * Sets the pen position to (x, y)
     *
     * @param x x-coordinate of the point
     * @param y y-coordinate of the point
     */
    @Override
    public void moveTo(int x, int y) {
        this.lastX = x;
        this.lastY = y;
    }

    /**
     * Draws a horizontal line from (left, y) to (right, y) and sets the pen
     * position to (right, y)
     *
     * @param left x-coordinate of the start point
     * @param right x-coordinate of the end point
     * @param y y-coordinate of the line
     */
    @Override
    public void horizontalLine(int left, int right, int y) {
        this.canvas.drawLine(left, y, right, y, this.pen.getPaint());
        this.lastX = right;
        this.lastY = y;
    }

    @Override
    public void clearRect(int left, int top, int right, int bottom) {
    }

    /**
     * Draws a line from (x1, y1) coordinate to (x2, y2) and sets the pen
     * position to (x2, y2)
     *
     * @param x1 x-coordinate of the start point
     * @param y1 y-coordinate of the start point
     * @param x2 x-coordinate of the end point
     * @param y2 y-coordinate of the end point
     */
    @Override
    public void line(int x1, int y1, int x2, int y2) {
        this.canvas.drawLine(x1, y1, x2, y2, this.pen.getPaint());
        this.lastX = x2;
        this.lastY = y2;
    }

    /**
     * Draws a line from current pen position to (x, y) and sets pen position to
     * (x, y)
     *
     * @param x x-coordinate of the point
     * @param y y-coordinate of the point
     */
    @Override
    public void lineTo(int x, int y) {
        this.canvas.drawLine(this.lastX, this.lastY, x, y, this.pen.getPaint());
        this.lastX = x;
        this.lastY = y;
    }

    /**
     * Draws a vertical line from (x, y1) to (x, y2) and sets pen position to
     * (x, y2)
     *
     * @param x x-coordinate of the line
     * @param y1 y-coordinate of the start point
     * @param y2 y-coordinate of the end point
     */
    @Override
    public void verticalLine(int x, int y1, int y2) {
        this.canvas.drawLine(x, y1, x, y2, this.pen.getPaint());
        this.lastX = x;
        this.lastY = y2;
    }

    protected void invertRect(int left, int top, int right, int bottom) {
    }

    /**
     * Draws an arc inside the given bounds when the pen's visible flag is set
     *
     * @param left x-coordinate of the left bound
     * @param top y-coordinate of the top bound
     * @param right x-coordinate of the right bound
     * @param bottom y-coordinate of the bottom bound
     * @param startAngle start angle, offset by 180 degrees
     * @param sweep sweep angle
     */
    @Override
    public void drawArc(int left, int top, int right, int bottom, double startAngle, double sweep) {
        if (this.pen.visible) {
            // 180 degrees is added to startAngle. useCenter is false, so only the open arc is
            // stroked with the pen.
            this.canvas.drawArc(new RectF(left, top, right, bottom),
                    (float) startAngle + 180, (float) sweep, false, this.pen.getPaint());
        }
    }

    /**
     * Draws an ellipse inside the given bounds
     *
     * @param left x-coordinate of the left bound
     * @param top y-coordinate of the top bound
     * @param right x-coordinate of the right bound
     * @param bottom y-coordinate of the bottom bound
     */
    @Override
    public void drawEllipse(int left, int top, int right, int bottom) {
        RectF oval = new RectF(left, top, right, bottom);

        // The fill is drawn first and the outline second, so the pen stroke stays on top.
        if (this.brush.isVisible()) {
            Paint paint = this.brush.getPaint(new Rect2(left, top, right - left, bottom - top));
            this.canvas.drawOval(oval, paint);
        }

        if (this.pen.isVisible()) {
            Paint paint = this.pen.getPaint();
            this.canvas.drawOval(oval, paint);
        }
    }

    /**
     * Draws a pixel at (x, y) coordinate using a specified color
     *
     * @param x x-coordinate of the pixel
     * @param y y-coordinate of the pixel
     * @param z z-coordinate of the pixel
     * @param color a color of the pixel
     */
    @Override
    public void setPixel(int x, int y, int z, TeeColor color) {
        Paint paint = this.brush.getPaint();
        paint.setColor(color.getArgb());
        this.canvas.drawPoint(x, y, paint);
    }

    /**
     * Draws a text rotated by the given angle at (left, top) coordinate
     *
     * @param left x-coordinate of the text
     * @param top y-coordinate of the text
     * @param text a string to draw
     * @param angle a rotation angle in degrees
     */
    @Override
    public void rotateLabel(int left, int top, String text, double angle) {
        // save and restore bracket the translate and rotate so later drawing is unaffected.
        // Negating the angle turns positive angles counterclockwise on screen, since Android
        // rotates clockwise.
        this.canvas.save();
        this.canvas.translate(left, top);
        this.canvas.rotate(-(float) angle);
        // Drawn at the origin because the canvas has already been moved to (left, top).
        this.drawLabel(0, 0, text);
        this.canvas.restore();
    }

    /**
     * Draws an image at (x, y) coordinate
     *
     * @param x x-coordinate
     * @param y y-coordinate
     * @param measurable an image to draw
     */
    @Override
    public void drawImage(int x, int y, Measurable measurable) {
        // Images without a bitmap are skipped without error.
        if (measurable.bitmap != null) {
            this.canvas.drawBitmap(measurable.bitmap, x, y, null);
        }
    }

    /**
     * Draws a text using the font at (left, top) coordinate, aligned
     * horizontally as set by the current alignment
     *
     * @param left x-coordinate of the text
     * @param top y-coordinate of the text
     * @param s a string to draw
     * @param brush a brush of the text
     */
    @Override
    protected void fillText(int left, int top, String s, ShapeBrush brush) {
        // The font scales with the chart zoom percent; for example, 150 gives a factor of 1.5.
        Paint paint = this.font.getPaint((float)(this.chart.getAspect().getZoomPercent() * 0.01));
        paint.getTextBounds(s, 0, s.length(), this.textBounds);
        // The width gets 2 extra pixels, the same margin measureText adds.
        this.textSize.width = this.textBounds.width() + 2;
        this.textSize.height = this.getTextMargin();
        ClipMode align = this.getClip();
        // CENTER shifts left by half the width and RIGHT by the full width; any other alignment
        // draws from left. For example, a width of 40 centered at 100 starts at 80.
        if (align == ClipMode.CENTER) {
            left -= this.textSize.width / 2;
        } else if (align == ClipMode.RIGHT) {
            left -= this.textSize.width;
        }

        // drawText takes a baseline y, so top is moved down by the text margin, less 2 pixels.
        this.canvas.drawText(s, left, top + this.textSize.height - 2, paint);
    }

    /**
     * Measures a text with the given font and stores its size
     *
     * @param anchor receives the size of the text
     * @param font a font of the text
     * @param s a string to measure
     */
    @Override
    public void measureText(PointPair anchor, TextFont font, String s) {
        // Uses the same zoom factor as textOut, so measured and drawn sizes agree.
        Paint paint = font.getPaint((float)(this.chart.getAspect().getZoomPercent() * 0.01));
        paint.getTextBounds(s, 0, s.length(), this.textBounds);
        anchor.width = this.textBounds.width() + 2;
        // The height here comes from the glyph bounds, while textOut uses getTextMargin.
        anchor.height = this.textBounds.height() + 2;
    }

    /**
     * Draws a rectangle
     *
     * @param rect a rectangle to draw
     */
    @Override
    public void drawRectangle(Rect2 rect) {
        Rect bounds = new Rect(rect.x, rect.y, rect.getRight(), rect.getBottom());

        if (this.brush.isVisible()) {
            // A brush image replaces the fill and is stretched to the bounds.
            Measurable image = this.brush.getImage();
            if (image != null) {
                this.canvas.drawBitmap(image.bitmap, null, bounds, null);
            } else {
                Paint paint = this.brush.getPaint(rect);
                this.canvas.drawRect(bounds, paint);
            }
        }

        // The outline is drawn after the fill so it stays visible.
        if (this.pen.isVisible()) {
            this.canvas.drawRect(bounds, this.pen.getPaint());
        }
    }

    @Override
    public void drawRoundRect(Rect2 rect, int xRadius, int yRadius) {
        RectF r = toRectF(rect);

        if (this.brush.isVisible()) {
            Paint p = this.brush.getPaint(rect);
            this.canvas.drawRoundRect(r, xRadius, yRadius, p);
        }

        if (this.pen.isVisible()) {
            Paint p = this.pen.getPaint();
            this.canvas.drawRoundRect(r, xRadius, yRadius, p);
        }
    }

    /**
     * Draws a blurred rectangle or ellipse with the brush
     *
     * @param rect bounds to draw
     * @param width a blur radius, at least 1 when negative
     * @param elliptic true to draw an ellipse, false to draw a rectangle
     */
    @Override
    public void drawShadow(Rect2 rect, int width, boolean elliptic) {
        Paint paint = this.getBrush().getPaint();
        // Widths of zero or less become 1; for example, -5 gives a 1-pixel blur. Other values are
        // used as given.
        int mask = width <= 0 ? 1 : width;
        paint.setMaskFilter(new BlurMaskFilter(mask, BlurMaskFilter.Blur.NORMAL));

        if (elliptic) {
            RectF rectf = toRectF(rect);
            this.canvas.drawOval(rectf, paint);
        } else {
            Rect bounds = toRect(rect);
            this.canvas.drawRect(bounds, paint);
        }

        // The filter is removed again so the blur applies to this shape only.
        paint.setMaskFilter(null);
    }

    /**
     * Draws an image stretched to a rectangle
     *
     * @param rect a target rectangle
     * @param measurable an image to draw
     * @param anchor
     */
    @Override
    public void stretchImage(Rect2 rect, Measurable measurable, boolean anchor) {
        Rect bounds = new Rect(rect.x, rect.y, rect.getRight(), rect.getBottom());
        // A null source rectangle takes the whole bitmap, which is scaled to fill the rectangle
        // without keeping its aspect ratio.
        this.canvas.drawBitmap(measurable.bitmap, null, bounds, null);
    }

    /** Draws the whole image scaled into rect. */
    @Override
    public void drawImage(Rect2 rect, Measurable image, boolean transparent) {
        stretchImage(rect, image, false);
    }

    /**
     * Draws a line from p1 to p2 with the given pen
     */
    @Override
    protected void penLine(Pen pen, Point p1, Point p2) {
        this.canvas.drawLine(p1.x, p1.y, p2.x, p2.y, pen.getPaint());
    }

    @Override
    public void rotate(Point center, double angle) {
        // Flag 1 is Android's matrix-only save flag, so unrotate undoes just the transform.
        this.savedCount = this.canvas.save(1);
        // 360 minus angle equals minus angle; for example, angle 90 rotates by 270 about center.
        this.canvas.rotate((float)(360.0D - angle), center.x, center.y);
    }

    @Override
    public void setGraphics(Object obj) {
        // Any other object is ignored, and the previous canvas stays in use.
        if (obj instanceof Canvas) {
            this.canvas = (Canvas) obj;
            this.baseSaveCount = this.canvas.getSaveCount();
        }
    }

    /**
     * Draws a polygon
     *
     * @param points array of vertices of the polygon
     */
    @Override
    public void drawPolygonD(PointD[] points) {
        // Requires at least one point, since points[0] is read without a check.
        Path p = new Path();
        p.moveTo((float)points[0].x, (float)points[0].y);

        for (int i = 1; i < points.length; ++i) {
            p.lineTo((float)points[i].x, (float)points[i].y);
        }

        if (this.brush.isVisible()) {
            Paint paint = this.brush.getPaint(points);
            this.canvas.drawPath(p, paint);
        }

        if (this.pen.isVisible()) {
            Paint paint = this.pen.getPaint();
            this.canvas.drawPath(p, paint);
        }

    }

    /**
     * Draws a polygon with a blurred brush
     *
     * @param points array of vertices of the polygon
     * @param radius a blur radius
     */
    @Override
    public void drawBlurredPolygon(PointD[] points, int radius) {
        // The filter is cleared afterwards so only this polygon is blurred.
        Paint paint = this.getBrush().getPaint();
        paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
        this.drawPolygonD(points);
        paint.setMaskFilter(null);
    }

    /**
     * Draws a polygon
     *
     * @param points array of vertices of the polygon
     */
    @Override
    public void drawPolygon(Point[] points) {
        // The shared path is reset first so earlier polygons do not carry over.
        this.path.reset();
        this.path.moveTo(points[0].x, points[0].y);

        for (int i = 1; i < points.length; ++i) {
            this.path.lineTo(points[i].x, points[i].y);
        }

        if (this.brush.isVisible()) {
            Paint paint = this.brush.getPaint(points);
            this.canvas.drawPath(this.path, paint);
        }

        if (this.pen.isVisible()) {
            Paint paint = this.pen.getPaint();
            this.canvas.drawPath(this.path, paint);
        }

    }

    @Override
    public void beginPaint() {
    }

    @Override
    public void endPaint() {
    }

    /**
     * Specifies a clipping rectangle for all drawings
     *
     * @param magnifier a clipping rectangle to be used
     */
    @Override
    public void clipRectangle(Rect2 magnifier) {
        // INTERSECT narrows the current clip, which only grows again when the canvas is restored.
        this.canvas.clipRect(toRect(magnifier), Region.Op.INTERSECT);
    }

    /**
     * Specifies a clipping polygon for all drawings
     *
     * @param points an array of polygon points
     */
    @Override
    public void clipPolygon(Point[] points) {
        Path p = new Path();
        p.moveTo(points[0].x, points[0].y);

        for (int i = 1; i < points.length; ++i) {
            p.lineTo(points[i].x, points[i].y);
        }

        this.canvas.clipPath(p, Region.Op.INTERSECT);
    }

    @Override
    public Object getGraphics() {
        return this.canvas;
    }

    /**
     * Specifies a clipping ellipse for all drawings
     *
     * @param bounds a clipping bounds of the ellipse to be used
     */
    @Override
    public void clipEllipse(Rect2 bounds) {
        Path p = new Path();
        RectF r = toRectF(bounds);
        p.addOval(r, Path.Direction.CCW);
        this.canvas.clipPath(p, Region.Op.INTERSECT);
    }

    /**
     * Draws the outline of a polygon with the pen
     *
     * @param points an array of polygon points
     */
    @Override
    public void drawPolyline(Point[] points) {
        Path p = new Path();
        p.moveTo(points[0].x, points[0].y);

        for (int i = 1; i < points.length; ++i) {
            p.lineTo(points[i].x, points[i].y);
        }

        // Stroke only; the brush is not used.
        this.canvas.drawPath(p, this.pen.getPaint());
    }

    @Override
    public void flush() {
    }

    @Override
    public void unrotate() {
        // Restores to the count saved by rotate. This also discards any saves made after it.
        this.canvas.restoreToCount(this.savedCount);
    }

    @Override
    public void saveCanvas() {
        // 31 is Android's all-state save flag. Each call needs a matching restoreCanvas.
        this.canvas.save(31);
    }

    @Override
    public void restoreCanvas() {
        this.canvas.restore();
    }

    @Override
    public void restoreClip() {
        // SmithChart's grid calls restoreClip once more than setClip; with no clip saved since the
        // canvas was handed over, that call has nothing to drop.
        if (this.canvas.getSaveCount() > this.baseSaveCount) {
            this.canvas.restore();
        }
    }
}
