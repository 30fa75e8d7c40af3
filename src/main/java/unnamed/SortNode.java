/*
 * Holds one projected triangle with its fill colour and depth key, as a doubly linked node for
 * depth-ordered painting.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

final class SortNode {
    public TeeColor polygon;
    public SortNode next;
    public SortNode previous;
    public Point[] vertices;
    public double sortKey;
    final TriangulationSeries owner;

    SortNode(TriangulationSeries series) {
        this.owner = series;
        this.vertices = new Point[3];
    }
}
