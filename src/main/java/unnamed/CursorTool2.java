/*
 * Draws a crosshair cursor on the chart and lets the pointer drag it. processTouch picks a drag
 * mode from the pointer's distance to the anchor pixel. handleDrag turns pointer pixels into
 * xValue and yValue, optionally snaps them to the nearest series point and notifies each
 * CursorListener. On chart event 54874550 at stage 1, initAnchor converts the values back into
 * anchorPoint and drawCursor draws lines through it.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

/**
 * Shows a draggable cursor.
 * 
 * Draws lines to horizontal and vertical axis when dragging, optionally
 * snapping to the nearest point of the series.
 */
public class CursorTool2 extends AxisChartTool
{
  /**
   * Selects which lines are drawn and which drag modes getDragModeAt can return.
   */
  private CursorAxis axisMode = CursorAxis.BOTH_AXES;
  /**
   * Set by event 3 and reset to NONE by event 4; handleDrag moves the cursor only while it is not
   * NONE or dragStarted is set.
   */
  private CursorDragMode dragMode = CursorDragMode.NONE;
  /**
   * Cursor pixel position; -1 in either coordinate means not yet placed, so initAnchor centres it
   * and drawMarks skips that line.
   */
  private Point anchorPoint = new Point(-1, -1);
  private boolean dragStarted;
  private boolean useChartBounds;
  private double xValue;
  private double yValue;
  transient private BoundsFilter boundsFilter;
  /**
   * Cursor shape worked out while hovering, reused as the result while dragging.
   */
  private TouchResult cursorType;
  private boolean found;
  
  public CursorTool2() {
    this((Chart)null);
  }
  
  public CursorTool2(Chart owner)
  {
	  super(owner);
  }
  
  /**
   * NONE and BOTH both fall to the last branch and update both values.
   */
  private void setValuesFromPixels(int pixelX, int pixelY)
  {
    if (dragMode == CursorDragMode.X_ONLY)
    	xValue = getLeftAxis().calcValue(pixelX);
    else if (dragMode == CursorDragMode.Y_ONLY)
    	yValue = getRightAxis().calcValue(pixelY);
    else
    {
    	xValue = getLeftAxis().calcValue(pixelX);
    	yValue = getRightAxis().calcValue(pixelY);
    }
  }

  private void drawMark(Canvas2 can, Rect2 r, int m)
  {
    if (this.chart.getAspect().getView3D())
      can.horizontalLine3D(r.x, r.getRight(), m, 0);
    else
      can.horizontalLine(r.x, r.getRight(), m);
  }

  private void drawMarks(Canvas2 can, Rect2 r, int x, int y)
  {
    if (axisMode == CursorAxis.Y_AXIS)
    {
      if (y >= 0)
        drawMark(can, r, y);
    }
    else if (axisMode == CursorAxis.X_AXIS)
    {
      if (x >= 0)
        drawMarkAt(can, r, x);
    }
    else
    {
      if (y >= 0)
        drawMark(can, r, y);
      if (x >= 0)
        drawMarkAt(can, r, x);
    }
  }

  private TouchResult handleDrag(TouchEvent e, TouchResult cursorResult)
  {
    // Values are recomputed only while the pointer stays inside the drag bounds; outside them the
    // event is handled as hover.
    if ((dragMode != CursorDragMode.NONE || dragStarted) && getDragBounds().contains(e.getPoint())) {
      int index;
      boolean filter;
      double oldX = xValue;
      double oldY = yValue;
      setValuesFromPixels(e.getX(), e.getY());

      index = snapToNearest();
      // Listeners are notified and the chart invalidated only when the pointer or snapping
      // actually changed a value.
      filter = xValue != oldX || yValue != oldY;
      if (filter)
      {
        invalidate();
        fireCursorEvent(index);
      }
      cursorResult = cursorType;
      // anchorPoint is not moved here; initAnchor recomputes it from the new values on chart event
      // 54874550 at stage 1.
      this.chart.setCancelMouse(false);
    }
    else
    {
      // Hover: pick the cursor shape for the line under the pointer, and cancel other mouse
      // handling only when a line is near.
      CursorDragMode mode = getDragModeAt(e.getPoint());
      if (mode == CursorDragMode.Y_ONLY)
        cursorType = TouchResult.VSPLIT;
      else if (mode == CursorDragMode.X_ONLY)
        cursorType = TouchResult.HSPLIT;
      else if (mode == CursorDragMode.BOTH) //BOTH
        cursorType = TouchResult.MOVE;
      else //NONE
        cursorType = TouchResult.DEFAULT;
      cursorResult = cursorType;
      this.chart.setCancelMouse(mode != CursorDragMode.NONE);
    }
    return cursorResult;
  }
  
