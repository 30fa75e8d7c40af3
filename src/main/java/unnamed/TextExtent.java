package unnamed;

/** The width and height of a measured text. */
public class TextExtent extends PointPair {
    /** The number of lines the text has. */
    public int lines = 1;

    public TextExtent(int width, int height) {
        super(width, height);
    }
}
