package unnamed;

/** The width and height of a measured text. */
public class TextExtent extends PointPair {
    public TextExtent(int width, int height) {
        super(width, height);
    }
}
