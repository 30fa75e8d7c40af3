/*
 * Declares the full set of drawing primitives a chart needs and, through default methods, maps
 * many alternate names onto a smaller core of them. Clipping defaults build on saveCanvas and
 * restoreCanvas, so a clip set by setClip stays until a matching restore, while clip and clipTo
 * change the clip without saving. Text height defaults measure a fixed sample string, and the text
 * alignment shares one stored value with the clip mode. TChart sets the platform canvas through
 * setGraphics and the smoothing flag through setSmoothing on every draw, before the chart paints.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

/**
 * The drawing surface a chart paints on, in 2D or projected 3D. Graphics3DBase implements the
 * projection and AndroidCanvasPainter the Android drawing. The default methods are the other names
 * callers use for the same operations.
 */
public interface Canvas2 {
    void updateRotation();
    int textWidth(TextFont textFont, String text);
    int stringWidth(String text);
    PointD spiralPoint(Rect2 rect, double angle, double proportion);
    PointD ellipsePoint(Rect2 rect, double angle, int smooth);
    PointD ellipseAnglePoint(Rect2 rect, double angle, int smooth, boolean aHeightLeft);
    PointD ellipseInfoPoint(EllipseInfo ellipse, double angle, int smooth, boolean aHeightLeft);
    Rect2 polygonBounds(int count, Point[] points);
    Rect2 projectRect(Rect2 r, int z);
    TeeColor colorAt(int index);
    Point calc3DVertex(Point3D vertex);
    Point calc3DPoint(Point p, int z);
    void moveTo(int x, int y);
    void drawShapeAt(int x, int y, int z);
    void ellipse(int x0, int y0, int x1, int y1);
    void pie(int x0, int y0, int x1, int y1, double startAngle, double endAngle);
    void donut(int x, int y, int xRadius, int yRadius, double startAngle, double endAngle, int holePercent);
    void line3D(int x0, int y0, int x1, int y1, int z);
    void lineBetween3D(int x0, int y0, int z0, int x1, int y1, int z1);
    void shadedShape(int x, int y, int offsetX, int offsetY, int left, int top, int right, int bottom, double startAngle, double endAngle, boolean darkSides, boolean vertical, int segments, int depth, ModeStyle style, boolean closed);
    void cube(int left, int top, int right, int bottom, int z0, int z1, boolean aDarkSides);
    void ellipse3D(int x0, int y0, int x1, int y1, int z, boolean drawborder);
    void drawEllipse(int x0, int y0, int x1, int y1, boolean drawBorder);
    void textOut3D(int x, int y, int z, String aText);
    void rotatedText3D(int x, int y, int z, String text, double angle);
    void textOut(int x, int y, String text);
    void rotatedText(int x, int y, String text, double degree);
    void planeFromPoints(int z, int z2, Point[] points);
    void calcProjection(int depth, Rect2 r);
    void initProjection(ChartSettings aSettings, Rect2 r, int depth);
    void frame3D(Side side, Rect2 rect, int bwidth, TeeColor topColor, TeeColor backColor);
    void measureText(PointPair aResults, TextFont aFont, String aText);
    void projectD(PointD point, double x, double y, double z);
    void projectDInt(PointD point, int x, int y, int z);
    void fillRectangle(Rect2 rect);
    void drawRectShape(Rect2 rect, int xValue, int yValue, int startValue, int endValue);
    void cubeRect(Rect2 rect, int z0, int z1, boolean darkSides);
    void rectangleWithMode(Rect2 rect, int z, boolean outline);
    void drawImageMode(Rect2 rect, Measurable image, ImageMode mode, boolean transparent);
    void drawImage(Rect2 rect, Measurable image, boolean transparent);
    void triangleVertices(Triangle3D triangle);
    void setBrush(ShapeBrush value);
    void setFont(TextFont value);
    void setPen(Pen value);
    void setBrushColor(TeeColor color);
    void setClipMode(ClipMode mode);
    void moveToPoint(Point p);
    void projectInto(Point point, int x2, int y2, int z);
    void linePoints(Point p0, Point p1);
    void plane(Point p0, Point p1, int z0, int z1);
    void quadAtZ(Point r1, Point r2, Point r3, Point r4, int z);
    void textOutPoint(Point p, String text);
    void rotatedTextPoint(Point p, String text, double angle);
    void setEnableColor(boolean paint);
    void pyramid(boolean vertical, int left, int top, int right, int bottom, int z0, int z1, boolean darkSides);
    void pyramidRect(boolean vertical, Rect2 rect, int z0, int z1, boolean darkSides);
    void cone(boolean vertical, Rect2 r, int z0, int z1, boolean darkSides, int percent);
    void arrow(boolean closed, Point from, Point to, int headWidth, int headHeight, int z);
    void polygon3D(Point3D[] vertices);
    void polygonD(PointD[] points);
    void polygonDCount(PointD[] points, int aCount);
    void setColors(TeeColor[] values);
    void polygon(Point[] points);
    Point[] rotateRect(Rect2 r, double angle);
    int charWidth(TextFont textFont);
    int textHeight(TextFont textFont, String text);
    int stringHeight(String text);
    PointD pointOnEllipse(Rect2 rect, double angle);
    Point vertexToPoint(Point3D vertex);
    Point pointAtZ(Point p, int z);
    void drawSymbolAt(int x, int y, int z);
    void rectangle3D(int x1, int y1, int x2, int y2, int z);
    void ellipseRect3D(int x1, int y1, int x2, int y2, int z, boolean drawBorder);
    void circle(int x, int y, int z, int radius, boolean filledCircle);
    void polygonAtZ(int z, Point[] points);
    void clipRectangle(Rect2 rect);
    void pieRect(Rect2 rect, double startAngle, double endAngle);
    void clipCube(Rect2 aRect, int aStartZ, int aEndZ);
    void ellipseRect(Rect2 rect, int z, boolean drawBorder);
    void lineToPoint(Point p0);
    void rectanglePoints(Point p0, Point p1);
    void linePoints3D(Point p0, Point p1, int z);
    void triangle(Point p0, Point p1, Point p2);
    void triangle3D(Point p0, Point p1, Point p2, int z);
    /**
     * TChart.onDraw passes the Android Canvas here on every draw, before setSmoothing and before
     * the chart paints.
     */
    void setGraphics(Object o);
    void setEnableBrush(boolean paint);
    void coneCorners(boolean vertical, int left, int top, int right, int bottom, int z0, int z1, boolean darkSides);
    void cylinder(boolean vertical, Rect2 rect, int z0, int z1, boolean darkSides);
    void polygonDCopy(PointD[] path, int size);
    void clipPolygon(Point[] points);
    Point[] rectCorners3D(Rect2 aZRect, int aZ);
    Rect2 rectBounds3D(Rect2 r, int z);
    Point calc3DCoords(int x, int y, int z);
    void setXCenter(int value);
    void lineTo(int x1, int y1);
    void rectangle(int x1, int y1, int x2, int y2);
    void sidePlane(int aLeftX, int aTopY, int aBottomY, int aZ0, int aZ1);
    void smoothCurve3D(int z, Point[] p);
    void moveToVertex(Point3D vertex);
    void moveToPoint3D(Point p, int z);
    /**
     * TChart sets this from the chart aspect's smoothing flag on every draw, right after
     * setGraphics.
     */
    void setSmoothing(boolean enabled);
    Point unproject(int x, int y, int z);
    void setYCenter(int value);
    void line(int x1, int y1, int x2, int y2);
    void floorPlane(int aLeftX, int aLeftY, int aRightX, int aZ0, int aZ1);
    void polylineAtZ(int z, Point[] p);
    void lineToVertex(Point3D vertex);
    void rectangleBounds(Rect2 r);
    void rectangleZ(Rect2 r, int z);
    void lineToPoint3D(Point p, int z);
    int convexHull(Point[] points);
    Point calc3DPosition(int x, int y, int z);
    void refresh();
    void verticalLine3D(int x, int y0, int y1, int z);
    void planeAtZCorners(int x, int y, int x1, int y1, int z);
    void planeAtZ(Rect2 r, int z);
    Point projectCoords(int x, int y, int z);
    void flush();
    void ellipseOutline(int x1, int y1, int x2, int y2);
    void moveTo3D(int x, int y, int z);
    void zLine3D(int x, int y, int z0, int z1);
    void calcPerspective(Rect2 r);
    void smoothCurve(Point[] points);
    ChartSettings getSettings();
    Rect2 normalizeRect(Rect2 r);
    void lineTo3D(int x, int y, int z);
    void horizontalLine3D(int x0, int x1, int y, int z);
    Pen getPen();
    void fillRectCorners(int x0, int y0, int x1, int y1);
    ShapeBrush getBrush();
    void clipRectangleCorners(int aX1, int aY1, int aX2, int aY2);
    Marker getMarker();
    boolean supportsFullRotation();
    TextFont getFont();
    int getColorCount();
    TeeColor[] getColors();
    boolean isFilled();
    boolean isClipped();
    ClipMode getClipMode();
    int getXCenter();
    int getYCenter();
    boolean getDisabled();
    TeeColor getBrushColor();
    boolean isBuffered();
    Point3D getOriginOffset();
    int paddedCharWidth();
    void polygonBuffer();
    void horizontalLine(int left, int right, int y);
    void clearRect(int left, int top, int right, int bottom);
    void verticalLine(int x, int y1, int y2);
    void drawArc(int left, int top, int right, int bottom, double startAngle, double sweep);
    void drawEllipse(int left, int top, int right, int bottom);
    void setPixel(int x, int y, int z, TeeColor color);
    void rotateLabel(int left, int top, String text, double angle);
    void drawImage(int x, int y, Measurable measurable);
    void drawRectangle(Rect2 rect);
    void drawRoundRect(Rect2 rect, int xRadius, int yRadius);
    void drawShadow(Rect2 rect, int width, boolean elliptic);
    void stretchImage(Rect2 rect, Measurable measurable, boolean anchor);
    void rotate(Point center, double angle);
    void drawPolygonD(PointD[] points);
    void drawBlurredPolygon(PointD[] points, int radius);
    void drawPolygon(Point[] points);
    void beginPaint();
    void endPaint();
    Object getGraphics();
    void clipEllipse(Rect2 bounds);
    void drawPolyline(Point[] points);
    void unrotate();
    /**
     * The clip defaults below pair each save with exactly one restore, so the calls must balance
     * for a restore to drop only the clip it was meant to.
     */
    void saveCanvas();
    void restoreCanvas();

