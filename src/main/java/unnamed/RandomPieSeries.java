/*
 * Polar series that spreads its points evenly round the circle: initialize starts at 90 degrees
 * with a step of 360 over the point count, and sample data cycles through five named slices with
 * random values below 1000.
 */
package unnamed;

public class RandomPieSeries extends PolarSeries {
	@Override
	protected String formatLabel(double value, int index) {
		// Falls back to the index when the point has no label text.
		String result = labels.getOrEmpty(index);
		return result.length() == 0 ? Integer.toString(index) : result;
	}

	@Override
	protected void addSampleValues(int numPoints) {
		String[] names = new String[] {
			Messages.getString("PieSample1"), Messages.getString("PieSample2"), Messages.getString("PieSample3"), Messages.getString("PieSample4"), Messages.getString("PieSample5")
		};
		RandomGenerator random = createGenerator(numPoints);

		for (int i = 0; i < numPoints; i++) {
			addValue(1000.0 * random.nextValue(), names[i % 5]);
		}
	}

	public RandomPieSeries() {
		this((ChartHost) null);
	}

	public RandomPieSeries(ChartHost chart) {
		super(chart);
	}

	@Override
	protected double getAngle(int index) {
		// With five divisions, index 2 sits at 144; zero divisions gives 0 instead of dividing by
		// zero.
		return divisions > 0 ? index * (360.0 / divisions) : 0;
	}

	@Override
	protected Object initialize() {
		super.initialize();
		setAngleDegrees(90);
		divisions = getCount();
		if (divisions > 0) {
			setAngleIncrement(360.0 / divisions);
		}
		return this;
	}

	@Override
	protected int getDefaultCount() {
		return 5;
	}

}
