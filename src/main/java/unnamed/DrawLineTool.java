/*
 * Lets the user draw shapes on a chart with a mouse button, then select, move or resize them.
 * processTouch routes presses, moves and releases to handlers. The handlers and the hit tests
 * share the screen-space startPoint, endPoint, dragOrigin and dragMode. On moves and on release,
 * those pixels are converted to axis values stored on a DrawnLine, so stored lines follow the
 * axes. A paint-phase chart event redraws every stored line, the selection handles and the
 * rubber-band preview. Each DrawnLine keeps the screen startPoint in endCoords and endPoint in
 * startCoords, and every conversion here follows that pairing.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

/**
 * Interactive drawing tool: draw, select, move and resize lines,
 * arrows, rectangles and orthogonal lines on a chart, with live rubber-band
 * feedback during creation and endpoint dragging.
 */
public class DrawLineTool extends AxisChartTool
{
    /**
     * NONE while idle. A press on a line sets MOVE, or a handle mode when the press lands on a
     * handle of the line already selected. Reset to NONE on release.
     */
    protected LineDragMode dragMode = LineDragMode.NONE;
    /**
     * Asked before a press selects another line; when null, every selection goes ahead.
     */
    protected transient LineSelectionListener listener;
    /** First endpoint of the line being drawn, in chart pixel coordinates. */
    public Point startPoint = new Point();
    /** Second endpoint of the line being drawn, in chart pixel coordinates. */
    public Point endPoint = new Point();
    /**
     * Presses and releases from any other button are ignored; moves are not filtered by button.
     */
    private int button = 1;
    /**
     * When true, a line finished by a release becomes the selection at once.
     */
    private boolean autoSelect = true;
    /**
     * When false, a press on empty space only clears the selection and starts no new line.
     */
    private boolean createOnClick = true;
    /**
     * When false, presses never pick an existing line and hovering sets no cursor, so every press
     * goes to the empty-space branch.
     */
    private boolean selectOnPress = true;
    private boolean pendingCreate;
    /**
     * True from a press on empty space until the matching release; while true, moves stretch
     * endPoint and paint events draw the preview.
     */
    private boolean drawingNew;
    private LineList lines = new LineList();
    /**
     * Line showing handles; only its handles can start a resize.
     */
    private DrawnLine selected;
    /**
     * Line being dragged or just created; moves write the live pixel points back into it.
     */
    private DrawnLine candidate = null;
    /**
     * Pointer position at the previous move in MOVE mode; each move shifts both points by the
     * distance from it.
     */
    private Point dragOrigin;
    /**
     * Shape given to new lines and to the preview.
     */
    private LineShape lineStyle = LineShape.STRAIGHT;

    /** Creates a new, unattached draw-line tool. */
    public DrawLineTool()
    {
        // Chains to the attached constructor so lines.owner is set either way.
        this((ChartHost) null);
    }

    /** Creates a new draw-line tool attached to {@code chart}. */
    public DrawLineTool(ChartHost chart)
    {
        super(chart);
        // LineList.clear invalidates its owner, so the list needs this link before clear is
        // called.
        lines.owner = this;
    }

    /**
     * Picks the hover cursor: HANDLE only over a handle of the selected line, HOVER over any line
     * body or handle, otherwise DEFAULT with hit false.
     */
    private HitResult hitTest(Point pos, TouchResult defCursor)
    {
        HitResult hitInfo = new HitResult(this);
        hitInfo.cursor = TouchResult.DEFAULT;
        hitInfo.hit = false;

        // Handle checks run first so a selected line's handle wins over a body hit of the same or
        // another line.
        if (selected != null && (findLineInMode(pos, LineDragMode.START_HANDLE) == selected ||
                                 findLineInMode(pos, LineDragMode.END_HANDLE) == selected))
        {
            hitInfo.cursor = TouchResult.HANDLE;
            hitInfo.hit = true;
        }
        else if (findLineAt(pos) != null)
        {
            hitInfo.cursor = TouchResult.HOVER;
            hitInfo.hit = true;
        }

        return hitInfo;
    }

