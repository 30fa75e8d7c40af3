package unnamed;

import com.talverex.teechart.drawing.Point;

/**
 * Holds a selection as start and end corners in pixels. The transient fields are left out of Java
 * serialization.
 */
public class RectangleTool extends ChartComponent {
    private transient boolean started;
    public transient int startX;
    public transient int startY;
    public transient int endX;
    public transient int endY;

    /**
     * Initializes a new instance of the RectangleTool class.
     * 
     * @param chart a host of the rectangle tool
     */
    public RectangleTool(ChartHost chart) {
        super(chart);
    }

    /**
     * Starts a selection for a specified point.
     * @param x x-coordinate for the begin of selection
     * @param y y-coordinate for the begin of selection
     */
    public void begin(int x, int y) {
        this.startX = x;
        this.startY = y;
        // The end starts equal to the start, so a selection that never moves has zero size.
        this.endX = x;
        this.endY = y;
        this.started = true;
    }

    /**
     * Starts a selection for a specified point.
     * @param p the start point of the selection
     */
    public final void begin(Point p) {
        begin(p.x, p.y);
    }

    public void setStarted(boolean started1) {
        this.started = started1;
    }

    public boolean isStarted() {
        return (this.started);
    }

    /**
     * Swaps coordinates so that start is the top-left corner and end the bottom-right. For
     * example, start (50,10) and end (20,40) become start (20,10) and end (50,40).
     */
    public void normalize() {
        int tmp;

        if (this.startX > this.endX) {
            tmp = this.startX;
            this.startX = this.endX;
            this.endX = tmp;
        }

        if (this.startY > this.endY) {
            tmp = this.startY;
            this.startY = this.endY;
            this.endY = tmp;
        }
    }
}
