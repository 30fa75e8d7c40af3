package unnamed;

/**
 * Points series that draws a marker (fill, border and shadow, see Marker) at each point, sized by
 * the pointer's radii and filled in the point's colour.
 */
public class MarkerSeries extends ChartCommandHandler {
    private Marker marker;

    public MarkerSeries() {
        this((Chart) null);
    }

    public MarkerSeries(Chart chart) {
        super(chart);
    }

    @Override
    public void selectIndex(int index) {
        if (marker == null) {
            marker = new Marker(chart);
        }
        int x = getXPosition(index);
        int y = getYPosition(index);
        int hr = getStacker().getHorizontalRadius();
        int vr = getStacker().getVerticalRadius();
        marker.setFillColor(getColorAt(index));
        marker.drawInBounds(chart.getCanvas(), x - hr, y - vr, x + hr, y + vr);
    }
}
