package unnamed;

import java.io.Serializable;

/** A point with integer x, y and depth z. */
public class Point3D implements Serializable {
    public int x;
    public int y;
    public int z;

    public Point3D() {
    }

    public Point3D(int x, int y) {
        this(x, y, 0);
    }

    public Point3D(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