  private void drawMarkAt(Canvas2 can, Rect2 r, int m)
  {
    if (this.chart.getAspect().getView3D())
      can.verticalLine3D(m, r.y, r.getBottom(), 0);
    else
      can.verticalLine(m, r.y, r.getBottom());
  }
  
  private Rect2 getDragBounds()
  {
  	Rect2 r;
    if (useChartBounds)
      r = applyBoundsFilter(chart.getChartRect());
    else
    {
      // For example, minPixel 40 and maxPixel 440 give a width of 400.
      r = new Rect2();
      r.x = getLeftAxis().minPixel;
      r.width = getLeftAxis().maxPixel - r.x;
      r.y = getRightAxis().minPixel;
      r.height = getRightAxis().maxPixel - r.y;
      r = applyBoundsFilter(r);
    }
    return r;

  }

  private void drawCursor()
  {
    Canvas2 can = chart.getGraphics();
    if (chart != null)
    {
      if (can.isBuffered())
        can.refresh();
      can.setPen(getOverlay());
      can.getBrush().setVisible(false);
      drawMarks(can, getDragBounds(), anchorPoint.x, anchorPoint.y);
    }
  }
  
  @Override
  public TouchResult processTouch(TouchEvent e, TouchResult cursorResult)
  {
    // Event 4 ends a drag, events 5 and 29 drag or hover, and event 3 chooses the drag mode from
    // the pointer position.
    if (e.getId() == 4)
    	dragMode = CursorDragMode.NONE;
    else if (e.getId() == 5 || e.getId() == 29)
    	cursorResult = handleDrag(e, cursorResult);
    else if (e.getId() == 3)
    {
      if (!dragStarted)
      {
    	dragMode = getDragModeAt(e.getPoint());
        if (dragMode != CursorDragMode.NONE)
          this.chart.setCancelMouse(true);
      }
    }
    return cursorResult;
  }
  
  protected Rect2 applyBoundsFilter(Rect2 rect)
  {
    return boundsFilter != null ? boundsFilter.transform(this, rect) : rect;
  }

  public Pen getOverlay()
  {
	  // The pen is created on first use and kept in fillBrush, so later calls return the same
	  // object.
	  if (fillBrush == null)
		  fillBrush = new Pen(chart, TeeColor.DEFAULT_TEXT);
	  return fillBrush;
  }
  
  public CursorDragMode getDragModeAt(Point coords)
  {
    CursorDragMode mode = CursorDragMode.NONE;
    if (getDragBounds().contains(coords)) {
      // Checks run in order, so being within defaultPriority pixels of both lines wins; e.g. with
      // a tolerance of 3 and anchor (240, 200), point (241, 201) gives BOTH and (300, 201) gives
      // Y_ONLY.
      if (axisMode == CursorAxis.BOTH_AXES && Math.abs(coords.y - anchorPoint.y) < defaultPriority && Math.abs(coords.x - anchorPoint.x) < defaultPriority)
        mode = CursorDragMode.BOTH;
      else if ((axisMode == CursorAxis.Y_AXIS || axisMode == CursorAxis.BOTH_AXES) && Math.abs(coords.y - anchorPoint.y) < defaultPriority)
        mode = CursorDragMode.Y_ONLY;
      else if ((axisMode == CursorAxis.X_AXIS || axisMode == CursorAxis.BOTH_AXES) && Math.abs(coords.x - anchorPoint.x) < defaultPriority)
        mode = CursorDragMode.X_ONLY;
    }
    return mode;
  }
  