    /**
     * The selected line is tested first, so where lines overlap a press keeps acting on the
     * selection; otherwise the first hit in list order wins, and null means none.
     */
    private DrawnLine findLineInMode(Point p, LineDragMode mode)
    {

        chart.getGraphics3D().calc3DPoint(p.x, p.y, 0);
        Point pos = new Point(p.x, p.y);
        DrawnLine results;

        if ((selected == null) || !isHit(selected, mode, pos))
        {
            for (int i = 0; i < lines.size(); i++)
            {
                DrawnLine line = lines.getLine(i);

                if (isHit(line, mode, pos))
                {
                    results = line;
                    return results;
                }
            }

            results = null;
            return results;
        }

        results = selected;

        return results;
    }

    /**
     * Draws one shape between two pixel points, using the 3D canvas calls at depth 0 in 3D view
     * and the flat calls otherwise. ORTHOGONAL_X draws the two horizontal edges, the final else
     * the two vertical edges, and ARROW an ellipse outline bounded by the points.
     */
    private void drawShape(Canvas2 c, Point startPoint, Point endPoint, LineShape style)
    {
        if (!super.getChart2().getAspect().getView3D())
        {
            if (style != LineShape.STRAIGHT)
                if (style == LineShape.ORTHOGONAL_X)
                {
                    c.horizontalLine(startPoint.x, endPoint.x, startPoint.y);
                    c.horizontalLine(startPoint.x, endPoint.x, endPoint.y);
                }
                else if (style == LineShape.ARROW)
                {


                    // Hiding the brush leaves only the outline; its previous visibility is
                    // restored so later fills on the shared canvas are unaffected.
                    final boolean prev = c.getBrush().getVisible();

                    c.getBrush().setVisible(false);
                    c.ellipse(Rect2.ofCorners(startPoint.x, startPoint.y, endPoint.x, endPoint.y));
                    c.getBrush().setVisible(prev);
                }
                else if (style == LineShape.RECTANGLE)
                {
                    final boolean prevFill = c.getBrush().getVisible();
                    c.getBrush().setVisible(false);
                    // Orders the corners so the rectangle is valid whichever way the user dragged:
                    // start (50,40) and end (10,80) give left 10, top 40, right 50, bottom 80.
                    c.rectangle(startPoint.x < endPoint.x ? startPoint.x
                        : endPoint.x,
                        startPoint.y < endPoint.y ? startPoint.y
                            : endPoint.y,
                        startPoint.x > endPoint.x ? startPoint.x
                            : endPoint.x,
                        startPoint.y > endPoint.y ? startPoint.y
                            : endPoint.y);

                    c.getBrush().setVisible(prevFill);


                }
                else
                {
                    c.verticalLine(startPoint.x, startPoint.y, endPoint.y);
                    c.verticalLine(endPoint.x, startPoint.y, endPoint.y);
                }
            else
                c.line(startPoint.x, startPoint.y, endPoint.x, endPoint.y);
        }
        else if (style != LineShape.STRAIGHT)
            if (style == LineShape.ORTHOGONAL_X)
            {
                c.horizontalLine3D(startPoint.x, endPoint.x, startPoint.y, 0);
                c.horizontalLine3D(startPoint.x, endPoint.x, endPoint.y, 0);
            }
            else if (style == LineShape.ARROW)
            {
                final boolean prev = c.getBrush().getVisible();
                c.getBrush().setVisible(false);
                c.ellipse3D(Rect2.ofCorners(startPoint.x, startPoint.y, endPoint.x, endPoint.y), 0);
                c.getBrush().setVisible(prev);
            }
            else if (style == LineShape.RECTANGLE)
            {
                final boolean prev = c.getBrush().getVisible();
                c.getBrush().setVisible(false);
                c.rectangle3D(startPoint.x, startPoint.y, endPoint.x, endPoint.y, 0);
                c.getBrush().setVisible(prev);
            }
            else
            {
                c.verticalLine3D(startPoint.x, startPoint.y, endPoint.y, 0);
                c.verticalLine3D(endPoint.x, startPoint.y, endPoint.y, 0);
            }
        else
        {
            c.moveTo(startPoint.x, startPoint.y, 0);
            c.lineTo(endPoint.x, endPoint.y, 0);
        }
    }

