package unnamed;

/** An ellipse by its centre and its two radii. */
public class EllipseInfo {
    public PointD center = new PointD();
    public double radiusX;
    public double radiusY;
}
