package unnamed;

/** A triangle by its three corners in 3D chart space. */
public class Triangle3D {
    public Point3D p0 = new Point3D();
    public Point3D p1 = new Point3D();
    public Point3D p2 = new Point3D();
}