    /**
     * Paints a stored line, or the rubber-band preview when given null, on the chart's own 3D
     * canvas.
     */
    private void repaintLine(DrawnLine line)
    {
        paintLine(chart.getGraphics3D(), line);
    }

    /**
     * Writes the live pixel points into line as axis values, with the crossed pairing: startPoint
     * into endCoords, endPoint into startCoords.
     */
    private void syncToData(DrawnLine line)
    {
        line.endCoords = toLogicalPoint(startPoint);
        line.startCoords = toLogicalPoint(endPoint);
    }

    /**
     * Loads the live pixel points from candidate's stored axis values and records the press point.
     * Later moves and the release work on these pixels and write them back. candidate must be
     * non-null.
     */
    private void startDrag(Point p)
    {
        startPoint = toScreenPoint(candidate.endCoords);
        endPoint = toScreenPoint(candidate.startCoords);
        dragOrigin = new Point(p.x, p.y);
    }

    /**
     * Handle modes test only the 6-pixel handle square. STRAIGHT and orthogonal shapes use
     * Graphics3DBase.isPointNearLine with defaultPriority on each edge. RECTANGLE and ARROW count
     * any point inside their bounding box.
     */
    private boolean isHit(DrawnLine line, LineDragMode mode, Point pos)
    {
        Point a = toScreenPoint(line.endCoords);
        Point b = toScreenPoint(line.startCoords);
        boolean result;

        // START_HANDLE maps to the end handle rect because endCoords holds the point drawn as
        // startPoint.
        if (mode == LineDragMode.START_HANDLE)
            result = line.getEndHandleRect().contains(pos);
        else if (mode == LineDragMode.END_HANDLE)
            result = line.getStartHandleRect().contains(pos);
        else if (line.style == LineShape.STRAIGHT)
            result = Graphics3DBase.isPointNearLine(pos, a.x, a.y, b.x, b.y,
                defaultPriority);
        else if (line.style == LineShape.ORTHOGONAL_X)
        {
            // Tests the horizontal edge at a.y, then the one at b.y; either one is a hit.
            result = Graphics3DBase.isPointNearLine(pos, a.x, a.y, b.x, a.y, defaultPriority);

            if (!result)
                result = Graphics3DBase.isPointNearLine(pos, a.x, b.y, b.x, b.y, defaultPriority);
        }
        else if (line.style == LineShape.RECTANGLE || line.style == LineShape.ARROW)
            result = Rect2.ofCorners(a.x, a.y, b.x, b.y).containsPoint(pos.x, pos.y);
        else
        {
            // Tests the vertical edge at a.x, then the one at b.x.
            result = Graphics3DBase.isPointNearLine(pos, a.x, a.y, a.x, b.y, defaultPriority);

            if (!result)
                result = Graphics3DBase.isPointNearLine(pos, b.x, a.y, b.x, b.y, defaultPriority);
        }

        return result;
    }

