package unnamed;

/** A width and height pair, filled by text measuring. */
public class PointPair {
    public int width;
    public int height;

    public PointPair() {
    }

    public PointPair(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
