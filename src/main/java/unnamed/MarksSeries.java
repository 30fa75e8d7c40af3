/*
 * Draws a series' text marks and keeps each mark's final placement so a screen point can be mapped
 * back to a point index. drawMark is the per-point path: placeMark reconciles the placement with
 * the one stored in points, the layout draws the callout from origin to anchor, the mark chosen by
 * getMark draws its box, an optional connector symbol goes at the box's left, and drawText writes
 * the lines. indexAt and clicked search the stored placements, and reset empties them.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class MarksSeries extends LabelText {
    private Connector connector;
    private boolean percent;
    private double angle;
    protected PointerStyle3 marksStyle;
    private boolean showValues;
    private int stepSize;
    /**
     * Depth passed to the 3D text and projection calls; starts at -1.
     */
    int index;
    /**
     * Placements by point index, padded with nulls by placeMark; null slots never match a hit
     * test.
     */
    protected transient ItemList points;
    public boolean enabled;
    protected transient ChartSeries series;
    /**
     * Callout settings; getBrush, getGap, getArrowLength, getArrow and getCallout all read this
     * one object.
     */
    private MarkerSeries2 layout;
    private ToolList arrangement;
    protected boolean autoLabel;
    protected boolean clip;
    protected boolean multiLine;
    protected boolean drawnLater;

    public MarksSeries(ChartSeries series) {
        super(series.getChart2());
        this.enabled = true;
        this.marksStyle = PointerStyle3.LABEL;
        this.showValues = false;
        this.stepSize = 1;
        this.index = -1;
        this.series = series;
        this.getBackBrush().setDefaultColor(TeeColor.DEFAULT_PANEL);
        this.getShadow().setVisible(true);
        this.layout = new MarkerSeries2(series);
        this.getArrow().setWidth(1);
        this.getArrow().getLine().setDefaultColor(TeeColor.DEFAULT_AXIS);
        this.setTransparent(false);
        this.layout.setSizeOnly(10);
        this.arrangement = new ToolList(this);
        this.initPoints();
    }

    /**
     * Pads points with nulls up to i, then syncs one way. If the stored slot holds a custom
     * (dragged) position, it overwrites placement. Otherwise placement is stored. New slots start
     * with customPosition false, so the first call always stores.
     */
    private void placeMark(int i, MarkPlacement placement) {
        while (i >= this.points.size()) {
            this.points.add(null);
        }
        if (this.points.getItem(i) == null) {
            MarkPlacement created = new MarkPlacement();
            created.customPosition = false;
            this.points.setItem(i, created);
        }
        MarkPlacement stored = this.points.getItem(i);
        if (stored.customPosition) {
            // A locked placement keeps its own origin, so the callout still starts at the point
            // while the box takes the stored position.
            if (placement.locked) {
                Point origin = placement.origin;
                placement.copyFrom(stored);
                placement.origin = origin;
            } else {
                placement.copyFrom(stored);
            }
        } else {
            stored.copyFrom(placement);
        }
    }

    /**
     * Splits on Messages.LINE_SEPARATOR and hands each piece to drawLine with a line number
     * counted from 0; text after the last separator is drawn only when not empty, so
     * "A<sep>B<sep>" draws two lines.
     */
    private void drawText(Rect2 bounds, String text) {
        final int textHeight = series.getChart2().getGraphics3D().getFontHeight();
        int i = text.indexOf(Messages.LINE_SEPARATOR);
        if (i != -1) {
            final int newLineWidth = Messages.LINE_SEPARATOR.length();
            int lineNumber = 0;
            do {
                final String line = text.substring(0, i);
                this.drawLine(line, bounds, lineNumber, textHeight);
                // Skips the whole separator, whatever its length.
                text = text.substring(i + newLineWidth, text.length());
                ++lineNumber;
                i = text.indexOf(Messages.LINE_SEPARATOR);
            } while (i != -1);

            if (text.length() != 0) {
                this.drawLine(text, bounds, lineNumber, textHeight);
            }
        } else {
            this.drawLine(text, bounds, 0, textHeight);
        }
    }

    /**
     * Unrotated text is centred on the box's middle x and steps down one font height per line from
     * the box top, moved by the pen width when the frame is visible; rotated text moves from the
     * centre along the rotated axis.
     */
    private void drawLine(final String line, final Rect2 bounds, final int lineNumber, final int textHeight) {
        final Point p = new Point();
        final Point center = bounds.getCenter();
        if (this.angle != 0.0) {
            final double radians = this.angle * 0.017453292519943295;
            final double sa = Math.sin(radians);
            final double ca = Math.cos(radians);
            final int dy = lineNumber * textHeight - (bounds.getBottom() - center.y);
            p.x = center.x + TextUtils.round(sa * dy);
            if (this.angle == 90.0) {
                p.x += 2;
            }
            p.y = center.y + TextUtils.round(ca * dy);
        } else {
            p.x = center.x;
            p.y = bounds.y + lineNumber * textHeight;
            if (this.getPen().isVisible()) {
                p.x += this.getPen().getWidth();
                p.y += this.getPen().getWidth();
            }
        }
        final Canvas2 g = series.getChart2().getGraphics3D();
        g.setTextAlign(ClipMode.CENTER);
        // Canvases with 3D text place the line at the mark depth themselves; others draw plain 2D
        // text at p.
        if (g.supports3DText()) {
            if (this.angle == 0.0) {
                g.textOut3D(p.x, p.y, getIndex(), line);
            } else {
                g.rotatedText3D(p.x, p.y, getIndex(), line, this.angle);
            }
        } else if (this.angle == 0.0) {
            g.textOut(p.x, p.y, line);
        } else {
            g.rotateLabel(p.x, p.y, line, this.angle);
        }
    }

    /**
     * Widens the placement's box by the frame pen and by a positive shadow offset, shifting x or y
     * instead for a negative one. It then moves x and y to the position from adjustPoint and
     * shrinks width and height by the same amounts: x 100 moved to 90 gives x 90 and a width 10
     * smaller. adjustOverlaps compares boxes built this way.
     */
    private Rect2 layoutMark(final int n, final MarkPlacement placement) {
        final Rect2 rect = placement.getRect();
        final LabelText mark = this.getMark(n);
        if (mark.getPen().isVisible()) {
            rect.width += mark.getPen().getWidth();
            rect.height += mark.getPen().getWidth();
        }
        if (mark.getShadow().getWidth() > 0) {
            rect.width += mark.getShadow().getWidth();
        } else if (mark.getShadow().getWidth() < 0) {
            rect.x -= mark.getShadow().getWidth();
        }
        if (mark.getShadow().getHeight() > 0) {
            rect.height += mark.getShadow().getHeight();
        } else if (mark.getShadow().getHeight() < 0) {
            rect.y -= mark.getShadow().getHeight();
        }
        final Point adjustPoint = this.adjustPoint(placement, rect.getLocation());
        final int dx = rect.x - adjustPoint.x;
        rect.x -= dx;
        rect.width -= dx;
        final int dy = rect.y - adjustPoint.y;
        rect.y -= dy;
        rect.height -= dy;
        return rect;
    }

    public PointerStyle3 getMarksStyle() {
        return this.marksStyle;
    }

    /**
     * Created on first call; until then isConnectorVisible is false and setChart has nothing to
     * pass on.
     */
    public Connector getConnector() {
        if (this.connector == null) {
            this.connector = new Connector(this.series.getChart2());
        }
        return this.connector;
    }

    /**
     * Drops all stored placements; the arrangement is cleared too unless it is marked dirty.
     */
    public void reset() {
        this.points.clear();
        if (!this.getArrangement().dirty) {
            this.getArrangement().clear();
        }
    }

    public TeeColor getTextFont() {
        return this.getColor();
    }

    public Pen getBrush() {
        return this.layout.getPen();
    }

    public int getGap() {
        return this.layout.getSize();
    }

    public boolean isShowValues() {
        return this.showValues;
    }

    public boolean isPercent() {
        return this.percent;
    }

    public int getStepSize() {
        return this.stepSize;
    }

    public double getAngle() {
        return this.angle;
    }

    public int getIndex() {
        return this.index;
    }

    boolean isConnectorVisible() {
        return this.connector != null && this.connector.isVisible() && !this.connector.isTransparent();
    }

    /**
     * Projects the point to the marks' depth when there is a chart, then returns the first stored
     * box holding it. Only every stepSize-th index is tested: with stepSize 2, only 0, 2, 4 and so
     * on can match. Returns -1 when nothing is hit.
     */
    public int indexAt(int px, int py) {
        if (this.series.getChart2() != null) {
            final Point projected = this.series.getChart2().getGraphics3D().calc3DPoint(px, py, this.getIndex());
            px = projected.x;
            py = projected.y;
        }
        int j = 0;
        for (int i = 0; i < this.points.size(); ++i) {
            final MarkPlacement item = this.points.getItem(i);
            if (j % this.stepSize == 0 && item != null && item.getRect().containsPoint(px, py)) {
                return j;
            }
            ++j;
        }
        return -1;
    }

    public int indexAt(final Point point) {
        return this.indexAt(point.x, point.y);
    }

    /**
     * Moves the box and anchor up by layout size plus offset, and the origin by the offset alone;
     * with size 10 and offset 2, the box rises 12 and the origin 2. The placement is changed in
     * place and returned.
     */
    protected MarkPlacement shiftForLayout(MarkPlacement placement) {
        final int n = this.layout.getSize() + this.layout.getOffset();
        placement.corner.y -= n;
        placement.anchor.y -= n;
        placement.origin.y -= this.layout.getOffset();
        return placement;
    }

    /**
     * Acts only in a 3D view whose canvas lacks 3D text: it keeps point's offset from the anchor
     * but moves it with the anchor's projection at this depth, so 2D drawing lands on the
     * projected spot. point is changed in place and returned.
     */
    protected Point adjustPoint(final MarkPlacement placement, Point point) {
        if (this.chart.getAspect().isView3D() && !this.chart.getGraphics3D().supports3DText()) {
            final int n = placement.anchor.x - point.x;
            final int n2 = placement.anchor.y - point.y;
            final Point projected = this.chart.getGraphics3D().calc3DPoint(placement.anchor, this.getIndex());
            point.x = projected.x - n;
            point.y = projected.y - n2;
        }
        return point;
    }

    /**
     * Formats the scaled value at index. With asPercent it fills the DefaultPercentOf message with
     * that text, the absolute sum of the series' getTopAxis list and the series title; if that
     * throws, it retries with the DefValueFormat message in the title's place.
     */
    public String formatValue(final int index, final boolean asPercent) {
        final ValueList2 topAxis = this.series.getTopAxis();
        String formatted = this.series.formatValue(this.series.getScaled(index));
        if (asPercent) {
            String s;
            if (this.percent) {
                s = Messages.getString("DefaultPercentOf");
            } else {
                s = Messages.getString("DefaultPercentOf");
            }
            try {
                formatted = Strings.formatValue(s, formatted, topAxis.getAbsoluteSum(), this.series.getTitle());
            } catch (Exception ex) {
                formatted = Strings.formatValue(s, formatted, topAxis.getAbsoluteSum(), Messages.getString("DefValueFormat"));
            }
        }
        return formatted;
    }

    public void setAngle(final double angle) {
        this.angle = this.changedDouble(this.angle, angle);
    }

    /**
     * Moves placement, the mark at end, by each overlap with a stored earlier mark from start to
     * end-1, using its box as laid out before the loop. If it lies above the other, n is its
     * bottom minus the other's top and it moves up: with its bottom at 70 and the other's top at
     * 60, it rises 10. Otherwise n is negative and it moves down.
     */
    protected void adjustOverlaps(int start, final int end, final MarkPlacement placement) {
        if (start < end) {
            final Rect2 chartRect = new Rect2();
            final Rect2 rect = this.layoutMark(end, placement);
            while (start < end) {
                final MarkPlacement item = this.getPoints().getItem(start);
                if (item != null) {
                    final Rect2 rect2 = this.layoutMark(start, item);
                    // chartRect receives the intersection; an empty one means no overlap.
                    Rect2.intersect(rect2, rect, chartRect);
                    if (!chartRect.isEmpty()) {
                        int n;
                        if (rect.getY() < rect2.getY()) {
                            n = rect.getBottom() - rect2.y;
                        } else {
                            n = rect.y - rect2.getBottom();
                        }
                        placement.corner.y -= n;
                        placement.anchor.y -= n;
                    }
                }
                ++start;
            }
        }
    }

    /**
     * placeMark runs first, so a stored custom position replaces bounds before anything is drawn.
     * bounds.corner is overwritten with its adjusted value, so the caller's placement changes.
     */
    protected void drawMark(final int index, final TeeColor color, final String value, MarkPlacement bounds) {
        this.placeMark(index, bounds);
        final ChartHost chart = this.series.getChart2();
        final Canvas2 canvas = chart.getGraphics3D();
        final LabelText mark = this.getMark(index);
        chart.getAspect().isView3D();
        if (this.layout.isVisible() || this.layout.getPen().isVisible()) {
            this.layout.drawConnector(color, bounds.origin, bounds.anchor, this.getIndex());
        }
        if (mark.isTransparent()) {
            canvas.getBrush().setVisible(false);
        } else {
            canvas.setBrush(mark.getBackBrush());
        }
        canvas.setPen(mark.getPen());
        bounds.corner = this.adjustPoint(bounds, bounds.corner);
        final Rect2 chartRect = new Rect2(bounds.corner.x, bounds.corner.y, bounds.width + 2, bounds.height);
        // The angle is taken modulo 360 and truncated; 450.7 draws at 90.
        mark.drawRotated(canvas, chartRect, (int) (this.angle % 360.0), this.getIndex());
        final boolean connectorVisible = this.isConnectorVisible();
        if (connectorVisible) {
            this.connector.setColor(this.getSeries().getColorAt(index));
            final int y = canvas.getFontHeight();
            // A square about one font height wide inside the box's top-left; with a 14-pixel font
            // and corner (10, 20), it spans (14, 23) to (23, 32).
            this.connector.setBounds(Rect2.ofCorners(bounds.corner.x + 4, bounds.corner.y + 3, bounds.corner.x + y - 1, y + bounds.corner.y - 2));
            this.connector.draw(canvas, this.connector.getBounds());
            chartRect.x = (int) (chartRect.x + (this.connector.getBounds().getWidth() - 2.0));
        }
        canvas.getBrush().setVisible(false);
        final Rect2 textBounds = bounds.getRect();
        if (connectorVisible) {
            // Text starts after the symbol plus 4 pixels so the two do not overlap.
            final int width = this.connector.getBounds().width + 4;
            textBounds.x += width;
            textBounds.width -= width;
        }
        this.drawText(textBounds, value);
    }

    @Override
    public void setChart(final Chart chartHost) {
        super.setChart(chartHost);
        if (this.connector != null) {
            this.connector.setChart(chartHost);
        }
    }

    public void setMarksStyle(final PointerStyle3 marksStyle) {
        if (this.marksStyle != marksStyle) {
            this.marksStyle = marksStyle;
            this.invalidate();
        }
    }

    @Override
    protected Object initPoints() {
        this.points = new ItemList();
        return this;
    }

    public void setIndex(final int n) {
        this.index = this.changedInt(this.index, n);
    }

    /**
     * Width of the widest separator-delimited piece of the point's label, measured by the canvas;
     * an empty label gives 0, and a label starting with the separator is measured as a single
     * piece.
     */
    public int getMaxWidth(final int i) {
        String text = this.series.getLabelText(i);
        int n = 0;
        int n2 = text.indexOf(Messages.LINE_SEPARATOR);
        if (n2 > 0) {
            do {
                n = Math.max(n, this.series.getChart2().getGraphics3D().textWidth(text.substring(0, n2)));
                n2 = (text = text.substring(n2 + 1)).indexOf(Messages.LINE_SEPARATOR);
            } while (n2 != -1);
        }
        if (text.length() != 0) {
            n = Math.max(n, this.series.getChart2().getGraphics3D().textWidth(text));
        }
        return n;
    }

    /**
     * Uses the arrangement's non-null entry for that index when there is one, otherwise this
     * object's own settings.
     */
    protected LabelText getMark(final int index) {
        return (this.getArrangement().size() > index && this.getArrangement().get(index) != null) ? this.getArrangement().getLine(index) : this;
    }

    @Override
    public String[] getLines() {
        return super.getLines();
    }

    /** Whether marks may be drawn outside the chart's plot area. */
    public void setClip(boolean value) {
        this.clip = changedFlag(this.clip, value);
    }

    /** The legend symbol drawn in each mark, when there is one. */
    public Connector getSymbol() {
        return this.connector;
    }

    public boolean hasSymbol() {
        return this.isConnectorVisible();
    }

    public boolean isMultiLine() {
        return this.multiLine;
    }

    /** True when the chart draws the marks after every series rather than with their own. */
    public boolean isDrawnLater() {
        return this.drawnLater;
    }

    /**
     * Keeps enabled and visibility in step.
     */
    public void setEnabled(boolean value) {
        this.enabled = value;
        this.setVisible(value);
    }

    public PointerStyle3 getStyle() {
        return this.marksStyle;
    }

    public void setStyle(PointerStyle3 value) {
        this.setMarksStyle(value);
    }

    /** The frame around each mark. */
    public Pen getFrame() {
        return this.getPen();
    }

    /** The box behind each mark's text. */
    public ShapeBrush getLabelBox() {
        return this.getBackBrush();
    }

    /** The length of the callout to each mark. */
    public int getArrowLength() {
        return this.layout.getLength();
    }

    /**
     * The percent text of a point: its share of the series total, or with ofTotal its value set
     * against the total.
     */
    public String percentText(int index, boolean ofTotal) {
        return ofTotal ? this.formatValue(index, true) : this.series.formatPercent(this.series.getScaled(index));
    }

    public MarkerSeries2 getLayout() {
        return this.layout;
    }

    public ToolList getArrangement() {
        return this.arrangement;
    }

    public ItemList getPoints() {
        return this.points;
    }

    /** Index of the last drawn mark whose box holds p, or -1. */
    public int clicked(com.talverex.teechart.drawing.Point p) {
        // Unlike indexAt, it neither projects p nor skips by stepSize.
        for (int i = this.points.size() - 1; i >= 0; i--) {
            MarkPlacement m = this.points.getItem(i);
            if (m != null && m.getRect().contains(p)) {
                return i;
            }
        }
        return -1;
    }

    public ChartSeries getSeries() {
        return this.series;
    }

    /** The callout from each point to its mark. */
    public MarkerSeries2 getArrow() {
        return this.layout;
    }

    public MarkerSeries2 getCallout() {
        return this.layout;
    }
}