    /**
     * A press on a line starts a move, selecting it first if needed, or a resize when it lands on
     * a handle of the line already selected. A press elsewhere clears the selection and, if
     * allowed, starts a zero-length line at the press point.
     */
    private TouchResult handleMouseDown(TouchEvent t, TouchResult defCursor)
    {
        if (t.getButton() == button)
        {
            candidate = selectOnPress ? findLineAt(t.getPoint()) : null;

            if (candidate != null)
            {
                startDrag(t.getPoint());
                // MOVE is the default and switches to a handle mode only when the line was already
                // selected, so the first press on an unselected line's handle moves the whole
                // line.
                dragMode = LineDragMode.MOVE;

                if (candidate != selected)
                {
                    boolean allow = (listener != null) ? listener.confirmSelect(this, candidate, true) : true;

                    if (allow)
                    {
                        // With a previous selection the whole tool is invalidated so the old
                        // handles are erased; with none, only the new handles are painted.
                        if (selected != null)
                        {
                            selected = candidate;
                            invalidate();
                        }
                        else
                        {
                            selected = candidate;
                            selected.redraw();
                        }

                        fireChanged(new ToolEvent(this));
                    }
                }
                else if (findLineInMode(t.getPoint(), LineDragMode.START_HANDLE) != null)
                {
                    dragMode = LineDragMode.START_HANDLE;
                }
                else if (findLineInMode(t.getPoint(), LineDragMode.END_HANDLE) != null)
                {
                    dragMode = LineDragMode.END_HANDLE;
                }

                chart.setMouseHandled(true);
            }
            else
            {
                // A press off every line drops the selection even when no new line is started.
                selected = null;

                if (createOnClick)
                {
                    drawingNew = true;
                    startPoint = new Point(t.getPoint());
                    // endPoint starts equal to startPoint, so a release without movement creates
                    // no line.
                    endPoint.x = startPoint.x;
                    endPoint.y = startPoint.y;
                    // selected was just cleared, so this paints the preview from startPoint and
                    // endPoint.
                    repaintLine(selected);
                    chart.setMouseHandled(true);
                }
            }
        }

        return defCursor;
    }

    /**
     * While drawing or dragging, updates the live pixel points, writes them back and invalidates.
     * Otherwise, when presses can select, it sets the hover cursor from hitTest and marks the
     * event handled only over a line.
     */
    private TouchResult handleMouseMove(TouchEvent t, TouchResult defCursor)
    {
        if (drawingNew || (dragMode != LineDragMode.NONE))
        {
            Point pt = new Point(t.getPoint());
            invalidate();

            if (drawingNew)
            {
                endPoint = pt;

                if (pendingCreate)
                {
                    candidate = new DrawnLine(this);
                    pendingCreate = false;
                }
            }
            else if (dragMode == LineDragMode.START_HANDLE)
            {
                startPoint = pt;
            }
            else if (dragMode == LineDragMode.END_HANDLE)
            {
                endPoint = pt;
            }
            else if (dragMode == LineDragMode.MOVE)
            {
                // Example: origin (10,10) and pointer (13,8) add 3 to each x and subtract 2 from
                // each y, then the origin becomes (13,8).
                startPoint.x += t.getX() - dragOrigin.x;
                startPoint.y += t.getY() - dragOrigin.y;
                endPoint.x += t.getX() - dragOrigin.x;
                endPoint.y += t.getY() - dragOrigin.y;
                dragOrigin = pt;
            }

            fireLayoutListeners(new ToolEvent(this));

            // candidate takes precedence over selected as the target of the write-back.
            if (candidate != null)
            {
                syncToData(candidate);
            }

            else if (selected != null)
            {
                syncToData(selected);
            }

            this.invalidate();
            chart.setMouseHandled(true);
        }
        else if (selectOnPress)
        {
            HitResult hinfo = hitTest(t.getPoint(), defCursor);
            chart.setMouseHandled(hinfo.hit);
            defCursor = hinfo.cursor;
        }

        return defCursor;
    }

