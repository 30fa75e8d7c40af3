/*
 * Tracks the series point nearest to the touch position and highlights it. On each move with a
 * series set, processTouch stores the position, asks findNearestIndex for the closest point inside
 * the chart rectangle, and fires tool listeners when the index changes. drawHighlight draws the
 * chosen shape around that point and a line from the touch position to it, either directly around
 * the update or, in deferred mode, from onChartEvent after invalidate.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

/**
 * A tool that highlights the point of its series nearest to the mouse.
 */
public class NearestTool extends AxisChartTool {

    /**
     * Last touch position; start of the cursor line drawn by drawHighlight.
     */
    private Point lastPoint;
    private int previousIndex;
    private boolean highlightCursor = true;
    /**
     * True by default: drawing waits for the chart event instead of happening inside processTouch.
     */
    private boolean deferred = true;
    /**
     * Half the side of the highlight shape in pixels: 20 gives a 40 by 40 box around the point.
     */
    private int highlightSize = 20;
    private HighlightShape highlightShape = HighlightShape.rectangle;
    private DistanceMode distanceMode = DistanceMode.diagonal;
    /**
     * Index of the nearest point, or -1 when none lies in the chart rectangle; drawHighlight does
     * nothing at -1.
     */
    public int index = -1;

    /**
     * Default constructor.
     */
    public NearestTool() {
        this((ChartHost) null);
    }

    /**
     * Creates the tool for the given chart.
     *
     * @param chart The chart the tool belongs to.
     */
    public NearestTool(ChartHost chart) {
        super(chart);
        getHighlightPen().setBaseColor(TeeColor.DEFAULT_BACKGROUND);
        getHighlightPen().applyDashStyle(DashStyle.DASH);
    }

    private int findNearestIndex(Point p) {
        int result = -1;
        // Starting bound: a point whose rounded distance is 10000 or more is never chosen.
        int minDist = 10000;
        HitState range = getSeriesRange(this.series);
        if (range.found) {
            for (int t = range.index; t <= range.handle; t++) {
                int x = this.series.getXPosition(t);
                int y = this.series.getYPosition(t);

                // Points drawn outside the chart rectangle are skipped, so when every point is out
                // of view the result stays -1.
                if (chart.getChartRect().containsPoint(x, y)) {
                    int dist = 0;
                    // Horizontal and vertical modes add the same squared difference twice, so a 3
                    // pixel difference gives sqrt(18), rounded to 4; diagonal mode is the plain
                    // distance.
                    if (distanceMode == DistanceMode.horizontal)
                        dist = PointMath.round(Math.sqrt(PointMath.square(p.x - x) + PointMath.square(p.x - x)));
                    else if (distanceMode == DistanceMode.vertical)
                        dist = PointMath.round(Math.sqrt(PointMath.square(p.y - y) + PointMath.square(p.y - y)));
                    else if (distanceMode == DistanceMode.diagonal)
                        dist = PointMath.round(Math.sqrt(PointMath.square(p.x - x) + PointMath.square(p.y - y)));

                    // Strict comparison keeps the lowest index when rounded distances tie.
                    if (dist < minDist) {
                        minDist = dist;
                        result = t;
                    }
                }
            }
        }
        return result;
    }

    private void drawHighlight() {
        if (series == null || index == -1) {
            return;
        }

        Canvas2 g = chart.getGraphics3D();
        g.setPen(getHighlightPen());

        int x = series.getXPosition(index);
        int y = series.getYPosition(index);

        if (highlightShape != HighlightShape.none) {
            g.setBrush(getCursorPen());
            Rect2 rect = Rect2.ofCorners(x - highlightSize, y - highlightSize,
                    x + highlightSize, y + highlightSize);

            if (highlightShape == HighlightShape.rectangle) {
                // In 3D views the shape is drawn at the series' horizontal offset as its depth.
                if (chart.getAspect().isView3D())
                    g.rectangleZ(rect, series.getHorizontalOffset());
                else
                    g.rectangle(rect);
            } else if (highlightShape == HighlightShape.ellipse) {
                if (chart.getAspect().isView3D())
                    g.ellipse3D(rect, series.getHorizontalOffset());
                else
                    g.ellipse(rect);
            } else if (highlightShape == HighlightShape.diamond) {
                Point[] rhombus = new Point[4];
                rhombus[0] = new Point(x, y - highlightSize);
                rhombus[1] = new Point(x + highlightSize, y);
                rhombus[2] = new Point(x, y + highlightSize);
                rhombus[3] = new Point(x - highlightSize, y);

                g.polygonAtZ(series.getHorizontalOffset(), rhombus);
            }
        }

        // The cursor line runs from the last touch position to the point, with the pen style set
        // to solid.
        if (highlightCursor) {
            g.getPen().setStyle(DashStyle.SOLID);
            g.moveTo(lastPoint);
            g.lineTo(x, y);
        }
    }

    @Override
    public TouchResult processTouch(TouchEvent e, TouchResult t) {
        // Only move events with a series assigned are handled; the touch result is returned
        // unchanged.
        if (e.getAction() == TouchEvent.ACTION_MOVE && series != null) {
            if (!deferred)
                drawHighlight();

            lastPoint = new Point(e.getPoint());
            // The old index is kept so listeners fire only on a change, not on every move.
            previousIndex = index;
            index = findNearestIndex(lastPoint);
            if (previousIndex != index)
                fireToolListeners(new ToolEvent(this));
            if (!deferred)
                drawHighlight();
            if (deferred)
                invalidate();
        }
        return t;
    }

    @Override
    public void onChartEvent(ChartEvent e) {
        super.onChartEvent(e);
        // In deferred mode the highlight is drawn here, on this event id at phase 1.
        if (e.getId() == 54874550 && e.getPhase() == 1) {
            drawHighlight();
        }
    }

    public Pen getHighlightPen() {
        // Created lazily on first use with the chart held at that time.
        if (fillBrush == null)
            fillBrush = new Pen(chart, TeeColor.DEFAULT_TEXT);
        return fillBrush;
    }

    public ShapeBrush getCursorPen() {
        if (borderBrush == null)
            borderBrush = new ShapeBrush(chart, false);
        return borderBrush;
    }


    @Override
    public String getToolName() {
        return Messages.getString("NearestTool");
    }
}