  public NearestPoint findNearest(CursorAxis axis)
  {
    NearestPoint nearest = new NearestPoint(this);
    // -1 marks no point yet; index stays -1 when the series range is not found or is empty.
    nearest.index = -1;
    nearest.distance = -1;

    double d;
    HitState hit = getSeriesRange(series);
    if (hit.found)
      for (int t1 = hit.index; t1 <= hit.handle; t1++)
      {
        if (axis == CursorAxis.Y_AXIS)
          d = Math.abs(yValue - series.getYValues().values[t1]);
        else if (axis == CursorAxis.X_AXIS)
          d = Math.abs(xValue - series.getXValues().values[t1]);
        else
        {
          //both axis
          d = Math.sqrt(ChartUtils.square(xValue - series.getXValues().values[t1]) + ChartUtils.square(yValue - series.getYValues().values[t1]));
        }
        if (nearest.distance == -1 || d < nearest.distance)
        {
          nearest.distance = d;
          nearest.index = t1;
        }
      }
    return nearest;
  }
  
  protected void fireCursorEvent(int index)
  {
	  // The event holds anchorPoint itself, not a copy, so later anchor changes show through it.
	  CursorEvent e = new CursorEvent(this, this, 54874549, this.series, anchorPoint, xValue, yValue, index);
	  dispatchCursorEvent(e);
  }
  
  @Override
  public void onChartEvent(ChartEvent e) {
    super.onChartEvent(e);
    if (e.getId() == 54874550 && e.getStage() == 1) {
      initAnchor();
      drawCursor();
    }
  }

  protected void dispatchCursorEvent(CursorEvent event)
  {
    Object[] ll = listeners.getListenerList();
    // The listener list holds class and listener pairs; walking it backwards two at a time calls
    // only the CursorListener entries.
    for (int i = ll.length - 2; i >= 0; i -= 2)
      if (ll[i] == CursorListener.class)
        ((CursorListener)ll[i + 1]).onCursorChanged(event);
  }
  
  protected void initAnchor()
  {
    // The first call centres the anchor. For example, minPixel 40 and maxPixel 440 give 240. A
    // nonzero preset value overrides the centre.
    if (anchorPoint.x == -1 || anchorPoint.y == -1)
    {
      double ox = xValue;
      double oy = yValue;
      anchorPoint.x = (getLeftAxis().minPixel + getLeftAxis().maxPixel) / 2;
      anchorPoint.y = (getRightAxis().minPixel + getRightAxis().maxPixel) / 2;
      setValuesFromPixels(anchorPoint.x, anchorPoint.y);
      if (ox != 0)
    	  xValue = ox;
      if (oy != 0)
    	  yValue = oy;
      int index = snapToNearest();
      // With the anchor now centred, this call normally takes the else branch and converts the
      // preset or snapped values back into pixels before the event is fired.
      initAnchor();
      fireCursorEvent(index);
    }
    else
    {
      anchorPoint.x = this.getLeftAxis().calcPosValue(xValue);
      anchorPoint.y = this.getRightAxis().calcPosValue(yValue);
    }
  }
  
  public boolean isFound() {
	return found;
  }

  public int snapToNearest()
  {
    int index = -1;
    // Snapping needs a series and isFound true; otherwise the values stay as they are and -1 is
    // returned.
    if (series != null && isFound())
    {
      NearestPoint nearest = findNearest(axisMode);
      index = nearest.index;
    }
    if (index != -1)
    {
      if (axisMode == CursorAxis.Y_AXIS)
    	  yValue = series.getYValues().values[index];
      else if (axisMode == CursorAxis.X_AXIS)
    	  xValue = series.getXValues().values[index];
      else
      {
    	  xValue = series.getXValues().values[index];
    	  yValue = series.getYValues().values[index];
      }
    }
    return index;
  }
  
  @Override
  public String getToolName()
  {
    return Messages.getString("CursorTool");
  }

}
