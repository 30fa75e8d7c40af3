/*
 * Carries one cursor update from CursorTool2 to listeners: the tool, the series, the anchor pixel
 * point, the cursor's X and Y values and the snapped point index.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public final class CursorEvent
{
  final CursorTool2 owner;
  protected Point point;
  protected SeriesView series;
  protected double xValue;
  protected double yValue;
  protected int index;
  
  public CursorEvent(CursorTool2 tool, Object source, int id, SeriesView series, Point point, double xValue, double yValue, int index)
  {
    owner = tool;
	this.point = point;
    this.series = series;
    this.xValue = xValue;
    this.yValue = yValue;
    this.index = index;
  }
}
