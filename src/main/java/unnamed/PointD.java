package unnamed;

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

    public PointD(PointD p) {
        this(p.x, p.y);
    }
}
