package unnamed;

import com.talverex.teechart.drawing.Point;

/** The selection event as ChartSeries builds it, from a point or from the touch event. */
public class MouseEvent2 extends ChartSelectionEvent {
    public MouseEvent2(ChartSeries series, int id, int index, Point point) {
        super(series, id, index, point);
    }

    public MouseEvent2(ChartSeries series, int id, int index, TouchEvent event) {
        super(series, id, index, event.getPoint());
    }
}
