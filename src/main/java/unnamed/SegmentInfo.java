package unnamed;

import com.talverex.teechart.drawing.Point;

// Referenced classes of package unnamed:
//            GridTool

final class SegmentInfo {

    /**
     * This is the depth position; start and end share the same x.
     */
    int value;
    Point start;
    Point end;
    final GridTool owner;

    SegmentInfo(GridTool gridtool) {
        owner = gridtool;
    }
}
