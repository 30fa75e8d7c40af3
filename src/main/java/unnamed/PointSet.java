package unnamed;

/**
 * One contour line of a level: the first index entries of points, in data coordinates, in the
 * order the line runs. ContourPainter grows and joins these as it traces the level.
 */
public class PointSet {
    public int index;
    public PointD[] points;
}
