package unnamed;

 /**
 * Allows to transform the bounding rectangle of a chart tool.
 * 
 */
public interface BoundsFilter
{
  /**
   * The result replaces the tool's drag bounds; returning r unchanged keeps them.
   */
  Rect2 transform(ChartTool tool, Rect2 r);
}