    /**
     * With no drag or no selection, a drawn line with distinct endpoints becomes a new DrawnLine,
     * selected when autoSelect is set. Otherwise the dragged endpoints are committed to candidate.
     */
    private TouchResult handleMouseUp(TouchEvent t, TouchResult defCursor)
    {
        if (t.getButton() == button)
        {
            if ((dragMode == LineDragMode.NONE) || (selected == null))
            {
                if (drawingNew)
                {
                    // Equal start and end means a click without dragging, so no line is created.
                    if ((startPoint.x != endPoint.x) || (startPoint.y != endPoint.y))
                    {
                        // The DrawnLine constructor adds the line to lines and gives it the tool's
                        // pen.
                        candidate = new DrawnLine(this);
                        candidate.endCoords = toLogicalPoint(startPoint);
                        candidate.startCoords = toLogicalPoint(endPoint);
                        candidate.style = getLineStyle();

                        if (getAutoSelect())
                        {
                            // Reloads startPoint, endPoint and dragOrigin from the new line so a
                            // later drag starts from its stored values.
                            startDrag(t.getPoint());
                            selected = candidate;
                        }

                        this.invalidate();
                    }


                    drawingNew = false;



                    drawingNew = false;


                    // Fired whenever drawing ends, whether or not a line was created.
                    fireChanging(new ToolEvent(this));
                }

                dragMode = LineDragMode.NONE;
            }
            else
            {
                // A START_HANDLE drag changes only endCoords, END_HANDLE only startCoords, and
                // MOVE both.
                if ((dragMode == LineDragMode.START_HANDLE) ||
                    (dragMode == LineDragMode.MOVE))
                    candidate.endCoords = toLogicalPoint(startPoint);

                if ((dragMode == LineDragMode.END_HANDLE) ||
                    (dragMode == LineDragMode.MOVE))
                    candidate.startCoords = toLogicalPoint(endPoint);

                dragMode = LineDragMode.NONE;
                this.invalidate();
                fireChangeListeners(new ToolEvent(this));
            }
        }

        return defCursor;
    }

    /** Routes mouse-down/move/up touch events to the appropriate handler. */
    @Override
    public TouchResult processTouch(TouchEvent t, TouchResult defCursor)
    {
        // Id 3 goes to the press handler, 5 and 29 to the move handler, 4 to the release handler;
        // any other id returns the cursor unchanged.
        if (t.getId() == 3)
        {
            defCursor = handleMouseDown(t, defCursor);
        }
        else if ((t.getId() == 5) || (t.getId() == 29))
        {
            defCursor = handleMouseMove(t, defCursor);
        }
        else if (t.getId() == 4)
        {
            defCursor = handleMouseUp(t, defCursor);
        }

        return defCursor;
    }

    /** Returns the line under {@code p}, searching body first then handles, or {@code null}. */
    public DrawnLine findLineAt(Point p)
    {
        // Body hits take precedence over handle hits; each search still prefers the selected line
        // when it is hit.
        DrawnLine result = findLineInMode(p, LineDragMode.NONE);

        if (result == null)
        {
            result = findLineInMode(p, LineDragMode.START_HANDLE);
        }

        if (result == null)
        {
            result = findLineInMode(p, LineDragMode.END_HANDLE);
        }

        return result;
    }

    /** The collection of lines drawn by this tool. */
    public LineList getLines()
    {
        return lines;
    }

    /** The default brush used to draw lines, created on first access. */
    public Pen getPen()
    {
        // Kept in the inherited fillBrush field; new lines copy this pen in their constructor.
        if (fillBrush == null)
        {
            fillBrush = new Pen(chart, TeeColor.DEFAULT_TEXT);
        }

        return fillBrush;
    }

    /** Converts a chart pixel point to logical axis coordinates. */
    public FloatPoint toLogicalPoint(Point p)
    {
        // x goes through getLeftAxis and y through getRightAxis, the same pair toScreenPoint uses.
        return new FloatPoint(getLeftAxis().calcValue(p.x), getRightAxis()
            .calcValue(p.y));
    }

    /** Fires {@code onChanged} on registered {@link LineToolListener}s. */
    protected void fireChanged(ToolEvent e)
    {
        Object[] listeners = this.listeners.getListenerList();

        // The array holds class/listener pairs; stepping by two from the last pair calls only the
        // LineToolListener entries.
        for (int t = listeners.length - 2; t >= 0; t -= 2)
        {
            if (listeners[t] == LineToolListener.class)
            {
                ((LineToolListener) listeners[t + 1]).onChanged(e);
            }
        }
    }

