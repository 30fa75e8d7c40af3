package unnamed;

/** A point with floating-point (double) coordinates, used by the curve fitting helpers. */
public class FloatPoint {
    public double x;
    public double y;

    public FloatPoint() {
    }

    public FloatPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
