/*
 * Result of CursorTool2.findNearest: closest point index and distance, -1 when none.
 */
package unnamed;

final class NearestPoint
{
  int index;
  double distance;
  final CursorTool2 owner;
  
  NearestPoint(CursorTool2 owner)
  {
	  this.owner = owner;
  }
}