    // ---- text alignment (kept as the clip mode) and clipping ----

    default ClipMode getTextAlign() {
        // Alignment and clip mode are one value: setTextAlign goes through setClipMode, so setting
        // either changes what getTextAlign, getClip and getClipMode return.
        return getClipMode();
    }

    default void setTextAlign(ClipMode align) {
        setClipMode(align);
    }

    default ClipMode getClip() {
        return getClipMode();
    }

    /** Saves the canvas state, so unClip can drop any clip set after it. */
    default void resetClip() {
        saveCanvas();
    }

    /**
     * Restores the most recent saved state, which may be one saved by setClip rather than
     * resetClip when the calls are nested.
     */
    default void unClip() {
        restoreCanvas();
    }

    /** Clips to r until the matching restoreClip. */
    default void setClip(Rect2 r) {
        // The save comes before the clip so that restoreClip, by restoring, removes exactly this
        // clip.
        saveCanvas();
        clipRectangle(r);
    }

    default void restoreClip() {
        restoreCanvas();
    }

    /**
     * Unlike setClip this saves nothing, so the clip stays until a state saved earlier is
     * restored.
     */
    default void clip(Rect2 r) {
        clipRectangle(r);
    }

    default void clipTo(Rect2 r) {
        clipRectangle(r);
    }

