package unnamed;

/**
 * Polar series with one spoke per point, evenly spaced: with 4 points the spokes stand at 0, 90,
 * 180 and 270 degrees. Each spoke is labelled with its point's label, or its index when that is
 * empty, and the point's value is its distance from the centre.
 */
public class RadarSeries extends PolarSeries {
    public RadarSeries() {
        this((Chart) null);
    }

    public RadarSeries(Chart chart) {
        super(chart);
    }

    @Override
    protected double getAngle(int index) {
        return getCount() > 0 ? index * (360.0d / getCount()) : 0.0d;
    }

    @Override
    protected String formatLabel(double angle, int index) {
        String label = getLabels().getOrEmpty(index);
        return label.length() == 0 ? Integer.toString(index) : label;
    }

    @Override
    protected void drawAllValues() {
        // The angle grid steps once per point, so every spoke gets its label.
        if (getCount() > 0) {
            setAngleIncrement(360.0d / getCount());
        }
        super.drawAllValues();
    }
}
