/*
 * Lets the pointer move series data points. Event 3 with the matching button finds the clicked
 * point, in the configured series or else in the first visible series that reports one, and stores
 * it in dragSeries and pointIndex. Events 5 and 29 then write new X and/or Y values into that
 * point, or show resultCursor while hovering over a series. Event 4 ends the drag and fires change
 * listeners.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

/**
 * A chart tool that moves Series data points by dragging them.
 *
 *
 */
public class DragPointTool extends AxisChartTool
{
private DragAxis dragAxis;
/**
 * Compared with e.getButton(); only an event 3 with this button value, 1 by default, can start a
 * drag.
 */
private int hitTolerance;
private TouchResult resultCursor;
private ChartSeries dragSeries;
/**
 * Index of the dragged point in dragSeries; -1 means no drag is active.
 */
private int pointIndex;

public DragPointTool() {
  this((Chart)null);
}

public DragPointTool(Chart owner)
{
  super(owner);

  dragAxis = DragAxis.BOTH;
  hitTolerance = 1;
  resultCursor = TouchResult.HAND;
  pointIndex = -1;
}

private SeriesView findSeriesAt(Point p)
{
  int pos;
  ChartSeries s;

  if (series == null)
  {
    for (pos = 0; pos < this.chart.getSeriesCount(); pos++)
    {
      s = this.chart.getSeries(pos);
      if (s.isVisible() && s.clicked(p) != -1) return s;
    }
  }
  else if (series.clicked(p) != -1)
	  return series;
  return null;
}

@Override
public TouchResult processTouch(TouchEvent e, TouchResult cursorResult)
{
  boolean changed = false;

  if (e.getId() == 4)
  {
    pointIndex = -1;
    fireChangeListeners(new ToolEvent(this));
  }
  else if (e.getId() == 5 || e.getId() == 29)
  {
    if (pointIndex != -1)
    {
      if (dragAxis == DragAxis.X_ONLY || dragAxis == DragAxis.BOTH)
      {
        // The series converts the pointer pixel into a value, which is written straight into its
        // value array.
        dragSeries.getXValues().values[pointIndex] =
        	dragSeries.leftValueAt(e.getX());
        changed = true;
      }
      if (dragAxis == DragAxis.Y_ONLY || dragAxis == DragAxis.BOTH)
      {
        dragSeries.getYValues().values[pointIndex] =
        	dragSeries.rightValueAt(e.getY());
        changed = true;
      }
      // Layout listeners run on every drag step while a point is active.
      fireLayoutListeners(new ToolEvent(this));
      if (changed) invalidate();
      cursorResult = resultCursor;
      this.chart.setCancelMouse(true);
    }
    else if (findSeriesAt(e.getPoint()) != null)
    {
      cursorResult = resultCursor;
      this.chart.setCancelMouse(true);
    }
  }
  else if (e.getId() == 3 && e.getButton() == hitTolerance)
  {
    dragSeries = null;
    pointIndex = -1;

    if (series == null)
    {
      for (int t = 0; t < this.chart.getSeriesCount(); t++)
      {
        ChartSeries s = this.chart.getSeries(t);
        if (s.isVisible())
        {
          pointIndex = s.clicked(e.getPoint());
          if (pointIndex != -1)
          {
            dragSeries = s;
            break;
          }
        }
      }
    }
    else
    {
      pointIndex = series.clicked(e.getPoint());
      if (pointIndex != -1) dragSeries = series;
    }

    if (pointIndex != -1) this.chart.setCancelMouse(true);
  }
  return cursorResult;
}

@Override
public String getToolName()
{
  return Messages.getString("DragPoint");
}

}