    // ---- the other names callers use ----

    default int getOriginX() {
        return getXCenter();
    }

    default int getOriginY() {
        return getYCenter();
    }

    /**
     * Measured on a two-letter sample that has a tall capital and a descending letter, so the
     * result covers a full line of the current font.
     */
    default int getFontHeight() {
        return textHeight(getFont(), "Wj");
    }

    /**
     * Same sample, measured in the given font rather than the current one.
     */
    default int fontHeight(TextFont font) {
        return textHeight(font, "Wj");
    }

    default int getTextHeight(String text) {
        return stringHeight(text);
    }

    /**
     * getTextWidth, textWidth(String) and measureText all measure with stringWidth, so they return
     * the same width for the same text.
     */
    default int getTextWidth(String text) {
        return stringWidth(text);
    }

    default int textWidth(String text) {
        return stringWidth(text);
    }

    default int measureText(String text) {
        return stringWidth(text);
    }

    default int measureTextWidth(TextFont font, String text) {
        return textWidth(font, text);
    }

    default void drawText(int x, int y, String text) {
        textOut(x, y, text);
    }

    default void drawLabel(int x, int y, String text) {
        textOut(x, y, text);
    }

    /**
     * The int angle widens to the double that rotatedText3D takes; unlike the four-argument
     * rotateLabel this form also carries a depth.
     */
    default void rotateLabel(int x, int y, int z, String text, int angle) {
        rotatedText3D(x, y, z, text, angle);
    }

