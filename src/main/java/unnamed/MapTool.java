package unnamed;

/**
 * Where a MapSeries' shapes and labels stand on screen: the offset they are moved by. It is ready
 * to place labels once it belongs to a chart.
 */
public class MapTool extends ChartComponent {
    private int offsetX;
    private int offsetY;

    public MapTool(Chart chart) {
        super(chart);
    }

    public boolean isReady() {
        return chart != null;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void copyFrom(MapTool source) {
        offsetX = source.offsetX;
        offsetY = source.offsetY;
    }
}
