package unnamed;

/** Where two lines meet, and whether the two segments cross. */
public class LineIntersection {
    public final PointD point = new PointD();
    public boolean intersects;
}