    /** The height of a line of text in the current font. */
    default int getTextMargin() {
        return getFontHeight();
    }

    /** Fills with the brush's hatch pattern from now on. */
    default void applyPattern(PatternKind pattern) {
        // The pattern is stored on the brush returned by getBrush, so every later fill uses it
        // until the brush is changed again.
        getBrush().setPattern(pattern);
    }

    /** Draws text at x, y on the plane at depth z. */
    default void textOut(int x, int y, int z, String text) {
        textOut3D(x, y, z, text);
    }

    /**
     * Sets the font's colour, not the pen's or brush's, so only text drawn afterwards takes this
     * colour.
     */
    default void setColor(TeeColor color) {
        getFont().setColor(color);
    }

    /**
     * Returns the very brush getBrush gives, so changing the shadow brush changes the fill brush
     * too.
     */
    default ShapeBrush getShadowBrush() {
        return getBrush();
    }

    default boolean isRotated() {
        // False when there are no settings; true only for a 3D view whose orthogonal flag is off.
        ChartSettings s = getSettings();
        return s != null && s.is3D() && !s.isOrthogonal();
    }

    /**
     * Returns false unless an implementing canvas overrides it, as do isLocked, supports3DText and
     * supportsSpheres below.
     */
    default boolean isMonochrome() {
        return false;
    }

    default boolean isLocked() {
        return false;
    }

    default boolean isClipping() {
        return isClipped();
    }

    default boolean supports3DText() {
        return false;
    }

    default boolean supportsSpheres() {
        return false;
    }

    default void drawLine(int x0, int y0, int x1, int y1) {
        line(x0, y0, x1, y1);
    }

    /**
     * Passes the coordinates to line(int, int, int, int), while line(Point, Point) below goes to
     * linePoints instead.
     */
    default void drawLine(Point p0, Point p1) {
        line(p0.x, p0.y, p1.x, p1.y);
    }

    default void line(Point p0, Point p1) {
        linePoints(p0, p1);
    }

    default void line(Point p0, Point p1, int z) {
        linePoints3D(p0, p1, z);
    }

    /**
     * The three-int lineTo and moveTo forms go to the 3D methods; the two-int forms are separate
     * abstract methods.
     */
    default void lineTo(int x, int y, int z) {
        lineTo3D(x, y, z);
    }

    default void moveTo(Point p) {
        moveToPoint(p);
    }

    default void moveTo(int x, int y, int z) {
        moveTo3D(x, y, z);
    }

    default void drawHorizontalLine(int left, int right, int y) {
        horizontalLine(left, right, y);
    }

    default void drawVerticalLine(int x, int top, int bottom) {
        verticalLine(x, top, bottom);
    }

    default void horizontalLineZ(int left, int right, int y, int z) {
        horizontalLine3D(left, right, y, z);
    }

    default void verticalLineZ(int x, int top, int bottom, int z) {
        verticalLine3D(x, top, bottom, z);
    }

    /**
     * rectangle(Rect2), drawRect, paintRect and drawRectOutline all go to rectangleBounds, so they
     * draw alike.
     */
    default void rectangle(Rect2 r) {
        rectangleBounds(r);
    }

    default void drawRect(Rect2 r) {
        rectangleBounds(r);
    }

    default void paintRect(Rect2 r) {
        rectangleBounds(r);
    }

    default void drawRectOutline(Rect2 r) {
        rectangleBounds(r);
    }

