package unnamed;

import com.talverex.teechart.drawing.Point;

import java.util.EventObject;

/**
 * A touch on a point of a series: the series, the kind of event (clicked, entered, exited), the
 * index of the point and where it happened.
 */
public class ChartSelectionEvent extends EventObject {
    private final int id;
    private final int index;
    private final Point point;

    public ChartSelectionEvent(ChartSeries series, int id, int index, Point point) {
        super(series);
        this.id = id;
        this.index = index;
        this.point = point;
    }

    public int getId() {
        return id;
    }

    /** The index of the touched point, or -1 when none. */
    public int getIndex() {
        return index;
    }

    public Point getPoint() {
        return point;
    }

    public ChartSeries getSeries() {
        return (ChartSeries) getSource();
    }
}
