package unnamed;

// Referenced classes of package unnamed:
//            BarTool

final class BarGeometry {

    /**
     * left holds the top pixel from getStart; bounds is normalised by createBox.
     */
    int left;
    int baseline;
    int startPos;
    int endPos;
    final BarTool owner;
    Rect2 bounds;

    BarGeometry(BarTool bartool) {
        owner = bartool;
        bounds = new Rect2();
    }
}