    /** Clips the canvas to the series' axes area, or to the chart rectangle when there is no series. */
    protected void setClip()
    {
        Rect2 bounds;

        // getLeftAxis pixel range gives the horizontal span and getRightAxis the vertical span,
        // matching the axes used for point conversion.
        if (getSeries() != null)
            bounds = Rect2.ofCorners(
                getSeries().getLeftAxis().minPixel,
                getSeries().getRightAxis().minPixel,
                getSeries().getLeftAxis().maxPixel,
                getSeries().getRightAxis().maxPixel);
        else
            bounds = super.getChart2().getChartRect();

        // Clipping is skipped where the chart reports it cannot clip.
        if (chart.canClip())
        {
            chart.getGraphics3D().setClip(bounds);
        }
    }

    /** Whether a newly drawn line is automatically selected. */
    public boolean getAutoSelect()
    {
        return autoSelect;
    }

    /** The shape applied to newly drawn lines. */
    public LineShape getLineStyle()
    {
        return lineStyle;
    }

    /** Display name shown by the tool editor. */
    @Override
    public String getToolName()
    {
        return Messages.getString("DrawLineTool");
    }

    /** Fires {@code onChanging} on registered {@link LineToolListener}s. */
    protected void fireChanging(ToolEvent e)
    {
        Object[] listeners = this.listeners.getListenerList();

        for (int t = listeners.length - 2; t >= 0; t -= 2)
        {
            if (listeners[t] == LineToolListener.class)
            {
                ((LineToolListener) listeners[t + 1]).onChanging(e);
            }
        }
    }

    /** Forwards the event, then redraws all lines, the selection handles and any line being drawn. */
    @Override
    public void onChartEvent(ChartEvent e)
    {
        super.onChartEvent(e);

        // Paints only for this event id and phase, and only when at least one line is stored or a
        // line is being drawn.
        if (((e.getId() == 54874550) && (e.getPhase() == 1)) && ((lines.size() > 0) || drawingNew))
        {
            // Stored lines are drawn first, then the selection handles so they sit on top, then
            // the preview.
            setClip();

            for (int i = 0; i < lines.size(); i++)
            {
                DrawnLine line = lines.getLine(i);
                repaintLine(line);
            }

            if (selected != null)
            {
                selected.redraw();
            }

            if (drawingNew)
            {
                repaintLine(selected);
            }

            chart.getGraphics3D().unClip();
        }
    }

    /**
     * Renders {@code line} onto {@code canvas}.
     * 
     * Falls back to the tool's default pen and live start/end points when
     * {@code null} is supplied (used for the rubber-band preview while drawing).
     * 
     * @param canvas the target canvas
     * @param line   the line to paint, or {@code null} for the preview
     */
    protected void paintLine(Canvas2 canvas, DrawnLine line)
    {
        // Does nothing while the tool has no chart.
        if (getChart2() != null)
        {
            LineShape style;

            if (line == null)
                style = getLineStyle();
            else
                style = line.getStyle();

            // A line's own pen wins; the preview uses the tool pen.
            if (line != null && line.getPen() != null)
                canvas.setPen(line.getPen());
            else
                canvas.setPen(getPen());

            setClip();

            if (line == null)
                drawShape(canvas, startPoint, endPoint, style);
            else
                drawShape(canvas, toScreenPoint(line.endCoords),
                    toScreenPoint(line.startCoords),
                    style);

            canvas.unClip();
        }
    }

    /** Converts logical axis coordinates to a chart pixel point. */
    public Point toScreenPoint(FloatPoint p)
    {
        // x goes through getLeftAxis and y through getRightAxis, matching toLogicalPoint.
        return new Point(getLeftAxis().calcPosValue(p.x), getRightAxis()
            .calcPosValue(p.y));
    }
}
