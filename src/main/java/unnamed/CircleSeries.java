/*
 * Polar series whose sample data places numValues points evenly around the full circle, each with
 * a random value.
 */
package unnamed;

public class CircleSeries
    extends PolarSeries {
    public CircleSeries() {
        this(null);
    }

    /**
     * Constructor.
     *
     * @param chart Chart
     */
    public CircleSeries(Chart chart) {
        super(chart);
    }

    @Override
    protected void addSampleValues(int numValues) {
        // For numValues 4 the step is 90, giving angles 90, 180, 270 and 360. Each value is 1000
        // times the generator value, plus 1.
        double ai = 360D / (double) numValues;
        RandomGenerator rnd = createGenerator(numValues);
        for (int i = 1; i <= numValues; i++) {
            addValue(ai * i, 1000 * rnd.nextValue() + 1);
        }
    }
}
