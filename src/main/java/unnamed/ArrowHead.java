package unnamed;

import com.talverex.teechart.drawing.Point;

/**
 * Works out the corners of an arrow head. x and y are given in the arrow's own frame (turned by
 * the arrow's angle, whose sine and cosine it holds); toPoint turns them back to the screen and
 * projects them at depth z.
 */
class ArrowHead {
    Graphics3DBase owner;
    int z;
    double sin;
    double cos;
    double x;
    double y;

    Point toPoint() {
        int px = ChartUtils.round(x * cos + y * sin);
        int py = ChartUtils.round(-x * sin + y * cos);
        return owner.calc3DPoint(new Point(px, py), z);
    }
}