    /**
     * Both corner forms take right and bottom as coordinates, not as width and height.
     */
    default void drawRectangle(int left, int top, int right, int bottom) {
        rectangle(left, top, right, bottom);
    }

    default void drawRectFromCorners(int left, int top, int right, int bottom) {
        rectangle(left, top, right, bottom);
    }

    default void fillRect(Rect2 r) {
        fillRectangle(r);
    }

    default void drawEllipse(Rect2 r) {
        // The rectangle becomes corner coordinates through getRight and getBottom, e.g. x 10 with
        // right 50 spans 10 to 50.
        ellipse(r.x, r.y, r.getRight(), r.getBottom());
    }

    default void ellipse(Rect2 r) {
        ellipse(r.x, r.y, r.getRight(), r.getBottom());
    }

    default void ellipse3D(Rect2 r, int z) {
        // Draws at depth z with the border on; the five-int form below also turns the border on.
        ellipseRect(r, z, true);
    }

    default void ellipse3D(int x0, int y0, int x1, int y1, int z) {
        ellipse3D(x0, y0, x1, y1, z, true);
    }

    default void drawArc(Rect2 r, int startAngle, double sweep) {
        // The int start angle widens to double, and the box becomes its edges the same way
        // drawEllipse(Rect2) does.
        drawArc(r.x, r.y, r.getRight(), r.getBottom(), startAngle, sweep);
    }

    default void drawArrow(boolean filled, Point from, Point to, int headWidth, int headHeight, int z) {
        arrow(filled, from, to, headWidth, headHeight, z);
    }

    default void plane(Point p0, Point p1, Point p2, Point p3, int z) {
        // The four points go to quadAtZ in the given order, all at depth z.
        quadAtZ(p0, p1, p2, p3, z);
    }

    /**
     * A pyramid cut flat at the top: the base spans r's width at r's bottom from z0 to z1, the top
     * face, at r's top, is 2 * truncX wide and 2 * truncZ deep around the centre (chart-xy).
     */
    default void pyramidTrunc(Rect2 r, int z0, int z1, int truncX, int truncZ) {
        // With r.x 0, right 100, top 10, bottom 110, z0 0, z1 40, truncX 10 and truncZ 5 the
        // centre is x 50, z 20, so the top face spans x 40 to 60 and z 15 to 25; halving is
        // integer, e.g. z from 0 to 41 gives centre 20.
        int cx = (r.x + r.getRight()) / 2;
        int cz = (z0 + z1) / 2;
        int top = r.y;
        int bottom = r.getBottom();
        Point3D b0 = new Point3D(r.x, bottom, z0);
        Point3D b1 = new Point3D(r.getRight(), bottom, z0);
        Point3D b2 = new Point3D(r.getRight(), bottom, z1);
        Point3D b3 = new Point3D(r.x, bottom, z1);
        Point3D t0 = new Point3D(cx - truncX, top, cz - truncZ);
        Point3D t1 = new Point3D(cx + truncX, top, cz - truncZ);
        Point3D t2 = new Point3D(cx + truncX, top, cz + truncZ);
        Point3D t3 = new Point3D(cx - truncX, top, cz + truncZ);
        // Draws the face at z1 first, then the left, right and z0 faces, then the top; the base at
        // r's bottom is never filled.
        polygon3D(new Point3D[] {b3, b2, t2, t3});
        polygon3D(new Point3D[] {b0, b3, t3, t0});
        polygon3D(new Point3D[] {b1, b2, t2, t1});
        polygon3D(new Point3D[] {b0, b1, t1, t0});
        polygon3D(new Point3D[] {t0, t1, t2, t3});
    }

    default void polygonZ(int z, Point[] points) {
        polygonAtZ(z, points);
    }

    default void polylineZ(int z, Point[] points) {
        polylineAtZ(z, points);
    }

    default void polyline(Point[] points) {
        drawPolyline(points);
    }

    default Point calc3DPoint(int x, int y, int z) {
        // Goes to calc3DCoords, not to the Point form calc3DPoint(Point, int).
        return calc3DCoords(x, y, z);
    }

    default PointD projectEllipse(Rect2 r, double angle, int smooth) {
        return ellipsePoint(r, angle, smooth);
    }
}
