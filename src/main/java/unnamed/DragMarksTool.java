/*
 * Lets the pointer drag series marks. On event 3, trackMouse finds the mark under the pointer,
 * either in the configured series or in each series from the last to the first, and keeps it as
 * selectedMark. On events 5 and 29, dragMark shifts that mark by the pointer movement, or gives a
 * hand cursor when hovering over a mark. Event 4 drops the selection.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

/**
 * Allows users to move Series Marks on the chart with mouse.
 * 
 */
public class DragMarksTool extends AxisChartTool
{
  MarkPlacement selectedMark;
  /**
   * Pointer position at the previous event, used as the origin of each drag step.
   */
  private int lastX;
  private int lastY;
  
  public DragMarksTool() {
    this((Chart)null);
  }
  
  public DragMarksTool(Chart owner)
  {
	  super(owner);
  }
  
  private TouchResult hitMarks(TouchResult cursorResult, Point coords)
  {
    boolean hit = false;
    if (series == null)
    {
      for (int t1 = this.chart.getSeriesCount() - 1; t1 >= 0; t1--) {
        hit = isHit(this.chart.getSeries(t1), coords);
        if (hit)
        	break;
      }
    }
    else
      hit = isHit(series, coords);
    if (hit)
    {
      this.chart.setCancelMouse(true);
      cursorResult = TouchResult.HAND;
    } 
    return cursorResult;
  }
  
  private static boolean isHit(ChartSeries s, Point coords)
  {
    // A hit needs both the series and its marks to be visible.
    if (s.isVisible() && s.getMarks().isVisible())
    	return s.getMarks().clicked(coords) != -1;
    else
    	return false;
  }

  private int findMarkIndex(ChartSeries s, Point coords)
  {
    int index;
    if (s.isVisible())
    {
      index = s.getMarks().clicked(coords);
      // selectedMark is only set here, never cleared; processTouch clears it on event 4.
      if (index != -1) 
    	  selectedMark = s.getMarks().getPoints().getItem(index);
    }
    else index = -1;
    return index;
  }

  private TouchResult dragMark(TouchEvent e, TouchResult cursorResult)
  {
    if (selectedMark == null)
      cursorResult = hitMarks(cursorResult, e.getPoint());
    else
    {
      // Movement since the last event, e.g. lastX 100 and x 107 give 7, added to both corner and
      // anchor so their offset stays the same.
      int ox = e.getX() - lastX;
      int oy = e.getY() - lastY;

      selectedMark.customPosition = true;
      selectedMark.corner.x += ox;
      selectedMark.corner.y += oy;
      selectedMark.anchor.x += ox;
      selectedMark.anchor.y += oy;

      lastX = e.getX();
      lastY = e.getY();
      this.chart.setCancelMouse(true);
      invalidate();
    }
    return cursorResult;
  }
  
  private void trackMouse(TouchEvent e)
  {
    int t1;
    if (series != null)
      findMarkIndex(series, e.getPoint());
    else
      for (t1 = this.chart.getSeriesCount() - 1; t1 >= 0; t1--)
        if (findMarkIndex(this.chart.getSeries(t1), e.getPoint()) != -1) break;
    if (selectedMark != null)
    {
      lastX = e.getX();
      lastY = e.getY();
    }
  }

  @Override
  public TouchResult processTouch(TouchEvent e, TouchResult cursorResult)
  {
    if (e.getId() == 4) {
    	selectedMark = null;
    }
    else if (e.getId() == 3)
    {
      trackMouse(e);
      if (selectedMark != null)
        this.chart.setCancelMouse(true);
    }
    else if (e.getId() == 5 || e.getId() == 29)
    	cursorResult = dragMark(e, cursorResult);
    return cursorResult;
  }
  
  @Override
  public String getToolName()
  {
    return Messages.getString("DragMarksTool");
  }
}
