package unnamed;

/** Orders slice indices by their distance at the current total angle. */
public class AngleComparator implements IndexComparator {

  final PieSeries chart;

  protected AngleComparator(PieSeries chart) {
    this.chart = chart;
  }

  @Override
  public final int compare(int a, int b) {
    // Converts the total angle from degrees to radians, so 360 gives 2π.
    final double rad = 2 * Math.PI * chart.totalAngle / 360;
    // Indices a and b go through sortOrder before their distances are measured.
    final double aDist = chart.sliceDistance(chart.sortOrder[a], rad);
    final double bDist = chart.sliceDistance(chart.sortOrder[b], rad);
    return (aDist < bDist) ? -1 : ((aDist > bDist) ? 1 : 0);
  }
}
