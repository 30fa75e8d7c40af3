package unnamed;

import com.talverex.teechart.drawing.Point;

import java.io.Serializable;

/** A point with double coordinates. */
public class PointD implements Serializable {
    public double x;
    public double y;

    public PointD() {
    }

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /** The nearest whole-pixel point to p. */
    public static Point fromPoint(PointD p) {
        return new Point((int) Math.round(p.x), (int) Math.round(p.y));
    }

    public PointD(PointD p) {
        this(p.x, p.y);
    }
}
